/*
 * Shows each NotificationInfo as a notification_row with its text only. The holder finds the
 * message and date views once; every bind sets the message, hides the date view and sets a click
 * handler that passes the entry to the listener. A null list counts as empty.
 */
package com.quaradex.parent.api.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.model.dashboard.NotificationInfo;

import java.util.List;

/**
 * The overview's short notification list, built from the dashboard reply. Its entries have no date
 * and no read flag, unlike the paged list of adapter.NotificationAdapter, so a row shows only the
 * text. A tap hands the entry to the listener.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private List<NotificationInfo> items;
    private OnNotificationClickListener listener;

    public NotificationAdapter(List<NotificationInfo> items, OnNotificationClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        final NotificationInfo notification = items.get(position);
        holder.messageText.setText(notification.getNotification());
        // Hidden on every bind because these entries carry no date.
        holder.dateText.setVisibility(View.GONE);
        // The listener is called without a null check, so the adapter must be built with a
        // non-null listener.
        holder.itemView.setOnClickListener(view -> listener.onNotificationClick(notification));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads from it.
        return items == null ? 0 : items.size();
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(NotificationInfo notificationInfo);
    }

    /**
     * Inner class; it keeps no adapter state of its own.
     */
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView dateText;

        NotificationViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.notiText);
            dateText = itemView.findViewById(R.id.notiDate);
        }
    }
}
