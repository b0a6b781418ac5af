/*
 * Holds a student's branch, class and section ids, name, admission number, student id and a list
 * of fee items, with a termAvailable flag that defaults to false. Every field has a getter and a
 * setter, so instances can be filled in code as well as by Gson. It is Serializable along with the
 * FeeItem entries it holds. Its keys differ from StudentFees: studentName, admission_no and
 * feesItemsList here against name, admn_no and fees there, so neither class reads the other's
 * JSON.
 */
package com.quaradex.parent.fees;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentProfile2 implements Serializable {

    @SerializedName("branch_id")
    private String branchId;

    @SerializedName("class_id")
    private String classId;

    @SerializedName("section_id")
    private String sectionId;

    @SerializedName("studentName")
    private String studentName;

    @SerializedName("admission_no")
    private String admissionNo;

    @SerializedName("student_id")
    private String studentId;

    @SerializedName("feesItemsList")
    private List<FeeItem> feeItems;

    @SerializedName("isTermAvailable")
    private boolean termAvailable = false;

    public String getAdmissionNo() {
        return admissionNo;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getClassId() {
        return classId;
    }

    public List<FeeItem> getFeeItems() {
        return feeItems;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getStudentName() {
        return studentName;
    }
    public String getStudentId() {
        return studentId;
    }

    public boolean isTermAvailable() {
        return termAvailable;
    }

    public void setAdmissionNo(String admissionNo) {
        this.admissionNo = admissionNo;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show here.
     */
    public void setFeeItems(List<FeeItem> feeItems) {
        this.feeItems = feeItems;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTermAvailable(boolean termAvailable) {
        this.termAvailable = termAvailable;
    }
}
