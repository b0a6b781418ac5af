/*
 * Holds one history entry of an assignment as parsed by Gson. Each field is bound to a JSON key
 * through SerializedName and can only be read back through getters. A list of these is stored
 * inside an Assignments row as one JSON column by AssignmentHistoryConverters.
 */
package com.quaradex.parent.roomDB.Assignments;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable because Assignments, itself Serializable, keeps a list of these, and Java
 * serialization of an assignment needs every entry in that list to serialize too.
 */
public class AssignmentHistory implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("assignment_id")
    private String assignment_id;

    @SerializedName("school_id")
    private String school_id;

    @SerializedName("branch_id")
    private String branch_id;

    @SerializedName("updated_by_id")
    private String updated_by_id;

    @SerializedName("updated_by_name")
    private String updated_by_name;

    @SerializedName("updated_by_role")
    private String updated_by_role;

    @SerializedName("comment")
    private String comment;

    @SerializedName("attachment")
    private String attachment;

    @SerializedName("status")
    private String status;

    /**
     * Kept as text, unlike the numeric long dates of Assignments, and no parsing happens here.
     */
    @SerializedName("update_date")
    private String update_date;

    public String getAssignment_id() {
        return assignment_id;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getBranch_id() {
        return branch_id;
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getUpdated_by_id() {
        return updated_by_id;
    }

    public String getUpdated_by_name() {
        return updated_by_name;
    }

    public String getUpdated_by_role() {
        return updated_by_role;
    }
}
