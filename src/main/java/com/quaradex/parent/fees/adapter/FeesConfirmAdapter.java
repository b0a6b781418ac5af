/*
 * Shows the chosen fee items as a read-only list, one row per item with its title and its note as
 * a "KD" amount. The list is kept by reference, so the owner must call a notify method for later
 * changes to show.
 */
package com.quaradex.parent.fees.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.fees.FeeItem;

import java.util.List;
import java.util.Locale;

public class FeesConfirmAdapter extends RecyclerView.Adapter<FeesConfirmAdapter.ConfirmViewHolder> {
    private Context context;
    private List<FeeItem> feeTerms;

    public FeesConfirmAdapter(Context context, List<FeeItem> list) {
        this.context = context;
        this.feeTerms = list;
    }

    @Override
    public ConfirmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConfirmViewHolder(LayoutInflater.from(context).inflate(R.layout.row_fees_term_confirm_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ConfirmViewHolder holder, int position) {
        FeeItem feeItem = feeTerms.get(position);
        holder.feeNameView.setText(feeItem.getTitle());
        // The note, not the due fee, is shown here. A note of "12.5" prints as "KD 12.500", and
        // Locale.US keeps the decimal separator a dot. A note that is not a number makes
        // parseFloat throw NumberFormatException during binding.
        holder.amountView.setText(String.format(Locale.US, "KD %.3f", Float.parseFloat(feeItem.getNote())));
    }

    @Override
    public int getItemCount() {
        return feeTerms.size();
    }

    class ConfirmViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView feeNameView, amountView;

        private ConfirmViewHolder(View itemView) {
            super(itemView);
            // Holders are not returned to the pool, so a bound row is never rebound to another
            // item.
            setIsRecyclable(false);
            feeNameView = itemView.findViewById(R.id.tvFeeNames);
            amountView = itemView.findViewById(R.id.tvTermAmount);
        }
    }
}
