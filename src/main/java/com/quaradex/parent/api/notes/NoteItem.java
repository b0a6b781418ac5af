/*
 * Holds one shared note as Gson reads it: ids, class and subject titles, a title, a description, a
 * link, dates, a viewer string, a deletion marker and an attachment list. Every value is kept as
 * received, with no parsing of dates or flags. The getters return the stored references.
 */
package com.quaradex.parent.api.notes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoteItem {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("add_date")
    @Expose
    private String addDate;

    @SerializedName("class_title")
    @Expose
    private String classTitle;

    @SerializedName("subject_id")
    @Expose
    private String subjectId;

    @SerializedName("subject_title")
    @Expose
    private String subjectTitle;

    @SerializedName("viewer")
    @Expose
    private String viewer;

    @SerializedName("note_title")
    @Expose
    private String noteTitle;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("link")
    @Expose
    private String link;

    @SerializedName("send_date")
    @Expose
    private String sendDate;

    /**
     * Kept as text, not a boolean, so its possible values are whatever strings the payload sends.
     */
    @SerializedName("is_deleted")
    @Expose
    private String isDeleted;

    /**
     * Read from a JSON array of strings. It is null when the key is missing. getAttachments
     * returns this same array, so writes to the returned array change this note.
     */
    @SerializedName("attachments")
    @Expose
    private String[] attachments;

    public String getAddDate() {
        return addDate;
    }

    public String[] getAttachments() {
        return attachments;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getLink() {
        return link;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public String getViewer() {
        return viewer;
    }
}
