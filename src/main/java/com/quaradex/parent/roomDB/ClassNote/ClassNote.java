/*
 * Defines the Room row for one class note cached for a student, class, section and academic year.
 * Most fields map straight to columns, and the attachments list is stored as JSON text through
 * AttachmentConverters. is_deleted is kept only in memory. Unlike Assignments, the string fields
 * have no defaults, so unset ones stay null in both the object and the table.
 */
package com.quaradex.parent.roomDB.ClassNote;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.io.Serializable;
import java.util.List;

/**
 * No table name is given, so Room uses ClassNote, which is the name ClassNoteDAO queries.
 */
@Entity
public class ClassNote implements Serializable {
    @TypeConverters(AttachmentConverters.class)
    List<String> attachments;

    /**
     * Ignore keeps this out of the table, so a note loaded from the database always has false
     * here, whatever was set before it was saved.
     */
    @Ignore
    boolean is_deleted = false;

    String student_id;

    /**
     * Identifies the note apart from the local id, and getSingleNote matches on it.
     */
    String note_id;

    /**
     * An int, unlike the long id of Assignments. A value of 0 means unset, so Room generates one
     * on insert, and the values increase, which getLastNote relies on.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    String class_id;

    String section_id;

    String acdm_year;

    String subject_id;

    String subject_title;

    String class_title;

    String viewer;

    String note_title;

    String description;

    String link;

    long add_date = 0;

    /**
     * ClassNoteDAO sorts its note lists on this column, newest first, rather than on add_date.
     */
    long update_date = 0;

    long send_date = 0;

    String send_status;

    public String getAcdm_year() {
        return acdm_year;
    }

    public long getAdd_date() {
        return add_date;
    }

    public List<String> getAttachments() {
        return attachments;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_title() {
        return class_title;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getNote_id() {
        return note_id;
    }

    public String getNote_title() {
        return note_title;
    }

    public String getSection_id() {
        return section_id;
    }

    public long getSend_date() {
        return send_date;
    }

    public String getSend_status() {
        return send_status;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getSubject_title() {
        return subject_title;
    }

    public long getUpdate_date() {
        return update_date;
    }

    public String getViewer() {
        return viewer;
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

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_title(String class_title) {
        this.class_title = class_title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Has no effect on the stored row, because the field is ignored by Room.
     */
    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setSend_date(long send_date) {
        this.send_date = send_date;
    }

    public void setSend_status(String send_status) {
        this.send_status = send_status;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_title(String subject_title) {
        this.subject_title = subject_title;
    }

    public void setUpdate_date(long update_date) {
        this.update_date = update_date;
    }

    public void setViewer(String viewer) {
        this.viewer = viewer;
    }
}
