/*
 * Wraps a reply whose result is a single string rather than a list, with a message and a boxed
 * status flag that stays null when the key is missing.
 */
package com.quaradex.parent.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultResponse {

    @SerializedName("result")
    private String result;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }
}
