/*
 * Represents one row of the starred_circulars table: for a student, class, section and academic
 * year it holds a list of circular ids, a list of viewed ids and an update timestamp.
 * StarredCircularDAO_Impl maps each field to a column and stores both lists as JSON text through
 * CircularIdsConverters.
 */
package com.quaradex.parent.roomDB.StarredCirculars;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StarredCircular implements Serializable {
    /**
     * Bound through nullif(?, 0) on insert, so 0 means "not yet stored" and the key is left to be
     * generated. Update and delete match rows on this value. The insert does not write the
     * generated id back into the object.
     */
    private int id;
    String student_id = "";
    String school_id = "";
    String branch_id = "";
    String class_id = "";
    String section_id = "";
    /**
     * Unlike the other strings it has no default, so it is null until set, and the DAO then binds
     * SQL NULL.
     */
    String acdm_year;
    /**
     * A new object starts with an empty mutable list. An object read back from a NULL column gets
     * the immutable empty list from CircularIdsConverters instead.
     */
    List<String> circular_ids = new ArrayList<>();
    List<String> viewed_ids = new ArrayList<>();

    /**
     * Stored and read as a long column. Its unit is not fixed here.
     */
    long update_date = 0;

    public void setId(int id) {
        this.id = id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setBranch_id(String branch_id) {
        this.branch_id = branch_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setUpdate_date(long update_date) {
        this.update_date = update_date;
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

    public void setCircular_ids(List<String> circular_ids) {
        this.circular_ids = circular_ids;
    }

    public void setViewed_ids(List<String> viewed_ids) {
        this.viewed_ids = viewed_ids;
    }

    public int getId() {
        return id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getBranch_id() {
        return branch_id;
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

    public List<String> getCircular_ids() {
        return circular_ids;
    }

    public List<String> getViewed_ids() {
        return viewed_ids;
    }

    public long getUpdate_date() {
        return update_date;
    }
}
