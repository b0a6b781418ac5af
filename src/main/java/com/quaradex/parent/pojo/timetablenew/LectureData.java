/*
 * Pairs one lecture label with the DaysNew entries held under it, forming one element of a day's
 * list in DetailsNew.
 */
package com.quaradex.parent.pojo.timetablenew;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LectureData  implements Serializable {


    @SerializedName("lecture")
    @Expose
    private String lecture;
    /**
     * Stays null when the JSON has no data key, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DaysNew> data = null;

    public List<DaysNew> getData() {
        return data;
    }

    public String getLecture() {
        return lecture;
    }

    public void setData(List<DaysNew> data) {
        this.data = data;
    }

    public void setLecture(String lecture) {
        this.lecture = lecture;
    }
}
