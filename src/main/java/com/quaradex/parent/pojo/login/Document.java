/*
 * Holds eight text values that Gson maps to and from a JSON object by the keys in each
 * @SerializedName. Gson sets the private fields directly, so the getters and setters serve other
 * code only, and a key missing or null in the JSON leaves its field null.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Document {

    /**
     * Kept as raw text; nothing here parses it, so sorting by this value compares strings, not
     * dates.
     */
    @SerializedName("document_add_date")
    @Expose
    private String documentAddDate;
    /**
     * Any scalar is accepted as text, but an object or array under document_attachment makes Gson
     * reject the whole Document.
     */
    @SerializedName("document_attachment")
    @Expose
    private String documentAttachment;
    @SerializedName("document_title")
    @Expose
    private String documentTitle;
    /**
     * A JSON number such as 3 arrives as "3"; callers comparing months must parse or compare text
     * consistently.
     */
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("subject_title")
    @Expose
    private String subjectTitle;
    @SerializedName("teacher_first_name")
    @Expose
    private String teacherFirstName;
    @SerializedName("teacher_last_name")
    @Expose
    private String teacherLastName;
    /**
     * teacher_name is read independently of teacher_first_name and teacher_last_name; nothing
     * combines or checks them, so any of the three may be null while the others are set.
     */
    @SerializedName("teacher_name")
    @Expose
    private String teacherName;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Document() {
    }

    /**
     * 
     * @return
     *     The documentAddDate
     */
    public String getDocumentAddDate() {
        return documentAddDate;
    }

    /**
     * 
     * @param documentAddDate
     *     The document_add_date
     */
    public void setDocumentAddDate(String documentAddDate) {
        this.documentAddDate = documentAddDate;
    }

    /**
     * 
     * @return
     *     The documentAttachment
     */
    public String getDocumentAttachment() {
        return documentAttachment;
    }

    /**
     * 
     * @param documentAttachment
     *     The document_attachment
     */
    public void setDocumentAttachment(String documentAttachment) {
        this.documentAttachment = documentAttachment;
    }

    /**
     * 
     * @return
     *     The documentTitle
     */
    public String getDocumentTitle() {
        return documentTitle;
    }

    /**
     * 
     * @param documentTitle
     *     The document_title
     */
    public void setDocumentTitle(String documentTitle) {
        this.documentTitle = documentTitle;
    }

    /**
     * 
     * @return
     *     The month
     */
    public String getMonth() {
        return month;
    }

    /**
     * 
     * @param month
     *     The month
     */
    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * 
     * @return
     *     The subjectTitle
     */
    public String getSubjectTitle() {
        return subjectTitle;
    }

    /**
     * 
     * @param subjectTitle
     *     The subject_title
     */
    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    /**
     * 
     * @return
     *     The teacherFirstName
     */
    public String getTeacherFirstName() {
        return teacherFirstName;
    }

    /**
     * 
     * @param teacherFirstName
     *     The teacher_first_name
     */
    public void setTeacherFirstName(String teacherFirstName) {
        this.teacherFirstName = teacherFirstName;
    }

    /**
     * 
     * @return
     *     The teacherLastName
     */
    public String getTeacherLastName() {
        return teacherLastName;
    }

    /**
     * 
     * @param teacherLastName
     *     The teacher_last_name
     */
    public void setTeacherLastName(String teacherLastName) {
        this.teacherLastName = teacherLastName;
    }

    /**
     * 
     * @return
     *     The teacherName
     */
    public String getTeacherName() {
        // Returns only the teacher_name value, never a join of the first and last names.
        return teacherName;
    }

    /**
     * 
     * @param teacherName
     *     The teacher_name
     */
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

}
