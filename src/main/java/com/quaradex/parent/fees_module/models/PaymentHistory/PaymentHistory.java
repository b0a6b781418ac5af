/*
 * Top-level reply for the payment history request: Gson fills in the message, the status flag, the
 * status code and a list of StudentWiseHistory, which getDetails returns.
 */
package com.quaradex.parent.fees_module.models.PaymentHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentHistory implements Serializable {
    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private List<StudentWiseHistory> result;

    @SerializedName("status")
    private boolean status;

    /**
     * Stays 0 when the reply has no status_code key.
     */
    @SerializedName("status_code")
    private int statusCode = 0;

    public List<StudentWiseHistory> getDetails() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isStatus() {
        return status;
    }
}
