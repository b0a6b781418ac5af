/*
 * Holds one contact entry: a management marker, name, designation, two phone numbers, a photo
 * reference and a header text, read from JSON or set through setters. Every field is a string; the
 * marker comes from key "isMgmt" as text, not a boolean, so any check on it compares strings. No
 * field carries @Expose, so a Gson that requires that annotation fills none of these.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.SerializedName;

public class ManagementMember {
    @SerializedName("isMgmt")
    private String management;

    @SerializedName("name")
    private String name;

    @SerializedName("designation")
    private String designation;

    /**
     * The two phone numbers map from keys "number1" and "number2"; only the first has a getter.
     */
    @SerializedName("number1")
    private String primaryNumber;

    @SerializedName("number2")
    private String secondaryNumber;

    @SerializedName("photo")
    private String photo;

    /**
     * Read from the capitalized key "HeaderText"; Gson matches keys case-sensitively, so
     * "headerText" would not fill it.
     */
    @SerializedName("HeaderText")
    private String headerText;

    public String getDesignation() {
        return designation;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getManagement() {
        return management;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryNumber() {
        return primaryNumber;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setManagement(String management) {
        this.management = management;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryNumber(String primaryNumber) {
        this.primaryNumber = primaryNumber;
    }

    public void setSecondaryNumber(String secondaryNumber) {
        this.secondaryNumber = secondaryNumber;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
