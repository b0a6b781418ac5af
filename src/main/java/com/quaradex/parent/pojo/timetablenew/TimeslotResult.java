/*
 * Holds one timeslot: its id, lecture number and start and end times, each a String whose field
 * name matches its JSON key.
 */
package com.quaradex.parent.pojo.timetablenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeslotResult {
    /**
     * Times stay as text in whatever form the JSON gives. Nothing here parses them or checks that
     * the end follows the start.
     */
    @SerializedName("end_time")
    @Expose
    private String end_time;
    @SerializedName("start_time")
    @Expose
    private String start_time;
    /**
     * Being text, sorting by it puts "10" before "2" unless it is parsed first.
     */
    @SerializedName("lecture_number")
    @Expose
    private String lecture_number;
    @SerializedName("id")
    @Expose
    private String id;

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getLecture_number() {
        return lecture_number;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLecture_number(String lecture_number) {
        this.lecture_number = lecture_number;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
