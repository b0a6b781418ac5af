/*
 * Wraps a communication response: Gson fills the status flag, the message, two URL strings and a
 * list of items. Those items are this package's Result, not the bus-tracking one.
 */
package com.quaradex.parent.pojo.communication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunicationDetails {
    @Expose
    @SerializedName("attachment_url")
    private String attachmentUrl;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the reply has no result key, so callers check it before iterating.
     */
    @Expose
    @SerializedName("result")
    private List<Result> result = null;
    /**
     * A Boolean wrapper, so a missing status key makes getStatus return null and unboxing it
     * throws.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Has neither annotation nor setter. Gson fills it only when it maps the status_code key by
     * field name without an expose-only filter; otherwise getStatusCode returns 0.
     */
    private int status_code;
    @Expose
    @SerializedName("teacher_profile_url")
    private String teacherProfileUrl;

    public String getAttachmentUrl() {
        return this.attachmentUrl;
    }

    public String getMessage() {
        return this.message;
    }

    public List<Result> getResult() {
        return this.result;
    }

    public Boolean getStatus() {
        return this.status;
    }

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
