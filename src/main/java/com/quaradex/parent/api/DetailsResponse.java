/*
 * Maps a reply whose details array holds comment entries, each with a start date, an end date and
 * a student comment, beside the usual status, message and status_code. The details list stays null
 * when the key is missing.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @SerializedName("status_code")
    private int statusCode;

    @Expose
    @SerializedName("details")
    private List<CommentEntry> details = null;

    public DetailsResponse() {
    }

    public List<CommentEntry> getDetails() {
        return details;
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

    /**
     * One comment entry; its dates are raw strings returned unparsed.
     */
    public class CommentEntry {
        @Expose
        @SerializedName("start_date")
        private String startDate;

        @Expose
        @SerializedName("end_date")
        private String endDate;

        @Expose
        @SerializedName("student_comment")
        private String studentComment;

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStudentComment() {
            return studentComment;
        }

    }

}
