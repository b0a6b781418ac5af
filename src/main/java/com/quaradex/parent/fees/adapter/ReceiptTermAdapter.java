/*
 * Binds one row per ReceiptMeta, showing its title and its fee to three decimals after "KD".
 */
package com.quaradex.parent.fees.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.fees_module.models.PaymentHistory.ReceiptMeta;

import java.util.List;
import java.util.Locale;

public class ReceiptTermAdapter extends RecyclerView.Adapter<ReceiptTermAdapter.ReceiptViewHolder> {

    private Context context;
    private List<ReceiptMeta> receipts;

    public ReceiptTermAdapter(Context context, List<ReceiptMeta> receipts) {
        this.context = context;
        this.receipts = receipts;
    }

    class ReceiptViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView feeNameView, termAmountView;

        private ReceiptViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder is never reused, so every row gets a freshly inflated view.
            setIsRecyclable(false);
            feeNameView = itemView.findViewById(R.id.tvFeeNames);
            termAmountView = itemView.findViewById(R.id.tvTermAmount);
        }
    }

    @NonNull
    @Override
    public ReceiptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReceiptViewHolder(LayoutInflater.from(context).inflate(R.layout.row_fees_term_confirm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReceiptViewHolder holder, int position) {
        ReceiptMeta meta = receipts.get(position);
        holder.feeNameView.setText(meta.getTitle());
        // Float.valueOf turns the fee into a Float for the %.3f format. E.g. a fee of 7.5 is shown
        // as "KD 7.500".
        holder.termAmountView.setText(String.format(Locale.US, "KD %.3f", Float.valueOf(meta.getFee())));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return receipts != null ? receipts.size() : 0;
    }
}
