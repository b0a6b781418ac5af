/*
 * Renders communication threads, each row showing the subject, an unread count that also bolds the
 * title, one party's name and picture, a reformatted date, and an attachment marker. Taps go to
 * the CommunicationClickListener given at construction. onBindViewHolder reads one Alldetail per
 * position, and Glide loads the picture asynchronously while a progress bar shows. Both callbacks
 * of that load hide the bar. Ids and view types both equal the position, so each position has its
 * own view type.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.quaradex.parent.R;
import com.quaradex.parent.pojo.CommunicationGroup.Alldetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.CommunicationViewHolder> {

    /**
     * Receives every row tap with the bound position and item, so it must be non-null.
     */
    CommunicationClickListener clickListener;
    String defaultCount = "0";
    private List<Alldetail> items;
    private Context context;
    /*
     * Formats to parse the stored timestamp and to show the date
     * in the dd-MMM-yyyy format
     * */
    SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

    public CommunicationAdapter(Context context, List<Alldetail> items, CommunicationClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(final CommunicationViewHolder holder, final int position) {
        final Alldetail item = this.items.get(position);
        holder.titleView.setText(item.getSubject());

        // The counter arrives as a string; null, or a number of 0 or less, hides the badge and
        // uses the normal typeface, while "3" shows 3 and bolds the subject. A non-numeric string
        // makes Integer.parseInt throw NumberFormatException, which this method does not catch.
        if (item.getUnreadcounter() != null && Integer.parseInt(item.getUnreadcounter()) > 0) {
            holder.unreadView.setText(item.getUnreadcounter());
            holder.titleView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.unreadView.setVisibility(View.INVISIBLE);
            holder.titleView.setTypeface(Typeface.DEFAULT);
        }

        String dpPath;
        // When the sender field is "student" or "students", the receiver's picture and name are
        // shown; any other value shows the sender's. getSender() must be non-null because equals
        // is called on it.
        if (item.getSender().equals("student") || item.getSender().equals("students")) {
            // The path and file name are joined by string concatenation, so a null part becomes
            // the text "null" and dpPath itself is never null.
            dpPath = item.getReceiverdpPath() + item.getReceiverdp();
            holder.senderView.setText(item.getReceivername());
        } else {
            dpPath = item.getSenderdpPath() + item.getSenderdp();
            holder.senderView.setText(item.getSendername());
        }

        Log.e("Dp Path : ", dpPath);

        // Only an empty result, with both parts empty, skips the load and hides the progress bar.
        if (TextUtils.isEmpty(dpPath)) {
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            // Both listener callbacks return false, so Glide still places the loaded image, or the
            // contactimg error drawable, into senderImage. The callbacks only hide the progress
            // bar and, on success, fade the picture in over 450 ms. DiskCacheStrategy.RESOURCE
            // keeps the decoded image on disk.
            Glide.with(context).load(dpPath).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, final boolean isFirstResource) {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                    alphaAnimation.setDuration(450);
                    alphaAnimation.setInterpolator(new DecelerateInterpolator());
                    holder.senderImage.startAnimation(alphaAnimation);
                    holder.progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).apply(new RequestOptions().error(R.drawable.contactimg).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(holder.senderImage);
        }

        try {
            // Turns a timestamp matching yyyy-MM-dd hh:mm:ss into dd-MMM-yyyy with English month
            // abbreviations. A null or unparsable value is caught below and leaves the date blank
            // instead of ending the bind.
            final Date date = timestampFormat.parse(item.getAddDate());
            holder.timeView.setText(displayDateFormat.format(date));
        } catch (final Exception e) {
            e.printStackTrace();
            holder.timeView.setText("");
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position and item captured when the row was bound, not values looked
                // up at tap time.
                clickListener.onItemClick(position, item);
            }
        });

        //Display attachment icon only if it contains
        if (!TextUtils.isEmpty(item.getCommunicationAttachment())) {
            holder.attachIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.attachIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public CommunicationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommunicationViewHolder viewHolder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_communication_item, parent, false);
        viewHolder = new CommunicationViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify list slots, not threads.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView never rebinds a holder created for
        // a different row.
        return position;
    }

    public interface CommunicationClickListener {
        void onItemClick(int position, Alldetail x);
    }

    /**
     * Looks up all row views once when the holder is created, so onBindViewHolder only sets their
     * content.
     */
    public class CommunicationViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, senderView, timeView, typeView, unreadView;
        public ImageView attachmentIcon, attachIndicator, senderImage;
        public ProgressBar progressBar;
        public RelativeLayout rootLayout;

        public CommunicationViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_communication);
            senderView = view.findViewById(R.id.tv_sender);
            timeView = view.findViewById(R.id.tv_time);
            typeView = view.findViewById(R.id.tv_type);
            unreadView = view.findViewById(R.id.tv_unread);
            attachmentIcon = view.findViewById(R.id.img_attachment);
            attachIndicator = view.findViewById(R.id.imgAttach);
            senderImage = view.findViewById(R.id.img_dp);
            progressBar = view.findViewById(R.id.progress_bar);
            rootLayout = view.findViewById(R.id.lin_main);
        }
    }
}
