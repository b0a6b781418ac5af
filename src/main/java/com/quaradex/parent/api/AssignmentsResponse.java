/*
 * Maps a JSON reply that lists assignments. The top level carries status, message and status_code,
 * plus an array that Gson reads into the nested assignment item type. Each item keeps its titles,
 * links, dates, deadline, upload, view and deletion fields as raw strings. It also holds a list of
 * attachment strings and a list of history entries typed by the roomDB package's AssignmentHistory
 * class. Nothing here parses, converts or checks values; callers read them through the getters
 * after deserialization.
 */
package com.quaradex.parent.api;

import com.quaradex.parent.roomDB.Assignments.AssignmentHistory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignmentsResponse {

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @SerializedName("status_code")
    private int statusCode;

    /**
     * Starts null and stays null when the reply has no "assignments" key, so callers must
     * null-check before iterating; an empty JSON array yields an empty list instead.
     */
    @Expose
    @SerializedName("assignments")
    private List<AssignmentItem> assignments = null;

    public AssignmentsResponse() {
    }

    public List<AssignmentItem> getAssignments() {
        return assignments;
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
     * One assignment entry; every scalar field is a string exactly as sent, so dates and times
     * keep whatever format the server uses.
     */
    public class AssignmentItem {

        @Expose
        @SerializedName("assignment_id")
        private String assignmentId;

        @Expose
        @SerializedName("assignment_title")
        private String assignmentTitle;

        @Expose
        @SerializedName("assignment_link")
        private String assignmentLink;

        @Expose
        @SerializedName("assignment_description")
        private String assignmentDescription;

        @Expose
        @SerializedName("assignment_attachment")
        private String assignmentAttachment;

        /**
         * Filled from its own key, independently of the single assignment_attachment string above;
         * either can be present without the other.
         */
        @Expose
        @SerializedName("attachments")
        private List<String> attachments;

        @Expose
        @SerializedName("subject_title")
        private String subjectTitle;

        /**
         * The add date, approval date, deadline and deadline time arrive as separate strings and
         * are returned unparsed, so any comparison or sorting needs its own conversion.
         */
        @Expose
        @SerializedName("assignment_add_date")
        private String assignmentAddDate;

        @Expose
        @SerializedName("approved_date")
        private String approvedDate;

        @Expose
        @SerializedName("assignment_dead_line")
        private String assignmentDeadLine;

        @Expose
        @SerializedName("assignment_deadline_time")
        private String assignmentDeadlineTime;

        @Expose
        @SerializedName("student_upload")
        private String studentUpload;

        @Expose
        @SerializedName("view")
        private String view;

        @Expose
        @SerializedName("full_name")
        private String fullName;

        @Expose
        @SerializedName("submitted_date")
        private String submittedDate;

        /**
         * Kept as a raw string rather than a boolean and exposed through getDeleted().
         */
        @Expose
        @SerializedName("is_deleted")
        private String is_deleted;

        @Expose
        @SerializedName("assignment_status")
        private String assignmentStatus;

        /**
         * Entries are built straight into the AssignmentHistory type, so renaming that class's
         * fields or serialized names changes what this reply can fill.
         */
        @Expose
        @SerializedName("history")
        private List<AssignmentHistory> history;

        public String getApprovedDate() {
            return approvedDate;
        }

        public String getAssignmentAddDate() {
            return assignmentAddDate;
        }

        public String getAssignmentAttachment() {
            return assignmentAttachment;
        }

        public String getAssignmentDeadLine() {
            return assignmentDeadLine;
        }

        public String getAssignmentDeadlineTime() {
            return assignmentDeadlineTime;
        }

        public String getAssignmentDescription() {
            return assignmentDescription;
        }

        public String getAssignmentId() {
            return assignmentId;
        }

        public String getAssignmentLink() {
            return assignmentLink;
        }

        public String getAssignmentTitle() {
            return assignmentTitle;
        }

        public String getAssignmentStatus() {
            return assignmentStatus;
        }

        public List<String> getAttachments() {
            return attachments;
        }

        public List<AssignmentHistory> getHistory() {
            return history;
        }

        public String getDeleted() {
            return is_deleted;
        }

        public String getStudentUpload() {
            return studentUpload;
        }

        public String getSubjectTitle() {
            return subjectTitle;
        }

        public String getSubmittedDate() {
            return submittedDate;
        }

        public String getFullName() {
            return fullName;
        }

        public String getView() {
            return view;
        }

    }
}
