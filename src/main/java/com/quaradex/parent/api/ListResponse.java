/*
 * Maps a reply whose results array holds QuizQuestion entries, beside status, message and
 * status_code. Status is a primitive boolean, so it reads false when absent. statusCode lacks
 * @Expose, so a Gson that requires that annotation skips it.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @SerializedName("status_code")
    private int statusCode;

    @Expose
    @SerializedName("results")
    private List<QuizQuestion> results;

    public ListResponse() {
    }

    public String getMessage() {
        return message;
    }

    public List<QuizQuestion> getResults() {
        return results;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isStatus() {
        return status;
    }
}
