/*
 * Shows one expandable row per student for payment history. The header holds the student name and
 * the total of that student's captured payments. The expanded part nests a FeesHistoryAdapter over
 * all of the student's fee entries, with the shared title and the student's admn_no. Tapping the
 * header toggles the row and the arrow, and the expanded flag sets the state each row is reset to
 * on bind.
 */
package com.quaradex.parent.fees.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.fees_module.models.PaymentHistory.StudentWiseHistory;
import com.quaradex.parent.widget.ExpandableLayout;

import java.util.List;
import java.util.Locale;

public class StudentFeeHistoryAdapter extends RecyclerView.Adapter<StudentFeeHistoryAdapter.StudentHistoryViewHolder> {

    private Context context;
    private List<StudentWiseHistory> histories;
    /**
     * Passed unchanged to every nested FeesHistoryAdapter.
     */
    private String title;

    /**
     * Read on every bind to open or close the row, which also clears any open state a recycled
     * holder carried over.
     */
    private boolean expanded = false;

    public StudentFeeHistoryAdapter(Context context, List<StudentWiseHistory> histories, String title) {
        this.context = context;
        this.histories = histories;
        this.title = title;
    }

    class StudentHistoryViewHolder extends RecyclerView.ViewHolder {

        ExpandableLayout expandLayout;
        LinearLayout childLayout;
        ConstraintLayout parentLayout;
        AppCompatTextView studentNameView, totalAmountView, termNamesView;
        RecyclerView subFeesRecycler;
        ImageView arrowView;

        private StudentHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            expandLayout = itemView.findViewById(R.id.expand_layout);
            parentLayout = itemView.findViewById(R.id.expand_parent_layout);
            studentNameView = itemView.findViewById(R.id.tvStudentName);
            totalAmountView = itemView.findViewById(R.id.tvTotalAmount);
            termNamesView = itemView.findViewById(R.id.tvTermNames);
            arrowView = itemView.findViewById(R.id.imgArrow);
            childLayout = itemView.findViewById(R.id.expand_child_layout);
            subFeesRecycler = itemView.findViewById(R.id.recyclerSubFees);
        }
    }

    @NonNull
    @Override
    public StudentHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StudentHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_fees_expandable_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StudentHistoryViewHolder holder, int position) {
        // Reattached on each bind so the toggle acts on this holder's views. An arrow rotation of
        // 180 means open and 0 means closed.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check for already opened or not
                if (holder.expandLayout.isExpanded()) {
                    holder.expandLayout.setExpand(false);
                    holder.arrowView.setRotation(0);
                } else {
                    holder.expandLayout.setExpand(true);
                    holder.arrowView.setRotation(180);
                }
            }
        });

        // With expanded true rows are opened; otherwise each bound row starts collapsed.
        if (expanded) {
            if (!holder.expandLayout.isExpanded()) {
                holder.expandLayout.setExpand(true);
            }
            holder.arrowView.setRotation(180);
        } else {
            if (holder.expandLayout.isExpanded()) {
                holder.expandLayout.setExpand(false);
            }
            holder.arrowView.setRotation(0);
        }

        // Set all values
        StudentWiseHistory studentFeesItem = histories.get(position);
        // Only entries whose payment_status equals "CAPTURED", ignoring case, add their
        // paid_amount; other entries still appear in the nested list. E.g. captured amounts 30 and
        // 20 plus one entry with another status at 50 give "KD 50.000".
        float total = 0;
        for (int i = 0; i < studentFeesItem.getFees().size(); i++) {

            // paid_amount is parsed only for captured entries, so a value that is not numeric
            // throws NumberFormatException only there.
            if(studentFeesItem.getFees().get(i).getPayment_status().equalsIgnoreCase("CAPTURED")) {
                total = total + Float.parseFloat(studentFeesItem.getFees().get(i).getPaid_amount());
            }
        }

        holder.studentNameView.setText(studentFeesItem.getName());
        holder.totalAmountView.setText(String.format(Locale.US, "KD %.3f", total));
        // History rows have no term list, so the text is blanked on every bind.
        holder.termNamesView.setText("");

        // Show expanded items
        holder.subFeesRecycler.setLayoutManager(new LinearLayoutManager(context));
        // Every fee entry is passed on, captured or not, together with title and the student's
        // admn_no.
        FeesHistoryAdapter subItemAdapter = new FeesHistoryAdapter(context, studentFeesItem.getFees(), title, studentFeesItem.getAdmn_no());
        holder.subFeesRecycler.setAdapter(subItemAdapter);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }
}
