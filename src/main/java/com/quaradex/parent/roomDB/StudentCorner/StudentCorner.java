/*
 * Holds one row of the student_corner table: the string keys that place it (student_id, class_id,
 * section_id, acdm_year, subject_id, corner_type), a subject title, has_practical text, a
 * CornerData list and an update time. StudentCornerDAO_Impl builds it with the empty constructor
 * and setters when reading rows, and reads the getters when binding writes.
 */
package com.quaradex.parent.roomDB.StudentCorner;

import com.quaradex.parent.pojo.student_corner.CornerData;

import java.io.Serializable;
import java.util.List;

public class StudentCorner implements Serializable {
    /**
     * Left at 0, the insert binds NULL for it through nullif(?, 0); update and delete find their
     * row by this value.
     */
    private int id;

    /**
     * The string fields start as empty text, so an unset one is written as '' rather than NULL and
     * still matches a query for ''.
     */
    String student_id  = "";
    String class_id = "";
    String section_id = "";
    String acdm_year = "";
    String subject_id = "";
    String subject_title = "";
    String has_practical = "";
    String corner_type = "";
    List<CornerData> data;

    /**
     * getLastCorner orders rows by this value, largest first.
     */
    long update_time = 0;

    public StudentCorner() {
    }

    public String getAcdm_year() {
        return acdm_year;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getCorner_type() {
        return corner_type;
    }

    public List<CornerData> getData() {
        return data;
    }

    public String getHas_practical() {
        return has_practical;
    }

    public int getId() {
        return id;
    }

    public String getSection_id() {
        return section_id;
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

    public long getUpdate_time() {
        return update_time;
    }

    public void setAcdm_year(String acdm_year) {
        this.acdm_year = acdm_year;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setCorner_type(String corner_type) {
        this.corner_type = corner_type;
    }

    public void setData(List<CornerData> data) {
        this.data = data;
    }

    public void setHas_practical(String has_practical) {
        this.has_practical = has_practical;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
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

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }
}
