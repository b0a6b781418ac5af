/*
 * Lists past fee payments. Each row shows the payment type with a status label and color, the paid
 * amount in "KD" with three decimals, and the record's timestamp reformatted for display. The list
 * is copied at construction, so later changes to the caller's list do not reach the adapter.
 * Tapping a row hands that record, with the student id and academic year given to the constructor,
 * to the hosting activity to open a summary screen.
 */
package com.quaradex.parent.fees.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.fees_module.models.PaymentHistory.HistoryMeta;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FeesHistoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<HistoryMeta> historyList;
    private String studentId, academicYear;
    /**
     * Timestamps are parsed in 24-hour form and shown in 12-hour form with a marker and an
     * abbreviated month. Locale.US keeps month names and markers in English on any device.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.US);
    private SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public FeesHistoryAdapter(Context context, List<HistoryMeta> list, String studentId, String academicYear) {
        this.context = context;
        this.historyList = new ArrayList<>(list);
        this.studentId = studentId;
        this.academicYear = academicYear;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fees_history_new_row, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        HistoryMeta data = historyList.get(position);

        // Status matching ignores case. "CAPTURED" is labelled SUCCESS with one color, and "NOT
        // CAPTURED" is labelled FAILED. Any other status is shown as it stands, using the same
        // color as FAILED.
        if (data.getPayment_status().equalsIgnoreCase("CAPTURED")) {
            viewHolder.paymentTypeView.setText(String.format("%s : %s", data.getPayment_type(), "SUCCESS"));
            viewHolder.paymentTypeView.setTextColor(Color.parseColor("#21D532"));
        } else if (data.getPayment_status().equalsIgnoreCase("NOT CAPTURED")) {
            viewHolder.paymentTypeView.setText(String.format("%s : %s", data.getPayment_type(),"FAILED"));
            viewHolder.paymentTypeView.setTextColor(Color.parseColor("#F14126"));
        }  else {
            viewHolder.paymentTypeView.setText(String.format("%s : %s", data.getPayment_type(), data.getPayment_status()));
            viewHolder.paymentTypeView.setTextColor(Color.parseColor("#F14126"));
        }

        // A paid amount of "7.5" shows as "KD 7.500".
        viewHolder.amountView.setText(String.format("%s %s", "KD", String.format(Locale.US, "%.3f", Float.valueOf(data.getPaid_amount()))));
        // If the timestamp does not parse, the date text is cleared rather than left blank by
        // omission.
        try {
            Date date = apiDateFormat.parse(data.getAdd_date());
            viewHolder.paidDateView.setText(displayDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            viewHolder.paidDateView.setText("");
        }

        // Each listener captures the record of its own row.
        viewHolder.rowView.setOnClickListener(v -> {
            openSummary(data, v);
        });
    }

    /**
     * The context given to the constructor must be a MainActivity, otherwise this cast throws
     * ClassCastException.
     */
    private void openSummary(HistoryMeta meta, View view) {
        ((MainActivity) context).openFeesDetail("Summary", meta, studentId, academicYear);
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView paymentTypeView, amountView, paidDateView;
        View rowView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            paymentTypeView = itemView.findViewById(R.id.tvPaymentType);
            amountView = itemView.findViewById(R.id.tvAmount);
            paidDateView = itemView.findViewById(R.id.tvPaidDate);
            rowView = itemView;
        }
    }
}
