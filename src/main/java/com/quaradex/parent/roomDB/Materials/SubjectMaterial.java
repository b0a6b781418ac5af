/*
 * Holds one subject row as a serializable object, filtered by student, class, section and academic
 * year. It also carries a documents list, which MaterialRepository fills with the material rows
 * whose parent_id equals this object's id.
 */
package com.quaradex.parent.roomDB.Materials;

import java.io.Serializable;
import java.util.List;

public class SubjectMaterial implements Serializable {
    /**
     * Stored row id. MaterialRepository uses it as parent_id for the documents, so it must hold
     * the stored id before updateSubject is called.
     */
    private long id;

    String subject_id = "";
    String student_id = "";
    String class_id = "";
    String section = "";
    String acdm_year = "";
    String name = "";

    /**
     * Starts null. MaterialRepository's insert and update loops iterate over it, so it must be set
     * before those calls.
     */
    List<Material> documents;

    public void setId(long id) {
        this.id = id;
    }

    public void setDocuments(List<Material> documents) {
        this.documents = documents;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setAcdm_year(String acdm_year) {
        this.acdm_year = acdm_year;
    }

    public long getId() {
        return id;
    }

    public List<Material> getDocuments() {
        return documents;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getName() {
        return name;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getSection() {
        return section;
    }

    public String getAcdm_year() {
        return acdm_year;
    }

}
