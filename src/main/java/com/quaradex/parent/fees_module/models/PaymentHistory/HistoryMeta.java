/*
 * Holds one payment record as Gson reads it from JSON, with each field bound to the key named in
 * its @SerializedName. StudentWiseHistory keeps a list of these for each student, and ViewReceipt
 * carries one as the receipt header beside its ReceiptMeta lines. Only getters exist, so
 * deserialization is the only way the values get set.
 */
package com.quaradex.parent.fees_module.models.PaymentHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistoryMeta implements Serializable {
    /**
     * Every field is a String, amounts and dates included, so the JSON text is kept as sent and
     * any arithmetic or date parsing falls to the caller; a key missing from the JSON leaves its
     * field null.
     */
    @SerializedName("add_date")
    private String add_date;

    @SerializedName("advanced")
    private String advanced;

    @SerializedName("comment")
    private String comment;

    @SerializedName("id")
    private String id;

    @SerializedName("paid_amount")
    private String paid_amount;

    @SerializedName("paid_date")
    private String paid_date;

    @SerializedName("payment_status")
    private String payment_status;

    @SerializedName("payment_type")
    private String payment_type;

    @SerializedName("recp_no")
    private String recp_no;

    @SerializedName("total_amount")
    private String total_amount;

    @SerializedName("total_discount")
    private String total_discount;

    @SerializedName("transaction_id")
    private String transaction_id;

    @SerializedName("wallet")
    private String wallet;

    public String getAdd_date() {
        return add_date;
    }

    public String getAdvanced() {
        return advanced;
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getPaid_amount() {
        return paid_amount;
    }

    public String getPaid_date() {
        return paid_date;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getRecp_no() {
        return recp_no;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getTotal_discount() {
        return total_discount;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public String getWallet() {
        return wallet;
    }
}
