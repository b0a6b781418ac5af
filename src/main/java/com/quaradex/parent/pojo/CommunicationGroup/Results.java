/*
 * Gson wrapper for the list of Alldetail entries found under the alldetails key.
 */
package com.quaradex.parent.pojo.CommunicationGroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Results {

    /**
     * Stays null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("alldetails")
    private List<Alldetail> alldetails = null;

    public List<Alldetail> getAlldetails() {
        return alldetails;
    }

    public void setAlldetails(List<Alldetail> alldetails) {
        this.alldetails = alldetails;
    }

}
