/*
 * Holds one timetable entry of the nested timetable reply: the same class, section, subject,
 * teacher, day and time fields as Days, plus class, subject and timetable ids, all as Strings.
 * Gson builds these as elements of a LectureData data list. A LectureData sits in one of the
 * per-day lists of DetailsNew, which MainTimeTableNew carries as its details. Any key missing from
 * the JSON leaves its field null.
 */
package com.quaradex.parent.pojo.timetablenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String. No serialVersionUID is declared,
 * so the default one is computed from the class shape. Adding, removing or retyping a field makes
 * copies written before the change fail to deserialize.
 */
public class DaysNew implements Serializable {

    @SerializedName("class_title")
    @Expose
    private String classTitle;

    /**
     * The ids are text like every other field, so compare them with equals(). Two parsed copies of
     * the same id are different objects, and == on them is false.
     */
    @SerializedName("class_id")
    @Expose
    private String class_id;

    @SerializedName("timetable_id")
    @Expose
    private String timetable_id;

    /**
     * As in Days, ordering by this text value puts "10" before "9" unless it is parsed to a number
     * first.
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
     * The subject_id key is read into this field, separately from the subject title and full name.
     * It is the only subject field suited to matching entries, since titles are display text.
     */
    @SerializedName("subject_id")
    @Expose
    private String subject_id;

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
     * Both times stay as text. Comparing "9:00" with "10:00" as strings puts "10:00" first, so
     * parse them before ordering or checking overlaps.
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

    public String getClass_id() {
        return class_id;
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

    public String getSubject_id() {
        return subject_id;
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

    public String getTimetable_id() {
        return timetable_id;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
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

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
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

    /**
     * The setters only change this object. Setting timetable_id affects nothing else unless the
     * object is sent back out through Gson.
     */
    public void setTimetable_id(String timetable_id) {
        this.timetable_id = timetable_id;
    }
}
