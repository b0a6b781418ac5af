/*
 * Reads status, message and status_code. Status is a Boolean that stays null when absent.
 * statusCode alone lacks @Expose, so it stays 0 under a Gson that requires that annotation.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusCodeResponse {

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @SerializedName("status_code")
    private int statusCode;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
