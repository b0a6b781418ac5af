package com.quaradex.parent.pojo.CommunicationGroup;

import c.c.c.x.c_2;

import java.util.List;

public class Results {

    /**
     * Starts null, so getAlldetails() returns null until a list is set.
     */
    @c_2("alldetails")
    private List<Alldetail> alldetails = null;

    public List<Alldetail> getAlldetails() {
        return alldetails;
    }

    public void setAlldetails(List<Alldetail> alldetails) {
        this.alldetails = alldetails;
    }

}
