/*
 * Holds one section's summary as Gson parses it from JSON, with each field bound to the snake_case
 * key named in its SerializedName annotation. Expose marks each field for Gson instances that are
 * built to skip unannotated fields. It nests a Bus object and a list of Event objects, and it is
 * itself carried in ParentDetail's overview field. The getters and setters pass references
 * straight through, with no checks or copies.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Overview {
    @Expose
    @SerializedName("bus")
    private Bus bus;
    @Expose
    @SerializedName("class_title")
    private String classTitle;
    @Expose
    @SerializedName("section_id")
    private String sectionId;
    @Expose
    @SerializedName("section_title")
    private String sectionTitle;
    @Expose
    @SerializedName("teacher_first_name")
    private String teacherFirstName;
    @Expose
    @SerializedName("teacher_id")
    private String teacherId;
    @Expose
    @SerializedName("teacher_last_name")
    private String teacherLastName;
    /**
     * The attendance totals are kept as the strings that were sent, so any arithmetic must parse
     * them first. A non-numeric or missing value only shows up at that point.
     */
    @Expose
    @SerializedName("total_absent")
    private String totalAbsent;
    @Expose
    @SerializedName("total_present")
    private String totalPresent;
    /**
     * Starts null and stays null when the key is absent, so callers must check it before
     * iterating. An empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("events")
    private List<Event> events = null;
    /**
     * The wildcard element type leaves the entries untyped, so the caller must decide which casts
     * to use when reading them.
     */
    @Expose
    @SerializedName("documents")
    private List<?> documents = null;

    public Bus getBus() {
        return bus;
    }

    public void setBus(Bus bus) {
        this.bus = bus;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public List<?> getDocuments() {
        return documents;
    }

    public void setDocuments(List<?> documents) {
        this.documents = documents;
    }

    /**
     * Returns the stored list itself, so any change made through it also changes this object.
     */
    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getTeacherFirstName() {
        return teacherFirstName;
    }

    public void setTeacherFirstName(String teacherFirstName) {
        this.teacherFirstName = teacherFirstName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherLastName() {
        return teacherLastName;
    }

    public void setTeacherLastName(String teacherLastName) {
        this.teacherLastName = teacherLastName;
    }

    public String getTotalAbsent() {
        return totalAbsent;
    }

    public void setTotalAbsent(String totalAbsent) {
        this.totalAbsent = totalAbsent;
    }

    public String getTotalPresent() {
        return totalPresent;
    }

    public void setTotalPresent(String totalPresent) {
        this.totalPresent = totalPresent;
    }

}
