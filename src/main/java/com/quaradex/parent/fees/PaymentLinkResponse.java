/*
 * Carries a status flag, a message and a payment_link string. Status is a primitive, so a missing
 * key reads as false, while paymentLink stays null.
 */
package com.quaradex.parent.fees;

import com.google.gson.annotations.SerializedName;

public class PaymentLinkResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("payment_link")
    private String paymentLink;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getPaymentLink() {
        return paymentLink;
    }

    public boolean isStatus() {
        return status;
    }
}
