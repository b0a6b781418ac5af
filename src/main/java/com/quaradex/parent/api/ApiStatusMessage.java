/*
 * Holds a status flag and a message that Gson fills from the "status" and "message" keys. Both are
 * object types, so each stays null when its key is absent.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiStatusMessage {

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

}
