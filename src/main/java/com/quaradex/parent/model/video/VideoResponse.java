/*
 * Wraps the video reply: status_code, status and message, plus a details list of VideoCategory
 * groups that each carry their own videos.
 */
package com.quaradex.parent.model.video;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {
    /**
     * Primitive, so a missing key leaves 0, while status and details stay null.
     */
    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("status")
    private Boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("details")
    private List<VideoCategory> details;

    public int getStatusCode() {
        return statusCode;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<VideoCategory> getDetails() {
        return details;
    }
}
