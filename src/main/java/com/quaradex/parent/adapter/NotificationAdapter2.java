/*
 * Renders feed entries with a date, an optional title, a type label, an image and an attachment
 * link. Each bind reformats the entry date and renders the description as HTML. Each optional part
 * is hidden when its string is empty. Images are fetched with Glide from baseUrl plus the image
 * name behind a spinner, fading in on the first load. Only the attachment area is clickable, and a
 * tap passes the whole item to OnNotificationClickListener.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.quaradex.parent.R;
import com.quaradex.parent.api.admission.AdmissionItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<AdmissionItem> notifications;
    OnNotificationClickListener listener;
    String baseUrl;
    /**
     * Two formatters shared by all binds: the second parses entry timestamps written as
     * year-month-day hour:minute:second, and the first prints only day, US month abbreviation and
     * year, so the time of day is dropped.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public NotificationAdapter2(Context context, List<AdmissionItem> notifications, String baseUrl, OnNotificationClickListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View notificationView = LayoutInflater.from(context).inflate(R.layout.row_feed, parent, false);
        return new NotificationViewHolder(notificationView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        AdmissionItem notification = notifications.get(position);

        //Date Formatting
        String dateStr = "";
        // A date that does not match the input pattern leaves the label empty instead of failing
        // the bind.
        try {
            Date date = isoDateFormat.parse(notification.getDate());
            dateStr = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        viewHolder.dateView.setText(dateStr);

        // The description is rendered as HTML, so any tags in it become formatting rather than
        // literal text.
        viewHolder.descriptionView.setText(Html.fromHtml(notification.getDescription()));

        // Title, type, image and attachment are each tested with isEmpty, so each must be non-null
        // or the bind throws; an empty string hides that part.
        if (notification.getTitle().isEmpty()) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            // The title is trimmed before display, while the type is shown as it is.
            viewHolder.titleView.setText(notification.getTitle().trim());
            viewHolder.titleView.setVisibility(View.VISIBLE);
        }
        if (notification.getType().isEmpty()) {
            viewHolder.typeView.setVisibility(View.GONE);
        } else {
            viewHolder.typeView.setText(notification.getType());
            viewHolder.typeView.setVisibility(View.VISIBLE);
        }
        // Visibility is set in both branches because RecyclerView reuses holders; a row that
        // showed an image must hide it when rebound to an entry without one.
        if (notification.getImage().isEmpty()) {
            viewHolder.imageContainer.setVisibility(View.GONE);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            viewHolder.imageContainer.setVisibility(View.VISIBLE);
            // The spinner stays visible until one of the Glide callbacks below hides it.
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context)
                    .load(baseUrl + notification.getImage())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure only the spinner is hidden, since the request options set
                            // no error image.
                            viewHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // The 250 ms fade runs only when Glide reports the first resource of
                            // the request, so an image arriving as a later resource appears
                            // without animation.
                            if (isFirstResource) {
                                final AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                                animation.setDuration(250);
                                animation.setInterpolator(new DecelerateInterpolator());

                                viewHolder.imageView.startAnimation(animation);
                            }
                            // Returning false lets Glide put the drawable into imageView itself.
                            viewHolder.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(viewHolder.imageView);
        }
        // Only visibility changes here. The click listener below is set either way, and a layout
        // that is gone receives no taps.
        if (notification.getAttachment().isEmpty()) {
            viewHolder.attachmentLayout.setVisibility(View.GONE);
        } else {
            viewHolder.attachmentLayout.setVisibility(View.VISIBLE);
        }

        viewHolder.attachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured at each bind, so the listener receives the entry this row
                // currently shows.
                listener.onNotificationClick(notification);
            }
        });

    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {

        TextView typeView, dateView, descriptionView, titleView;
        RelativeLayout attachmentLayout, imageContainer;
        ImageView imageView;
        ProgressBar progressBar;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            typeView = itemView.findViewById(R.id.tv_notif_type);
            dateView = itemView.findViewById(R.id.tv_notif_date);
            titleView = itemView.findViewById(R.id.tv_notif_title);
            descriptionView = itemView.findViewById(R.id.tv_notif_desc);
            attachmentLayout = itemView.findViewById(R.id.rel_attachment);
            imageContainer = itemView.findViewById(R.id.rel_notif_image);
            imageView = itemView.findViewById(R.id.img_notif_image);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(AdmissionItem item);
    }
}
