/*
 * Holds one student's fee record from a reply: admission number, student, branch, class and
 * section ids and name, all as strings, plus a list of fee items. There are no setters, so values
 * come only from deserialization, and the fee list is returned as is.
 */
package com.quaradex.parent.fees;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentFees {

    @SerializedName("admn_no")
    private String admissionNumber;

    @SerializedName("student_id")
    private String studentId;

    @SerializedName("branch_id")
    private String branchId;

    @SerializedName("class_id")
    private String classId;

    @SerializedName("section_id")
    private String sectionId;

    @SerializedName("name")
    private String name;

    @SerializedName("fees")
    private List<FeeItem> fees;

    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getClassId() {
        return classId;
    }

    public List<FeeItem> getFees() {
        return fees;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getName() {
        return name;
    }
}
