/*
 * Wraps the bus-tracking response: Gson fills its flags, the last_updated and message strings, and
 * a list of SchoolBusTracking Result records. The flags are Boolean wrappers, so a flag missing
 * from the JSON is null, and unboxing it in a condition throws NullPointerException.
 */
package com.quaradex.parent.pojo.SchoolBusTracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolModel {
    /**
     * Starts as TRUE, so a reply without is_stop still gives TRUE from both getIsStop and getStop.
     * An explicit JSON null overwrites it with null.
     */
    @Expose
    @SerializedName("is_stop")
    private Boolean isStop = Boolean.TRUE;
    @Expose
    @SerializedName("last_updated")
    private String last_updated;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("no_record")
    private Boolean no_record;
    /**
     * Stays null when the reply has no result key, while an empty JSON array gives an empty list,
     * so check for null before iterating.
     */
    @Expose
    @SerializedName("result")
    private List<Result> result = null;
    @Expose
    @SerializedName("sec")
    private String sec;
    @Expose
    @SerializedName("status")
    private Boolean status;

    public Boolean getIsStop() {
        return isStop;
    }

    public String getLast_updated() {
        return last_updated;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getNo_record() {
        return no_record;
    }

    public List<Result> getResult() {
        return result;
    }

    public String getSec() {
        return sec;
    }

    public Boolean getStatus() {
        return status;
    }

    /**
     * Reads the same field as getIsStop, and setStop writes the same field as setIsStop, so the
     * two pairs never disagree.
     */
    public Boolean getStop() {
        return isStop;
    }

    public void setIsStop(Boolean isStop) {
        this.isStop = isStop;
    }

    public void setLast_updated(String last_updated) {
        this.last_updated = last_updated;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNo_record(Boolean no_record) {
        this.no_record = no_record;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStop(Boolean isStop) {
        this.isStop = isStop;
    }
}
