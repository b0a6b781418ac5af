/*
 * Top-level reply for a receipt request, wrapping one ViewReceipt with the server's message and
 * status flag; getResult yields null if the result key is missing.
 */
package com.quaradex.parent.fees_module.models.PaymentHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ViewReceiptResponse implements Serializable {
    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private ViewReceipt result;

    @SerializedName("status")
    private boolean status;

    public String getMessage() {
        return message;
    }

    public ViewReceipt getResult() {
        return result;
    }

    public boolean isStatus() {
        return status;
    }
}
