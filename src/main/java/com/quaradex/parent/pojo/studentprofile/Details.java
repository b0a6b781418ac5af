package com.quaradex.parent.pojo.studentprofile;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Groups the four parts of a profile. Any part stays null until set, so callers must check it
 * before reading through it.
 */
public class Details {
    @c_2("bus_info")
    @a_2
    private BusInfo bus_info;
    @c_2("my_info")
    @a_2
    private MyInfo my_info;
    @c_2("parent_info")
    @a_2
    private ParentInfo parent_info;
    /**
     * The setter stores the list reference it receives and the getter returns that same reference,
     * neither copied nor wrapped. Outside changes to the list show through here, and it may be
     * null or empty.
     */
    @c_2("sibling_info")
    @a_2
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
