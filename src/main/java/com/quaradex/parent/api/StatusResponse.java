package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//this represents a response that has a status and message, but no code or nested objects
public class StatusResponse {

    /**
     * Boolean rather than boolean, so a reply without status gives null. Test for null before
     * unboxing.
     */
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
