/*
 * Holds one timetable entry as Gson reads it from JSON: class, section, subject, teacher, day and
 * start and end time, each kept as a String. Gson fills the private fields by reflection through
 * their @SerializedName keys, not through the setters. A key missing from the JSON leaves its
 * field null, and the matching getter then returns null.
 */
package com.quaradex.parent.pojo.timetablenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Days {

    @SerializedName("class_title")
    @Expose
    private String classTitle;

    /**
     * The lecture number is text, so sorting by it compares characters: "10" comes before "9".
     * Parse it to an int before ordering lectures.
     */
    @SerializedName("lecture_no")
    @Expose
    private String lecture_no;

    @SerializedName("section_id")
    @Expose
    private String sectionId;
    @SerializedName("section_title")
    @Expose
    private String sectionTitle;
    @SerializedName("subject_title")
    @Expose
    private String subjectTitle;

    @SerializedName("subject_full_name")
    @Expose
    private String subject_full_name;

    /**
     * First and last name are separate fields, and either key can be absent. Joining them for
     * display needs a null check on each, or the text "null" appears in the result.
     */
    @SerializedName("teacher_first_name")
    @Expose
    private String teacherFirstName;
    @SerializedName("teacher_last_name")
    @Expose
    private String teacherLastName;
    @SerializedName("timetable_day")
    @Expose
    private String timetableDay;
    @SerializedName("timetable_description")
    @Expose
    private String timetableDescription;
    /**
     * Start and end times are kept in whatever text form the JSON sends. Nothing here parses them
     * or checks that the end follows the start.
     */
    @SerializedName("timetable_end_time")
    @Expose
    private String timetableEndTime;
    @SerializedName("timetable_start_time")
    @Expose
    private String timetableStartTime;

    public String getClassTitle() {
        return classTitle;
    }

    public String getLecture_no() {
        return lecture_no;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public String getSubject_full_name() {
        return subject_full_name;
    }

    public String getTeacherFirstName() {
        return teacherFirstName;
    }

    public String getTeacherLastName() {
        return teacherLastName;
    }

    public String getTimetableDay() {
        return timetableDay;
    }

    public String getTimetableDescription() {
        return timetableDescription;
    }

    public String getTimetableEndTime() {
        return timetableEndTime;
    }

    public String getTimetableStartTime() {
        return timetableStartTime;
    }

    /**
     * The setters change only this object. The change reaches JSON only if the object is
     * serialized again with Gson.
     */
    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setLecture_no(String lecture_no) {
        this.lecture_no = lecture_no;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public void setSubject_full_name(String subject_full_name) {
        this.subject_full_name = subject_full_name;
    }

    public void setTeacherFirstName(String teacherFirstName) {
        this.teacherFirstName = teacherFirstName;
    }

    public void setTeacherLastName(String teacherLastName) {
        this.teacherLastName = teacherLastName;
    }

    public void setTimetableDay(String timetableDay) {
        this.timetableDay = timetableDay;
    }

    public void setTimetableDescription(String timetableDescription) {
        this.timetableDescription = timetableDescription;
    }

    public void setTimetableEndTime(String timetableEndTime) {
        this.timetableEndTime = timetableEndTime;
    }

    public void setTimetableStartTime(String timetableStartTime) {
        this.timetableStartTime = timetableStartTime;
    }

}
