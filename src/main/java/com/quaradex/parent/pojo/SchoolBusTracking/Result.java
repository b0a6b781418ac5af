/*
 * Holds one bus-tracking record that Gson fills from JSON. Every value except the numeric id is
 * kept as the string the server sends. Each field is tied to its JSON key through @SerializedName,
 * and a getter and setter expose it. latlong has a getter but no setter, so only Gson's reflective
 * fill sets it. Instances of this class are collected in SchoolModel's result list.
 */
package com.quaradex.parent.pojo.SchoolBusTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shares its simple name with communication.Result, so the import decides which of the two a
 * caller gets.
 */
public class Result {

    /**
     * bus_lat and bus_long arrive as text, so callers must parse them before any numeric use. A
     * missing key leaves null, and Double.parseDouble(null) throws.
     */
    @Expose
    @SerializedName("bus_id")
    private String busId;
    @Expose
    @SerializedName("bus_lat")
    private String busLat;
    @Expose
    @SerializedName("bus_long")
    private String busLong;
    @Expose
    @SerializedName("bus_path")
    private String busPath;
    @Expose
    @SerializedName("date_n_time")
    private String date_n_time;
    /**
     * A primitive int, so a missing id key leaves 0, and that 0 cannot be told apart from a real
     * id of 0.
     */
    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("latlong")
    private String latlong;
    @Expose
    @SerializedName("school_id")
    private String schoolId;
    @Expose
    @SerializedName("sec")
    private String sec;
    @Expose
    @SerializedName("start")
    private String start;
    @Expose
    @SerializedName("stop")
    private String stop;

    public String getBusId() {
        return busId;
    }

    public String getBusLat() {
        return busLat;
    }

    public String getBusLong() {
        return busLong;
    }

    public String getBusPath() {
        return busPath;
    }

    public String getDate_n_time() {
        return date_n_time;
    }

    public int getId() {
        return id;
    }

    public String getLatlong() {
        return latlong;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSec() {
        return sec;
    }

    public String getStart() {
        return start;
    }

    public String getStop() {
        return stop;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public void setBusLat(String busLat) {
        this.busLat = busLat;
    }

    public void setBusLong(String busLong) {
        this.busLong = busLong;
    }

    public void setBusPath(String busPath) {
        this.busPath = busPath;
    }

    public void setDate_n_time(String date_n_time) {
        this.date_n_time = date_n_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }
}
