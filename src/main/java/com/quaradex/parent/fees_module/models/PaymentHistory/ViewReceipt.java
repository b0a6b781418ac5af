/*
 * Body of a receipt reply: the payment's HistoryMeta header plus its ReceiptMeta lines, filled by
 * Gson from receipt and receipt_meta.
 */
package com.quaradex.parent.fees_module.models.PaymentHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewReceipt implements Serializable {
    @SerializedName("receipt")
    private HistoryMeta receipt;

    @SerializedName("receipt_meta")
    private List<ReceiptMeta> receipt_meta;

    public HistoryMeta getReceipt() {
        return receipt;
    }

    public List<ReceiptMeta> getReceipt_meta() {
        return receipt_meta;
    }
}
