/*
 * Holds a chosen student's class, section, student id, list index and a type string, each set
 * through its own setter; only studentIndex has a getter. The ids are package-private ints, so a
 * missing JSON key leaves 0, and type defaults to "". Serializable, so Java serialization can
 * write it whole.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentSelection implements Serializable {

    @SerializedName("class_id")
    int classId;

    @SerializedName("section_id")
    int sectionId;

    @SerializedName("student_id")
    int studentId;

    @SerializedName("student_index")
    int studentIndex;

    @SerializedName("type")
    String type = "";

    public int getStudentIndex() {
        return studentIndex;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentIndex(int studentIndex) {
        this.studentIndex = studentIndex;
    }

    public void setType(String type) {
        this.type = type;
    }
}
