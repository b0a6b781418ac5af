package com.quaradex.parent.pojo.quickContact;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One staff contact of the contacts reply. The same shape serves both lists of ContactResult:
 * management staff (is_mgmt) and the other staff (is_not_mgmt). The numbers arrive encrypted and
 * are read through AesCipher.decrypt when dialled.
 */
public class IsNotMgmt implements Serializable {
    /**
     * "1" for management staff, "0" otherwise; kept as a string.
     */
    @SerializedName("isMgmt")
    private String isMgmt;
    @SerializedName("name")
    private String name;
    @SerializedName("designation")
    private String designation;
    @SerializedName("number1")
    private String number1;
    @SerializedName("number2")
    private String number2;
    @SerializedName("photo")
    private String photo;

    public String getDesignation() {
        return designation;
    }

    public String getIsMgmt() {
        return isMgmt;
    }

    public String getName() {
        return name;
    }

    public String getNumber1() {
        return number1;
    }

    public String getNumber2() {
        return number2;
    }

    public String getPhoto() {
        return photo;
    }
}
