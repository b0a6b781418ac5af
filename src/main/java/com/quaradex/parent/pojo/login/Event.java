package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event entry read by Gson; all fields are text and null when their key is missing.
 */
public class Event {

    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("detail")
    @Expose
    private String detail;
    /**
     * Kept as received. Nothing here parses this date or checks that event_to_date falls on or
     * after it, so callers must not assume the range is ordered or even present.
     */
    @SerializedName("event_from_date")
    @Expose
    private String eventFromDate;
    @SerializedName("event_title")
    @Expose
    private String eventTitle;
    /**
     * May be null on its own even when event_from_date is set, since each key is read
     * independently.
     */
    @SerializedName("event_to_date")
    @Expose
    private String eventToDate;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Event() {
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The detail
     */
    public String getDetail() {
        return detail;
    }

    /**
     * 
     * @param detail
     *     The detail
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * 
     * @return
     *     The eventFromDate
     */
    public String getEventFromDate() {
        return eventFromDate;
    }

    /**
     * 
     * @param eventFromDate
     *     The event_from_date
     */
    public void setEventFromDate(String eventFromDate) {
        this.eventFromDate = eventFromDate;
    }

    /**
     * 
     * @return
     *     The eventTitle
     */
    public String getEventTitle() {
        return eventTitle;
    }

    /**
     * 
     * @param eventTitle
     *     The event_title
     */
    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    /**
     * 
     * @return
     *     The eventToDate
     */
    public String getEventToDate() {
        return eventToDate;
    }

    /**
     * 
     * @param eventToDate
     *     The event_to_date
     */
    public void setEventToDate(String eventToDate) {
        this.eventToDate = eventToDate;
    }

}
