/*
 * Holds the student's own profile fields, which Gson reads from the "my_info" object inside
 * Details. Every field is a String mapped by @SerializedName to a JSON key of the same spelling
 * and marked @Expose, so Gson fills it whether or not it requires @Expose. Dates, years, ids and
 * flags arrive as text and are stored without parsing or checking, and an absent key leaves the
 * field null. Getters and setters only read and write the fields, and Gson sets the fields
 * directly rather than through the setters.
 */
package com.quaradex.parent.pojo.studentprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyInfo {
    @SerializedName("blood_group")
    @Expose
    private String blood_group;
    @SerializedName("branch_name")
    @Expose
    private String branch_name;
    @SerializedName("class_title")
    @Expose
    private String class_title;
    @SerializedName("full_name")
    @Expose
    private String full_name;
    @SerializedName("house_name")
    @Expose
    private String house_name;
    /**
     * passing_month and passing_year are separate strings. Nothing here combines them or checks
     * that both are present, so a caller working with the date must parse each one itself.
     */
    @SerializedName("passing_month")
    @Expose
    private String passing_month;
    @SerializedName("passing_year")
    @Expose
    private String passing_year;
    /**
     * physically_handicapped is a String, not a boolean. If the JSON sends true or a number,
     * Gson's string adapter stores its text form, such as "true", so callers must compare the
     * text.
     */
    @SerializedName("physically_handicapped")
    @Expose
    private String physically_handicapped;
    @SerializedName("section_title")
    @Expose
    private String section_title;
    /**
     * student_address and student_address2 are independent, and either one may be null on its own.
     */
    @SerializedName("student_address")
    @Expose
    private String student_address;
    @SerializedName("student_address2")
    @Expose
    private String student_address2;
    /**
     * student_bdate and student_join_date are kept as raw text in whatever format the JSON holds,
     * with no date type or time zone applied.
     */
    @SerializedName("student_bdate")
    @Expose
    private String student_bdate;
    /**
     * student_bus_id and student_route_id are ids kept as strings. Nothing here links them to the
     * BusInfo object, which arrives separately under "bus_info".
     */
    @SerializedName("student_bus_id")
    @Expose
    private String student_bus_id;
    @SerializedName("student_civil_number")
    @Expose
    private String student_civil_number;
    @SerializedName("student_contact")
    @Expose
    private String student_contact;
    @SerializedName("student_gender")
    @Expose
    private String student_gender;
    /**
     * student_id, student_parent_id, student_register_no and student_roll_no are all strings. A
     * numeric JSON value such as 42 is stored as the text "42" and compares as text, so "10" sorts
     * before "9".
     */
    @SerializedName("student_id")
    @Expose
    private String student_id;
    @SerializedName("student_join_date")
    @Expose
    private String student_join_date;
    @SerializedName("student_parent_id")
    @Expose
    private String student_parent_id;
    /**
     * student_profile_image holds whatever string the JSON gives. StudentProfile also carries
     * image url fields at the top level, and nothing here chooses between them.
     */
    @SerializedName("student_profile_image")
    @Expose
    private String student_profile_image;
    @SerializedName("student_register_no")
    @Expose
    private String student_register_no;
    @SerializedName("student_religion")
    @Expose
    private String student_religion;
    @SerializedName("student_roll_no")
    @Expose
    private String student_roll_no;
    @SerializedName("student_route_id")
    @Expose
    private String student_route_id;
    @SerializedName("student_standard")
    @Expose
    private String student_standard;

    /**
     * Each getter returns the stored reference unchanged, null included, with no default
     * substituted.
     */
    public String getBlood_group() {
        return this.blood_group;
    }

    public String getBranch_name() {
        return this.branch_name;
    }

    public String getClass_title() {
        return this.class_title;
    }

    public String getFull_name() {
        return this.full_name;
    }

    public String getHouse_name() {
        return this.house_name;
    }

    public String getPassing_month() {
        return this.passing_month;
    }

    public String getPassing_year() {
        return this.passing_year;
    }

    public String getPhysically_handicapped() {
        return this.physically_handicapped;
    }

    public String getSection_title() {
        return this.section_title;
    }

    public String getStudent_address() {
        return this.student_address;
    }

    public String getStudent_address2() {
        return this.student_address2;
    }

    public String getStudent_bdate() {
        return this.student_bdate;
    }

    public String getStudent_bus_id() {
        return this.student_bus_id;
    }

    public String getStudent_civil_number() {
        return this.student_civil_number;
    }

    public String getStudent_contact() {
        return this.student_contact;
    }

    public String getStudent_gender() {
        return this.student_gender;
    }

    public String getStudent_id() {
        return this.student_id;
    }

    public String getStudent_join_date() {
        return this.student_join_date;
    }

    public String getStudent_parent_id() {
        return this.student_parent_id;
    }

    public String getStudent_profile_image() {
        return this.student_profile_image;
    }

    public String getStudent_register_no() {
        return this.student_register_no;
    }

    public String getStudent_religion() {
        return this.student_religion;
    }

    public String getStudent_roll_no() {
        return this.student_roll_no;
    }

    public String getStudent_route_id() {
        return this.student_route_id;
    }

    public String getStudent_standard() {
        return this.student_standard;
    }

    /**
     * Each setter stores its argument as given, null included, with no trimming, validation or
     * copying. Gson does not call these when parsing.
     */
    public void setBlood_group(String bloodGroup) {
        this.blood_group = bloodGroup;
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

    public void setHouse_name(String houseName) {
        this.house_name = houseName;
    }

    public void setPassing_month(String passingMonth) {
        this.passing_month = passingMonth;
    }

    public void setPassing_year(String passingYear) {
        this.passing_year = passingYear;
    }

    public void setPhysically_handicapped(String physicallyHandicapped) {
        this.physically_handicapped = physicallyHandicapped;
    }

    public void setSection_title(String sectionTitle) {
        this.section_title = sectionTitle;
    }

    public void setStudent_address(String studentAddress) {
        this.student_address = studentAddress;
    }

    public void setStudent_address2(String studentAddress2) {
        this.student_address2 = studentAddress2;
    }

    public void setStudent_bdate(String studentBdate) {
        this.student_bdate = studentBdate;
    }

    public void setStudent_bus_id(String studentBusId) {
        this.student_bus_id = studentBusId;
    }

    public void setStudent_civil_number(String studentCivilNumber) {
        this.student_civil_number = studentCivilNumber;
    }

    public void setStudent_contact(String studentContact) {
        this.student_contact = studentContact;
    }

    public void setStudent_gender(String studentGender) {
        this.student_gender = studentGender;
    }

    public void setStudent_id(String studentId) {
        this.student_id = studentId;
    }

    public void setStudent_join_date(String studentJoinDate) {
        this.student_join_date = studentJoinDate;
    }

    public void setStudent_parent_id(String studentParentId) {
        this.student_parent_id = studentParentId;
    }

    public void setStudent_profile_image(String studentProfileImage) {
        this.student_profile_image = studentProfileImage;
    }

    public void setStudent_register_no(String studentRegisterNo) {
        this.student_register_no = studentRegisterNo;
    }

    public void setStudent_religion(String studentReligion) {
        this.student_religion = studentReligion;
    }

    public void setStudent_roll_no(String studentRollNo) {
        this.student_roll_no = studentRollNo;
    }

    public void setStudent_route_id(String studentRouteId) {
        this.student_route_id = studentRouteId;
    }

    public void setStudent_standard(String studentStandard) {
        this.student_standard = studentStandard;
    }
}
