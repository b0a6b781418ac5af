/*
 * Carries a status flag, a message and a single result string rather than a list; a missing status
 * reads as false.
 */
package com.quaradex.parent.fees;

import com.google.gson.annotations.SerializedName;

public class SimpleResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private String result;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }
}
