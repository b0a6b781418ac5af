/*
 * Holds the top-level timetable reply: status, status key, message, the total lecture count as
 * text and the week's details. The details lead down through DetailsNew and LectureData to DaysNew
 * entries.
 */
package com.quaradex.parent.pojo.timetablenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainTimeTableNew {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("statuskey")
    @Expose
    private String statuskey;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("details")
    @Expose
    private DetailsNew details;
    /**
     * total_lecture is a String, so parse it before arithmetic: "8" + 1 gives "81", not 9.
     */
    @SerializedName("total_lecture")
    @Expose
    private String total_lecture;


    @SerializedName("status_code")
    private int status_code;

    public int getStatusCode() {
        return status_code;
    }

    public DetailsNew getDetails() {
        return details;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getStatuskey() {
        return statuskey;
    }

    public String getTotal_lecture() {
        return total_lecture;
    }

    public void setDetails(DetailsNew details) {
        this.details = details;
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

    public void setTotal_lecture(String total_lecture) {
        this.total_lecture = total_lecture;
    }


}
