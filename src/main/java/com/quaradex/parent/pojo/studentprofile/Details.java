/*
 * Groups the four sections of a student profile (bus, own, parent and sibling information). When
 * StudentProfile's "details" key is parsed, Gson maps each JSON sub-object onto its matching
 * class.
 */
package com.quaradex.parent.pojo.studentprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Details {
    @SerializedName("bus_info")
    @Expose
    private BusInfo bus_info;
    @SerializedName("my_info")
    @Expose
    private MyInfo my_info;
    @SerializedName("parent_info")
    @Expose
    private ParentInfo parent_info;
    /**
     * sibling_info comes from a JSON array. It stays null when the key is absent, and an empty
     * array gives an empty list, so callers must handle both cases.
     */
    @SerializedName("sibling_info")
    @Expose
    private List<SiblingInfo> sibling_info;

    public BusInfo getBus_info() {
        return this.bus_info;
    }

    public MyInfo getMy_info() {
        return this.my_info;
    }

    public ParentInfo getParent_info() {
        return this.parent_info;
    }

    public List<SiblingInfo> getSibling_info() {
        return this.sibling_info;
    }

    public void setBus_info(BusInfo busInfo) {
        this.bus_info = busInfo;
    }

    public void setMy_info(MyInfo myInfo) {
        this.my_info = myInfo;
    }

    public void setParent_info(ParentInfo parentInfo) {
        this.parent_info = parentInfo;
    }

    public void setSibling_info(List<SiblingInfo> siblingInfo) {
        this.sibling_info = siblingInfo;
    }
}
