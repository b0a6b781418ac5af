package com.quaradex.parent.pojo.communication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The sender or receiver of a communication entry (Result.senderdetails / receiverdetails).
 */
public class SenderDetail {

    @Expose
    @SerializedName("full_name")
    private String fullName;

    public String getFullName() {
        return fullName;
    }
}
