/*
 * Models the whole login response as Gson parses it, with each field bound to the JSON key in its
 * SerializedName annotation. The top level holds the outcome values (status, status_code, message
 * and login) next to the payload objects: Details, the Overview section summary and a list of
 * Student objects. Gson fills the nested types recursively in the same way. The class only stores
 * values and returns them through plain getters and setters, with no validation.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParentDetail {
    @Expose
    @SerializedName("acdm_year")
    private String acdm_year;
    /**
     * Boxed, so it reads null when the key is absent, unlike the primitive int fields below.
     */
    @Expose
    @SerializedName("bus_sec")
    private Integer busSec;
    @Expose
    @SerializedName("details")
    private Details details;
    @Expose
    @SerializedName("device_key")
    private String device_key;
    @Expose
    @SerializedName("document_path")
    private String documentPath;
    /**
     * A primitive int, so an absent key leaves 0 and a missing value cannot be told apart from a
     * real zero. The same holds for morning_middle_time.
     */
    @Expose
    @SerializedName("evening_middle_time")
    private int evening_middle_time;
    @Expose
    @SerializedName("login")
    private String login;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("morning_middle_time")
    private int morning_middle_time;
    @Expose
    @SerializedName("overview")
    private Overview overview;
    /**
     * Null when the key is absent. Unboxing getStatus() directly in a condition would then throw a
     * NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    /**
     * Null when the response has no students key, so check it before iterating.
     */
    @Expose
    @SerializedName("students")
    private List<Student> students = null;
    /**
     * Gson calls the implicit no-arg constructor, so this initializer runs and 0 remains when the
     * response omits status_code.
     */
    @Expose
    @SerializedName("status_code")
    private int statusCode = 0;

    public String getAcdm_year() {
        return acdm_year;
    }

    public void setAcdm_year(String acdm_year) {
        this.acdm_year = acdm_year;
    }

    public Integer getBusSec() {
        return busSec;
    }

    public void setBusSec(Integer busSec) {
        this.busSec = busSec;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public String getDevice_key() {
        return device_key;
    }

    public void setDevice_key(String device_key) {
        this.device_key = device_key;
    }

    public String getDocumentPath() {
        return documentPath;
    }

    public void setDocumentPath(String documentPath) {
        this.documentPath = documentPath;
    }

    public int getEvening_middle_time() {
        return evening_middle_time;
    }

    public void setEvening_middle_time(int evening_middle_time) {
        this.evening_middle_time = evening_middle_time;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMorning_middle_time() {
        return morning_middle_time;
    }

    public void setMorning_middle_time(int morning_middle_time) {
        this.morning_middle_time = morning_middle_time;
    }

    public Overview getOverview() {
        return overview;
    }

    public void setOverview(Overview overview) {
        this.overview = overview;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Returns 0 both for an explicit zero and for a missing key.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<Student> getStudents() {
        return students;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

}
