package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//this represents a response that has a status and message, but no code or nested objects
public class OperationResponse {

    /**
     * Primitive boolean, so a reply missing status reads as false, never null.
     */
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
