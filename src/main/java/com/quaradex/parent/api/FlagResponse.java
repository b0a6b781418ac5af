/*
 * Reads a status flag and a message. Status is a primitive boolean, so a missing or null "status"
 * key reads as false, not null.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlagResponse {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
