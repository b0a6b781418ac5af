package com.quaradex.parent.pojo.communication;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * The Result list element is this package's Result, not the SchoolBusTracking one of the same
 * name.
 */
public class CommunicationDetails {
    @a_2
    @c_2("attachment_url")
    private String attachmentUrl;
    @a_2
    @c_2("message")
    private String message;
    @a_2
    @c_2("result")
    private List<Result> result = null;
    @a_2
    @c_2("status")
    private Boolean status;
    /**
     * Unlike the other fields, this one has no annotation. As an int it reads 0 until assigned.
     */
    private int status_code;
    @a_2
    @c_2("teacher_profile_url")
    private String teacherProfileUrl;

    public String getAttachmentUrl() {
        return this.attachmentUrl;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Starts null, not empty, so check for null before iterating.
     */
    public List<Result> getResult() {
        return this.result;
    }

    public Boolean getStatus() {
        return this.status;
    }

    /**
     * Returns 0 on an instance whose status code was never assigned.
     */
    public int getStatusCode() {
        return this.status_code;
    }

    public String getTeacherProfileUrl() {
        return this.teacherProfileUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTeacherProfileUrl(String teacherProfileUrl) {
        this.teacherProfileUrl = teacherProfileUrl;
    }
}
