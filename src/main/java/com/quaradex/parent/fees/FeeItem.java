/*
 * Holds one fee line from a reply: type, code, title, term, due amount, two discounts and an
 * ob_allow value, all as strings. It also carries three flags and a note that only setters change.
 * The amounts stay unparsed, so any arithmetic must convert them first. Serializable, so the flags
 * and note are written along with the item.
 */
package com.quaradex.parent.fees;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeeItem implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("term")
    private String term;

    @SerializedName("due_fee")
    private String dueFee;

    @SerializedName("other_discount")
    private String otherDiscount;

    @SerializedName("special_discount")
    private String specialDiscount;

    @SerializedName("ob_allow")
    private String obAllow;

    private boolean selected = false;
    private boolean paid = false;
    private boolean overdue = false;

    private String note;

    public String getCode() {
        return code;
    }

    public String getDueFee() {
        return dueFee;
    }

    public String getNote() {
        return note;
    }

    public String getObAllow() {
        return obAllow;
    }

    public String getOtherDiscount() {
        return otherDiscount;
    }

    public String getSpecialDiscount() {
        return specialDiscount;
    }

    public String getTerm() {
        return term;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isOverdue() {
        return overdue;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOverdue(boolean overdue) {
        this.overdue = overdue;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
