/*
 * Top-level object Gson builds from the student profile JSON, with the nested "details" object
 * expanding into Details and its four sections. Besides details, it holds three image urls, a
 * message, a status flag and a status code.
 */
package com.quaradex.parent.pojo.studentprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentProfile {
    @SerializedName("details")
    @Expose
    private Details details;
    @SerializedName("img_medium_url")
    @Expose
    private String img_medium_url;
    @SerializedName("img_thumb_url")
    @Expose
    private String img_thumb_url;
    @SerializedName("img_url")
    @Expose
    private String img_url;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * status is a primitive boolean, so a missing key reads as false rather than null. getStatus
     * and isStatus both return this same field.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("status_code")
    private int status_code;

    public Details getDetails() {
        return this.details;
    }

    public String getImg_medium_url() {
        return this.img_medium_url;
    }

    public String getImg_thumb_url() {
        return this.img_thumb_url;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean getStatus() {
        return this.status;
    }

    public int getStatusCode() {
        return this.status_code;
    }

    public boolean isStatus() {
        return this.status;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setImg_medium_url(String imgMediumUrl) {
        this.img_medium_url = imgMediumUrl;
    }

    public void setImg_thumb_url(String imgThumbUrl) {
        this.img_thumb_url = imgThumbUrl;
    }

    public void setImg_url(String imgUrl) {
        this.img_url = imgUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
