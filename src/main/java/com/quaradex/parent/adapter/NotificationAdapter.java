/*
 * Lists notifications and draws null entries as a loading row. getItemViewType maps null to type 0
 * and any notification to type 1, and onCreateViewHolder inflates the progress layout or the
 * notification layout to match. onBindViewHolder fills only notification rows: it reformats the
 * server time, tints read items and forwards taps to the listener.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.NotificationResponse.Notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    private List<Notification> items;
    /**
     * Server times are 24-hour ("HH") and are shown in 12-hour form with a marker ("hh" and "a"),
     * so 13:05:00 shows as 01:05 PM. Locale.US keeps month names and the AM/PM marker in English.
     */
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a", Locale.US);
    private SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Called on every tap through handleClick without a null check, so it must be set before rows
     * can be tapped.
     */
    public OnNotificationClickListener listener;

    public NotificationAdapter(Context context, List<Notification> items, OnNotificationClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private void handleClick(Notification notification, View v) {
        listener.onItemClick(notification);
    }

    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    // A null entry stands for the loading row
    public int getItemViewType(int position) {
        // items must be non-null here. RecyclerView calls this only for positions below
        // getItemCount, which is 0 for a null list.
        return this.items.get(position) == null ? 0 : 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Loading rows need no binding, so they fall through untouched.
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            final Notification notification = (Notification) this.items.get(position);
            Date date = null;
            try {
                // If parsing fails, date stays null and the raw server string is shown instead.
                date = this.serverFormat.parse(notification.getAddDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // isRead "1" gives the pressed colour and any other value gives white. Both cases set
            // the background, so a reused holder never keeps an old colour.
            notificationViewHolder.mainLayout.setBackgroundColor(this.context.getResources().getColor(notification.getIsRead().equals("1") ? R.color.listview_pressed : R.color.white));
            notificationViewHolder.dateText.setText(date == null ? notification.getAddDate() : this.displayFormat.format(date));
            notificationViewHolder.messageText.setText(notification.getNotification());
            notificationViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(notification, view);
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_loading, parent, false));
            default:
                return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_row, parent, false));
        }
    }

    private class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView messageText;
        RelativeLayout mainLayout;
        View rootView;

        private NotificationViewHolder(View itemView) {
            super(itemView);
            this.messageText = itemView.findViewById(R.id.notiText);
            this.dateText = itemView.findViewById(R.id.notiDate);
            this.mainLayout = itemView.findViewById(R.id.linMain);
            this.rootView = itemView;
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    public interface OnNotificationClickListener {
        void onItemClick(Notification notification);
    }
}
