/*
 * Shows one expandable row per student with the amount still due. The header sums the due fees of
 * the items that count for that student and joins their titles with " + ". The expanded part nests
 * a FeesSubItemAdapter over all of the student's fee items. Tapping the header toggles the row and
 * the arrow. A refresh request from a nested item is passed up through SubListListener.onRefresh
 * to the listener given in the constructor.
 */
package com.quaradex.parent.fees.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.quaradex.parent.widget.ExpandableLayout;
import com.quaradex.parent.fees.StudentProfile2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExpandableFeesAdapter extends RecyclerView.Adapter<ExpandableFeesAdapter.FeeSummaryViewHolder> {

    private Context context;
    private List<StudentProfile2> items;
    /**
     * Receives refresh requests from the nested FeesSubItemAdapter. It must be non-null because
     * invokeCallback calls it directly.
     */
    private SubListListener callback;

    public ExpandableFeesAdapter(Context context, List<StudentProfile2> items, SubListListener callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    public interface SubListListener {
        void onRefresh();
    }

    class FeeSummaryViewHolder extends RecyclerView.ViewHolder {

        ExpandableLayout expandLayout;
        LinearLayout childLayout;
        ConstraintLayout parentLayout;
        AppCompatTextView studentNameView, totalAmountView, termNamesView;
        RecyclerView subFeesRecycler;
        ImageView arrowView;

        private FeeSummaryViewHolder(@NonNull View itemView) {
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
    public FeeSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeeSummaryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_fees_expandable_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeeSummaryViewHolder holder, int position) {

        // The listener is reset on each bind so the toggle acts on the current holder's views. An
        // arrow rotation of 180 means open and 0 means closed.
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

        // Set all values
        StudentProfile2 studentFeesItem = items.get(position);
        // When the student has terms, only tuition items count; otherwise only emi items count.
        // Every other fee type counts in both cases, and zero due amounts are skipped along with
        // their titles. E.g. tuition 100, emi 50 and another type at 20 give "KD 120.000" with
        // terms and "KD 70.000" without.
        float total = 0;
        ArrayList<String> termNames = new ArrayList<>();
        for (int i = 0; i < studentFeesItem.getFeeItems().size(); i++) {
            String feeType = studentFeesItem.getFeeItems().get(i).getType();

            if (studentFeesItem.isTermAvailable() && feeType.equalsIgnoreCase("tuition")) {
                // getDueFee is parsed as a float, so a value that is not numeric throws
                // NumberFormatException.
                float amount = Float.parseFloat(studentFeesItem.getFeeItems().get(i).getDueFee());
                if (amount != 0) {
                    total = total + amount;
                    termNames.add(studentFeesItem.getFeeItems().get(i).getTitle());
                }
            } else if (!studentFeesItem.isTermAvailable() && feeType.equalsIgnoreCase("emi")) {
                float amount = Float.parseFloat(studentFeesItem.getFeeItems().get(i).getDueFee());
                if (amount != 0) {
                    total = total + amount;
                    termNames.add(studentFeesItem.getFeeItems().get(i).getTitle());
                }
            } else if (!feeType.equalsIgnoreCase("tuition") && !feeType.equalsIgnoreCase("emi")) {
                float amount = Float.parseFloat(studentFeesItem.getFeeItems().get(i).getDueFee());
                if (amount != 0) {
                    total = total + amount;
                    termNames.add(studentFeesItem.getFeeItems().get(i).getTitle());
                }
            }

        }

        holder.studentNameView.setText(studentFeesItem.getStudentName());
        holder.totalAmountView.setText(String.format(Locale.US, "KD %.3f", total));
        holder.termNamesView.setText(TextUtils.join(" + ", termNames));

        // Show expanded items
        holder.subFeesRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The nested adapter receives every fee item, including those left out of the total. Its
        // refresh lambda forwards to invokeCallback.
        FeesSubItemAdapter subItemAdapter = new FeesSubItemAdapter(context, studentFeesItem.getFeeItems(), () -> invokeCallback());
        holder.subFeesRecycler.setAdapter(subItemAdapter);
    }

    /**
     * Lets the lambda passed to each nested adapter reach the adapter-level callback.
     */
    private void invokeCallback() {
        callback.onRefresh();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
