/*
 * Groups a week of timetable data by day. Each of seven JSON keys, sunday through saturday, maps
 * to its own list of LectureData, and each getter returns that list as Gson built it. There is no
 * lookup by day name or index, so a caller picking a day must call the matching getter.
 */
package com.quaradex.parent.pojo.timetablenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetailsNew {
    /**
     * The null initializer is what stays when the day key is missing or JSON null, so callers must
     * null-check before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("sunday")
    @Expose
    private List<LectureData> sunday = null;

    @SerializedName("monday")
    @Expose
    private List<LectureData> monday = null;
    @SerializedName("tuesday")
    @Expose
    private List<LectureData> tuesday = null;
    @SerializedName("wednesday")
    @Expose
    private List<LectureData> wednesday = null;
    @SerializedName("thursday")
    @Expose
    private List<LectureData> thursday = null;
    @SerializedName("friday")
    @Expose
    private List<LectureData> friday = null;
    @SerializedName("saturday")
    @Expose
    private List<LectureData> saturday = null;

    /**
     * Each getter returns the held list itself, not a copy. Changes a caller makes to it show in
     * this object.
     */
    public List<LectureData> getFriday() {
        return friday;
    }

    public List<LectureData> getMonday() {
        return monday;
    }

    public List<LectureData> getSaturday() {
        return saturday;
    }

    public List<LectureData> getSunday() {
        return sunday;
    }

    public List<LectureData> getThursday() {
        return thursday;
    }

    public List<LectureData> getTuesday() {
        return tuesday;
    }

    public List<LectureData> getWednesday() {
        return wednesday;
    }

    public void setFriday(List<LectureData> friday) {
        this.friday = friday;
    }

    public void setMonday(List<LectureData> monday) {
        this.monday = monday;
    }

    public void setSaturday(List<LectureData> saturday) {
        this.saturday = saturday;
    }

    public void setSunday(List<LectureData> sunday) {
        this.sunday = sunday;
    }

    public void setThursday(List<LectureData> thursday) {
        this.thursday = thursday;
    }

    public void setTuesday(List<LectureData> tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(List<LectureData> wednesday) {
        this.wednesday = wednesday;
    }
}
