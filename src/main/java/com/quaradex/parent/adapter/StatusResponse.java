/*
 * Gson model of a status reply, mapping "status", "status_code" and "message" onto the three
 * fields. An absent status stays null, and an absent status_code reads 0.
 */
package com.quaradex.parent.adapter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("status_code")
    private int code;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return this.message;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public int getCode() {
        return this.code;
    }
}
