/*
 * Lists leave comment entries. Each row shows the student comment and a start-to-end date range,
 * converted from yyyy-MM-dd into dd-MMM, yyyy. The holder extends ChildViewHolder from the
 * expandable RecyclerView library, but this adapter treats it as a plain RecyclerView holder with
 * one view type.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.DetailsResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LeaveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<DetailsResponse.CommentEntry> leaves;
    Context context;

    private SimpleDateFormat displayFormat, parseFormat;

    public LeaveAdapter(Context c, List<DetailsResponse.CommentEntry> leaves) {
        this.context = c;
        this.leaves = leaves;

        // Both formats use Locale.US, so month abbreviations appear in English whatever the device
        // locale.
        displayFormat = new SimpleDateFormat("dd-MMM, yyyy", Locale.US);
        parseFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.leave_mgmt_row, parent, false);
        return new LeaveViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        LeaveViewHolder vh = (LeaveViewHolder) holder;
        DetailsResponse.CommentEntry l = leaves.get(position);

        vh.commentView.setText(l.getStudentComment());

        // The text is built in steps, so a parse failure leaves whatever was already appended. A
        // bad start date gives an empty string. A bad end date gives the start followed by " - ".
        // A valid pair gives "start - end " with a trailing space.
        String dates = "";
        try {
            Date d1 = parseFormat.parse(l.getStartDate());
            dates += displayFormat.format(d1) + " - ";

            Date d2 = parseFormat.parse(l.getEndDate());
            dates += displayFormat.format(d2) + " ";
        } catch (ParseException p) {
            p.printStackTrace();
        }
        vh.datesView.setText(dates);
    }

    /**
     * Caches the comment and date text views of one leave row.
     */
    public class LeaveViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {

        private TextView commentView, datesView;

        public LeaveViewHolder(View v) {
            super(v);
            commentView = v.findViewById(R.id.commentText);
            datesView = v.findViewById(R.id.dates);
        }

    }
}
