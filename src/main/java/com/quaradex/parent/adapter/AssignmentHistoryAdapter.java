/*
 * Shows the history of an assignment as RecyclerView rows: who updated it, their comment, a status
 * label, the update time and any attached files. Attachments arrive as a JSON array string on each
 * history entry. onBindViewHolder parses that string into a list and, when the list is non-empty,
 * gives it to a nested AttachmentAdapter3 laid out in a four-column grid. Taps in any nested grid
 * go through dispatchAttachmentClick to the one OnHistoryAttachmentListener supplied to the
 * constructor.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.roomDB.Assignments.AssignmentHistory;
import com.quaradex.parent.utils.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AssignmentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<AssignmentHistory> items;
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    OnHistoryAttachmentListener listener;

    public AssignmentHistoryAdapter(Context context, List<AssignmentHistory> items, OnHistoryAttachmentListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Single exit point for attachment taps coming from all nested grids.
     */
    private void dispatchAttachmentClick(String attachment) {
        listener.onAttachmentClicked(attachment);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;

        AssignmentHistory item = items.get(position);

        viewHolder.updatedByView.setText(item.getUpdated_by_name());
        viewHolder.commentView.setText(item.getComment());
        String status;
        // "0", "1" and "2" map to submitted, approved and rejected; any other value is shown as
        // pending.
        if (item.getStatus().equalsIgnoreCase("0")) {
            status = context.getString(R.string.assignment_status_submitted);
        } else if (item.getStatus().equalsIgnoreCase("1")) {
            status = context.getString(R.string.assignment_status_approved);
        } else if (item.getStatus().equalsIgnoreCase("2")) {
            status = context.getString(R.string.assignment_status_rejected);
        } else {
            status = context.getString(R.string.assignment_status_pending);
        }
        viewHolder.statusView.setText(status);

        // Converts the stored timestamp to a 12-hour display form, so a time part of 14:05:00
        // shows as 02:05 PM after the date.
        viewHolder.dateView.setText(AppHelper.reformatDate(item.getUpdate_date(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a"));

        List<String> uris = new ArrayList<>();

        // If the text is not a JSON array, nothing is added. If reading an element fails, the
        // entries read before it are kept.
        try {
            JSONArray attachments = new JSONArray(item.getAttachment());
            for (int i = 0; i < attachments.length(); i++) {
                String file = attachments.getString(i);
                uris.add(file);
            }
        } catch (JSONException ignored) {
        }

        // Hint and grid are hidden together so rows without files take no extra space.
        if (uris.isEmpty()) {
            viewHolder.attachmentList.setVisibility(View.GONE);
            viewHolder.attachmentHint.setVisibility(View.GONE);
        } else {
            viewHolder.attachmentHint.setVisibility(View.VISIBLE);
            viewHolder.attachmentList.setVisibility(View.VISIBLE);
            // A new grid manager and adapter are created on each bind, so the nested list shows
            // this row's files even when the row view was used for another entry before.
            viewHolder.attachmentList.setLayoutManager(new GridLayoutManager(context, 4));
            AttachmentAdapter3 attachmentAdapter = new AttachmentAdapter3(context, uris, attachment -> {
                dispatchAttachmentClick(attachment);
            });
            viewHolder.attachmentList.setAdapter(attachmentAdapter);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.assignment_history_row, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    /**
     * Caches the row's views so binding does no lookups.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView commentView, statusView, dateView, updatedByView, attachmentHint;
        RecyclerView attachmentList;
        View itemView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            updatedByView = itemView.findViewById(R.id.txtName);
            commentView = itemView.findViewById(R.id.txtDescription);
            statusView = itemView.findViewById(R.id.txtStatus);
            dateView = itemView.findViewById(R.id.txtDate);
            attachmentHint = itemView.findViewById(R.id.hintAttachment);
            attachmentList = itemView.findViewById(R.id.recyclerAttachment);
            this.itemView = itemView;
        }
    }

    public interface OnHistoryAttachmentListener {
        void onAttachmentClicked(String file);
    }

}
