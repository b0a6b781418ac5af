package com.quaradex.parent.pojo.studentprofile;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

/**
 * Top-level profile object. details and the three image URL fields stay null until set, so check
 * details before reading through it.
 */
public class StudentProfile {
    @c_2("details")
    @a_2
    private Details details;
    @c_2("img_medium_url")
    @a_2
    private String img_medium_url;
    @c_2("img_thumb_url")
    @a_2
    private String img_thumb_url;
    @c_2("img_url")
    @a_2
    private String img_url;
    @c_2("message")
    @a_2
    private String message;
    /**
     * A boolean field defaults to false, so an unset status reads as false. getStatus and isStatus
     * both return this same field.
     */
    @c_2("status")
    @a_2
    private boolean status;
    @c_2("status_code")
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
