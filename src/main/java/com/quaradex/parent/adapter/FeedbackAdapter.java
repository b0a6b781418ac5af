/*
 * Shows a numbered list of quiz questions, each with four radio-style options, and records the
 * choice on the question itself. A tap sets the question's public result field to one letter (E,
 * G, A or P) and asks for that row to be bound again. onBindViewHolder then sets all four radio
 * images from that field, so result is the only place the selection is kept. Item ids and view
 * types equal the position.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.QuizQuestion;

import java.util.List;
import java.util.Locale;

public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Held by reference, so choices written into the QuizQuestion objects are visible to whoever
     * built the list. A null list shows no rows.
     */
    private List<QuizQuestion> items;

    private class FeedbackViewHolder extends RecyclerView.ViewHolder {
        TextView criteriaText;
        TextView serialText;
        LinearLayout option1Layout, option2Layout, option3Layout, option4Layout;
        ImageView image1, image2, image3, image4;
        View rootView;

        private FeedbackViewHolder(View itemView) {
            super(itemView);
            this.criteriaText = itemView.findViewById(R.id.txtCriteria);
            this.serialText = itemView.findViewById(R.id.txtSerialNumber);
            this.option1Layout = itemView.findViewById(R.id.option1);
            this.option2Layout = itemView.findViewById(R.id.option2);
            this.option3Layout = itemView.findViewById(R.id.option3);
            this.option4Layout = itemView.findViewById(R.id.option4);
            this.image1 = itemView.findViewById(R.id.img1);
            this.image2 = itemView.findViewById(R.id.img2);
            this.image3 = itemView.findViewById(R.id.img3);
            this.image4 = itemView.findViewById(R.id.img4);
            this.rootView = itemView;

        }
    }

    public FeedbackAdapter(Context context, List<QuizQuestion> items) {
        this.context = context;
        this.items = items;
        // Combined with getItemId returning the position, each row's id is its index.
        this.setHasStableIds(true);
    }


    /**
     * Each select method writes one letter and calls notifyItemChanged, so RecyclerView binds that
     * position again and redraws its radios. The four methods differ only in the letter, and v is
     * unused.
     */
    private void selectExcellent(QuizQuestion item, int position, View v) {
        item.result = "E";
        this.notifyItemChanged(position);
    }
    private void selectGood(QuizQuestion item, int position, View v) {
        item.result = "G";
        this.notifyItemChanged(position);
    }

    private void selectAverage(QuizQuestion item, int position, View v) {
        item.result = "A";
        this.notifyItemChanged(position);
    }
    private void selectPoor(QuizQuestion item, int position, View v) {
        item.result = "P";
        this.notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        FeedbackViewHolder feedbackViewHolder = (FeedbackViewHolder) holder;
        final QuizQuestion item = (QuizQuestion) this.items.get(position);

        // Numbering starts at 1, so position 0 shows "1.". Locale.ENGLISH keeps Western digits
        // whatever the device locale.
        feedbackViewHolder.serialText.setText(String.format(Locale.ENGLISH,"%d.", position+1));
        feedbackViewHolder.criteriaText.setText(item.getQuestion());
        // The comparison ignores case, so "e" also selects the first option. A null result selects
        // none, because equalsIgnoreCase(null) is false. result holds one letter, so at most one
        // image shows as selected.
        feedbackViewHolder.image1.setImageResource("E".equalsIgnoreCase(item.result) ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
        feedbackViewHolder.image2.setImageResource("G".equalsIgnoreCase(item.result) ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
        feedbackViewHolder.image3.setImageResource("A".equalsIgnoreCase(item.result) ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);
        feedbackViewHolder.image4.setImageResource("P".equalsIgnoreCase(item.result) ? R.drawable.ic_radio_selected : R.drawable.ic_radio_unselected);

        // Listeners are attached on every bind with this bind's item and position, replacing those
        // from any earlier bind.
        feedbackViewHolder.option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectExcellent(item, position, v);
            }
        });
        feedbackViewHolder.option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectGood(item, position, v);
            }
        });
        feedbackViewHolder.option3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAverage(item, position, v);
            }
        });
        feedbackViewHolder.option4Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPoor(item, position, v);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.row_ptm_feedback_item, parent, false);
        return new FeedbackViewHolder(v);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the same position.
        // onCreateViewHolder inflates the same layout for every type.
        return position;
    }
}
