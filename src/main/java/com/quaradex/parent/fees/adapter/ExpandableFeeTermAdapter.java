/*
 * Shows one expandable row per student for fee confirmation. The header shows the student name,
 * the sum of every fee item's note parsed as a number, and the item titles joined with " + ". The
 * expanded part nests a FeesConfirmAdapter over the same fee items. Tapping the header toggles the
 * row and turns the arrow, and setExpanded lets the owner force rows open on later binds.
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

public class ExpandableFeeTermAdapter extends RecyclerView.Adapter<ExpandableFeeTermAdapter.FeeTermViewHolder> {

    private Context context;
    private List<StudentProfile2> items;

    /**
     * When true, onBindViewHolder opens each bound row and turns its arrow. When false, it leaves
     * the row's current state as it is.
     */
    private boolean expanded = false;

    public ExpandableFeeTermAdapter(Context context, List<StudentProfile2> items) {
        this.context = context;
        this.items = items;
    }

    class FeeTermViewHolder extends RecyclerView.ViewHolder {

        ExpandableLayout expandLayout;
        LinearLayout childLayout;
        ConstraintLayout parentLayout;
        AppCompatTextView studentNameView, totalAmountView, termNamesView;
        RecyclerView subFeesRecycler;
        ImageView arrowView;

        private FeeTermViewHolder(@NonNull View itemView) {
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
    public FeeTermViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeeTermViewHolder(LayoutInflater.from(context).inflate(R.layout.row_fees_expandable_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeeTermViewHolder holder, int position) {
        // The listener is reattached on every bind so the toggle always acts on this holder's
        // views. An arrow rotation of 180 marks open and 0 marks closed.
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

        if (expanded) {
            if (!holder.expandLayout.isExpanded()) {
                holder.expandLayout.setExpand(true);
            }
            holder.arrowView.setRotation(180);
        }

        // Set all values
        StudentProfile2 studentFeesItem = items.get(position);
        // Parses each item's note as a float, so a note that is not numeric throws
        // NumberFormatException. E.g. notes "10.5" and "4.25" give 14.75, shown as "KD 14.750",
        // with both titles joined.
        float total = 0;
        ArrayList<String> termNames = new ArrayList<>();
        for (int i = 0; i < studentFeesItem.getFeeItems().size(); i++) {
            total = total + Float.parseFloat(studentFeesItem.getFeeItems().get(i).getNote());
            termNames.add(studentFeesItem.getFeeItems().get(i).getTitle());
        }

        holder.studentNameView.setText(studentFeesItem.getStudentName());
        holder.totalAmountView.setText(String.format(Locale.US, "KD %.3f", total));
        holder.termNamesView.setText(TextUtils.join(" + ", termNames));

        // Show expanded items
        holder.subFeesRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A new layout manager and child adapter are set on every bind, so a recycled row shows
        // only the current student's items.
        FeesConfirmAdapter subItemAdapter = new FeesConfirmAdapter(context, studentFeesItem.getFeeItems());
        holder.subFeesRecycler.setAdapter(subItemAdapter);
    }

    /**
     * Only sets the field, which is read during binding, so rows already on screen change only
     * after they are rebound.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
