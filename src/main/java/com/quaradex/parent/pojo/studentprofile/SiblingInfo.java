/*
 * Holds the few fields kept for each sibling, one instance per element of the "sibling_info" JSON
 * array in Details. The six fields use the same JSON keys as their counterparts in MyInfo, such as
 * full_name and student_register_no. The class is separate, however, and carries none of MyInfo's
 * other fields. All fields are Strings marked @SerializedName and @Expose, and each is null when
 * its key is absent.
 */
package com.quaradex.parent.pojo.studentprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiblingInfo {
    @SerializedName("branch_name")
    @Expose
    private String branch_name;
    @SerializedName("class_title")
    @Expose
    private String class_title;
    @SerializedName("full_name")
    @Expose
    private String full_name;
    @SerializedName("section_title")
    @Expose
    private String section_title;
    @SerializedName("student_gender")
    @Expose
    private String student_gender;
    /**
     * student_register_no is the only identifying field kept for a sibling. There is no student_id
     * here, so matching a sibling to a full profile must go through this string.
     */
    @SerializedName("student_register_no")
    @Expose
    private String student_register_no;

    public String getBranch_name() {
        return this.branch_name;
    }

    public String getClass_title() {
        return this.class_title;
    }

    public String getFull_name() {
        return this.full_name;
    }

    public String getSection_title() {
        return this.section_title;
    }

    public String getStudent_gender() {
        return this.student_gender;
    }

    public String getStudent_register_no() {
        return this.student_register_no;
    }

    public void setBranch_name(String branchName) {
        this.branch_name = branchName;
    }

    public void setClass_title(String classTitle) {
        this.class_title = classTitle;
    }

    public void setFull_name(String fullName) {
        this.full_name = fullName;
    }

    public void setSection_title(String sectionTitle) {
        this.section_title = sectionTitle;
    }

    public void setStudent_gender(String studentGender) {
        this.student_gender = studentGender;
    }

    public void setStudent_register_no(String studentRegisterNo) {
        this.student_register_no = studentRegisterNo;
    }
}
