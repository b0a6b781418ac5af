/*
 * Maps a fee reply: a status flag, a message, a partial flag and a result list of per-student fee
 * records. Both flags are primitive booleans, so a missing key reads as false, and result stays
 * null when absent.
 */
package com.quaradex.parent.fees;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeeListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private List<StudentFees> result;

    @SerializedName("partial")
    private boolean partial;

    public List<StudentFees> getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public boolean isPartial() {
        return partial;
    }

    public boolean isStatus() {
        return status;
    }
}
