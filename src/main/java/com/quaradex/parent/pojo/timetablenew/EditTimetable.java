/*
 * Holds the reply to a timetable edit: a status flag, a status key and a message, read by Gson
 * from JSON keys of the same names.
 */
package com.quaradex.parent.pojo.timetablenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditTimetable {
    /**
     * Boolean, not boolean, so a reply without status gives null. Unboxing it straight into an if
     * throws NullPointerException, so test it with Boolean.TRUE.equals.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statuskey")
    @Expose
    private String statuskey;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatuskey() {
        return statuskey;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStatuskey(String statuskey) {
        this.statuskey = statuskey;
    }
}
