package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

//it represents a response with status, message and response_code, and a details array of objects which has no
// definite structure.
public class BasicResponse {

    /**
     * Boolean, not boolean, so status is null when the key is missing.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status_code")
    private int statusCode;

    /**
     * The element type is unknown, so Gson builds generic values: JSON objects become maps and
     * numbers become Double.
     */
    @Expose
    @SerializedName("details")
    private List<?> details = null;

    public BasicResponse() {
    }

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
