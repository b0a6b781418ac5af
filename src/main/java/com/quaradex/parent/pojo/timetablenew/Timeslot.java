/*
 * Holds a list of timeslots from a JSON reply, together with a heading, a status flag, a status
 * key and a message. Each slot is a TimeslotResult.
 */
package com.quaradex.parent.pojo.timetablenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Timeslot {

    @SerializedName("heading")
    @Expose
    private String heading;
    /**
     * This is a primitive boolean, unlike the Boolean in EditTimetable and MainTimeTableNew. A
     * missing status key therefore reads as false rather than null.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("statuskey")
    @Expose
    private String statuskey;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the result key is absent, so check it before iterating.
     */
    @SerializedName("result")
    @Expose
    private List<TimeslotResult> result;

    public String getHeading() {
        return heading;
    }

    public String getMessage() {
        return message;
    }

    public List<TimeslotResult> getResult() {
        return result;
    }

    public boolean getStatus() {
        return status;
    }

    public String getStatuskey() {
        return statuskey;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<TimeslotResult> result) {
        this.result = result;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setStatuskey(String statuskey) {
        this.statuskey = statuskey;
    }
}
