package com.quaradex.parent.pojo.SchoolBusTracking;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Envelope around a list of tracking rows. Result here resolves to the class in this same package.
 */
public class SchoolModel {
    @a_2
    @c_2("is_stop")
    private Boolean isStop = Boolean.TRUE;
    @a_2
    @c_2("last_updated")
    private String last_updated;
    @a_2
    @c_2("message")
    private String message;
    /**
     * Boxed Boolean fields start null. Unboxing one in a condition throws a NullPointerException
     * when it was never set.
     */
    @a_2
    @c_2("no_record")
    private Boolean no_record;
    /**
     * Starts null, not empty, so check for null before iterating.
     */
    @a_2
    @c_2("result")
    private List<Result> result = null;
    @a_2
    @c_2("sec")
    private String sec;
    @a_2
    @c_2("status")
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
     * Reads the same field as getIsStop, so both always return the same value.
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

    /**
     * Writes the same field as setIsStop. Either setter replaces the value read by both getters.
     */
    public void setStop(Boolean isStop) {
        this.isStop = isStop;
    }
}
