/*
 * One line of a receipt as Gson reads it from JSON; ViewReceipt holds a list of these under
 * receipt_meta, next to the HistoryMeta header.
 */
package com.quaradex.parent.fees_module.models.PaymentHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiptMeta implements Serializable {
    /**
     * All values arrive as Strings, fee and discounts included, and each is null when its key is
     * absent.
     */
    @SerializedName("discount")
    private String discount;

    @SerializedName("fee")
    private String fee;

    @SerializedName("spe_discount")
    private String spe_discount;

    @SerializedName("term")
    private String term;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private String type;

    public String getDiscount() {
        return discount;
    }

    public String getFee() {
        return fee;
    }

    public String getSpe_discount() {
        return spe_discount;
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
}
