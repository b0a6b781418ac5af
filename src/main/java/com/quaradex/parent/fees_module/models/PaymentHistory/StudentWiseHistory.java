/*
 * Pairs one student's details from the payment history reply with that student's list of
 * HistoryMeta payment records, all filled in by Gson.
 */
package com.quaradex.parent.fees_module.models.PaymentHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentWiseHistory implements Serializable {
    @SerializedName("admn_no")
    private String admn_no;

    @SerializedName("branch")
    private String branch;

    /**
     * The JSON key class is bound to class_name because class cannot name a Java field; section is
     * bound to section_name.
     */
    @SerializedName("class")
    private String class_name;

    @SerializedName("fees")
    private List<HistoryMeta> fees;

    @SerializedName("name")
    private String name;

    @SerializedName("section")
    private String section_name;

    public String getAdmn_no() {
        return admn_no;
    }

    public String getBranch() {
        return branch;
    }

    public String getClass_name() {
        return class_name;
    }

    public List<HistoryMeta> getFees() {
        return fees;
    }

    public String getName() {
        return name;
    }

    public String getSection_name() {
        return section_name;
    }
}
