/*
 * Defines the Room row for one assignment as cached for a student, class, section and academic
 * year. Scalar fields map straight to columns with empty-string or zero defaults. The attachment
 * list and the history list each go through a Gson type converter into a single JSON text column.
 * The class is also Serializable, so a whole row, history included, can pass through Java
 * serialization.
 */
package com.quaradex.parent.roomDB.Assignments;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.quaradex.parent.roomDB.ClassNote.AttachmentConverters;

import java.io.Serializable;
import java.util.List;

/**
 * No table name is given, so Room names the table Assignments, which is the name the DAO queries
 * use.
 */
@Entity
public class Assignments implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * This and the next three fields are the filter columns of every per-student DAO read. A row
     * saved without setting them keeps empty strings and is found only by queries that pass the
     * same empty values.
     */
    String student_id = "";

    String class_id = "";

    String section_id = "";

    String acdm_year = "";

    /**
     * Identifies the assignment apart from the local id. getAssignment looks rows up by it, while
     * updateAssignment and deleteAssignment match on id.
     */
    String assignment_id = "";

    String title = "";

    String link = "";

    String description = "";

    String subject_title = "";

    /**
     * A single attachment string, kept alongside the attachments list below; both are stored.
     */
    String attachment = "";

    /**
     * This converter comes from the ClassNote package and is shared with ClassNote. The list is
     * stored as JSON text and read back as an immutable empty list when the column is NULL.
     */
    @TypeConverters(AttachmentConverters.class)
    List<String> attachments;

    /**
     * Stored as JSON text through AssignmentHistoryConverters.
     */
    @TypeConverters(AssignmentHistoryConverters.class)
    List<AssignmentHistory> history;

    /**
     * The DAO list queries sort on this column, newest first.
     */
    long add_date = 0;

    long approved_date = 0;

    long update_date = 0;

    long dead_line = 0;

    long submitted_date = 0;

    String full_name = "";

    String student_upload = "";

    /**
     * Written directly by the DAO setViewed query.
     */
    String view = "";

    boolean is_deleted = false;

    String assignment_status = "";

    public String getAcdm_year() {
        return acdm_year;
    }

    public long getAdd_date() {
        return add_date;
    }

    public long getApproved_date() {
        return approved_date;
    }

    public String getAssignment_id() {
        return assignment_id;
    }

    public String getAssignment_status() {
        return assignment_status;
    }

    public String getAttachment() {
        return attachment;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public String getClass_id() {
        return class_id;
    }

    public long getDead_line() {
        return dead_line;
    }

    public String getDescription() {
        return description;
    }

    public String getFull_name() {
        return full_name;
    }

    public List<AssignmentHistory> getHistory() {
        return history;
    }

    public long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_upload() {
        return student_upload;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public long getSubmitted_date() {
        return submitted_date;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdate_date() {
        return update_date;
    }

    public String getView() {
        return view;
    }

    public boolean isIs_deleted() {
        return is_deleted;
    }

    public void setAcdm_year(String acdm_year) {
        this.acdm_year = acdm_year;
    }

    public void setAdd_date(long add_date) {
        this.add_date = add_date;
    }

    public void setApproved_date(long approved_date) {
        this.approved_date = approved_date;
    }

    public void setAssignment_id(String assignment_id) {
        this.assignment_id = assignment_id;
    }

    public void setAssignment_status(String assignment_status) {
        this.assignment_status = assignment_status;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setDead_line(long dead_line) {
        this.dead_line = dead_line;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setHistory(List<AssignmentHistory> history) {
        this.history = history;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setStudent_upload(String student_upload) {
        this.student_upload = student_upload;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public void setSubmitted_date(long submitted_date) {
        this.submitted_date = submitted_date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_date(long update_date) {
        this.update_date = update_date;
    }

    public void setView(String view) {
        this.view = view;
    }
}
