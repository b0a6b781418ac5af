/*
 * Holds one material record as a serializable object, linked to a parent subject row through
 * parent_id. Every string field starts as an empty string, the numbers start at 0 and the flags
 * start false, so a new object has values in all of these before any setter runs.
 * MaterialRepository sets parent_id when it inserts a subject and copies id from a stored row when
 * it updates one. The DAO reads and writes these fields through the getters and setters.
 */
package com.quaradex.parent.roomDB.Materials;

import java.io.Serializable;
import java.util.List;

public class Material implements Serializable {
    /**
     * Row id. It is 0 on a new object. MaterialRepository.updateSubject copies in the stored row's
     * id so that updateMaterial targets that row.
     */
    private long id;
    /**
     * Id of the owning SubjectMaterial row. MaterialRepository.insertSubject and updateSubject set
     * it from the subject's id, and getAllMaterail filters on it together with subject_id.
     */
    long parent_id = 0;
    String subject_id = "";
    /**
     * Together with subject_id, this is the key MaterialRepository.updateSubject passes to
     * getMaterial to decide between insert and update.
     */
    String document_id = "";
    String student_id = "";
    String class_id = "";
    String section_id = "";
    String acdm_year = "";
    String title = "";
    String attachment = "";
    String link = "";
    String discription = "";
    String full_name = "";
    String month = "";

    /**
     * Has no initializer, so getAttachments returns null until setAttachments runs. The string
     * fields differ: they start as empty strings.
     */
    List<String> attachments;

    /**
     * View flag. MaterialRepository.setView changes it in storage by row id, without loading the
     * object.
     */
    boolean view = false;
    boolean is_deleted = false;

    long send_date = 0;
    long add_date = 0;
    long update_date = 0;

    public void setId(long id) {
        this.id = id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public void setAcdm_year(String acdm_year) {
        this.acdm_year = acdm_year;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setView(boolean view) {
        this.view = view;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setSend_date(long send_date) {
        this.send_date = send_date;
    }

    public void setAdd_date(long add_date) {
        this.add_date = add_date;
    }

    public void setUpdate_date(long update_date) {
        this.update_date = update_date;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getAttachments.
     */
    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public long getId() {
        return id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getDocument_id() {
        return document_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getSection_id() {
        return section_id;
    }

    public String getAcdm_year() {
        return acdm_year;
    }

    public String getTitle() {
        return title;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getLink() {
        return link;
    }

    public String getDiscription() {
        return discription;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getMonth() {
        return month;
    }

    public boolean isView() {
        return view;
    }

    public boolean isIs_deleted() {
        return is_deleted;
    }

    public long getSend_date() {
        return send_date;
    }

    public long getAdd_date() {
        return add_date;
    }

    public long getUpdate_date() {
        return update_date;
    }

    public List<String> getAttachments() {
        return attachments;
    }
}
