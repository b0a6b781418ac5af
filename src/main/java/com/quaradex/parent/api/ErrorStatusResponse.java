/*
 * Reads status, message and status_code from a reply. None of the fields carry @Expose, so a Gson
 * that requires @Expose leaves them null, null and 0.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.SerializedName;

public class ErrorStatusResponse {

    @SerializedName("status")
    private Boolean status;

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
