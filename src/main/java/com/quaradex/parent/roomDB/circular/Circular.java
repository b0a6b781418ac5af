/*
 * Holds one circular notice for one student, scoped by school, branch, class and section, along
 * with its title, content, attachment and the timestamps and flags used for listing and expiry.
 * CircularDAO stores, reads and bulk-updates these objects, and its queries filter on the values
 * kept in removeAfter, isDeleted and view. The accessors use snake_case names that mirror the
 * column names in CircularDAO's queries, not the camelCase field names. The class implements
 * Serializable, so instances can be serialized whole.
 */
package com.quaradex.parent.roomDB.circular;

import java.io.Serializable;

public class Circular implements Serializable {

    /**
     * Every string field starts as an empty string and every long as 0, so a new instance has no
     * null fields until a setter is given null.
     */
    String circularId = "";
    String studentId = "";
    String schoolId = "";
    String branchId = "";
    String classId = "";
    String sectionId = "";
    String title = "";
    String content = "";
    String attachement = "";
    /**
     * CircularDAO sorts on circular_date, newest first, when listing circulars or picking the
     * latest one.
     */
    long circularDate = 0;

    /**
     * CircularDAO counts a circular as unread only when this holds exactly "N"; setViewed
     * overwrites it in bulk.
     */
    String view = "";
    String attachmentFile = "";
    boolean isStared = false;
    String acdmYear = "";

    long updateDate = 0;
    long addDate = 0;
    /**
     * Expiry time: a row is listed only while this is greater than the current time in
     * milliseconds, so the default 0 hides the circular from listings.
     */
    long removeAfter = 0;
    /**
     * Soft-delete flag: CircularDAO.setDeleted sets it together with removeAfter instead of
     * removing the row.
     */
    boolean isDeleted = false;

    public String getAcdm_year() {
        return acdmYear;
    }

    public long getAdd_date() {
        return addDate;
    }

    public String getAttachement() {
        return attachement;
    }

    public String getAttachment_file() {
        return attachmentFile;
    }

    public String getBranch_id() {
        return branchId;
    }

    public long getCircular_date() {
        return circularDate;
    }

    public String getCircular_id() {
        return circularId;
    }

    public String getClass_id() {
        return classId;
    }

    public String getContent() {
        return content;
    }

    public long getRemove_after() {
        return removeAfter;
    }

    public String getSchool_id() {
        return schoolId;
    }

    public String getSection_id() {
        return sectionId;
    }

    public String getStudent_id() {
        return studentId;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdate_date() {
        return updateDate;
    }

    public String getView() {
        return view;
    }

    public boolean isIs_deleted() {
        return isDeleted;
    }

    public boolean isIs_stared() {
        return isStared;
    }

    public void setAcdm_year(String acdm_year) {
        this.acdmYear = acdm_year;
    }

    public void setAdd_date(long add_date) {
        this.addDate = add_date;
    }

    public void setAttachement(String attachement) {
        this.attachement = attachement;
    }

    public void setAttachment_file(String attachment_file) {
        this.attachmentFile = attachment_file;
    }

    public void setBranch_id(String branch_id) {
        this.branchId = branch_id;
    }

    public void setCircular_date(long circular_date) {
        this.circularDate = circular_date;
    }

    public void setCircular_id(String circular_id) {
        this.circularId = circular_id;
    }

    public void setClass_id(String class_id) {
        this.classId = class_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.isDeleted = is_deleted;
    }

    public void setIs_stared(boolean is_stared) {
        this.isStared = is_stared;
    }

    public void setRemove_after(long remove_after) {
        this.removeAfter = remove_after;
    }

    public void setSchool_id(String school_id) {
        this.schoolId = school_id;
    }

    public void setSection_id(String section_id) {
        this.sectionId = section_id;
    }

    public void setStudent_id(String student_id) {
        this.studentId = student_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_date(long update_date) {
        this.updateDate = update_date;
    }

    public void setView(String view) {
        this.view = view;
    }
}
