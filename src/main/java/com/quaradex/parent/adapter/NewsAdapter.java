/*
 * Lists news items with a title, a reformatted date and a banner image, and opens ViewNewsActivity
 * with the item's data when a row is tapped. onBindViewHolder formats the date, resets
 * imageBaseUrl from NDKFiles.getBaseUrl() and starts a Glide load. The tap handler builds its URL
 * from that same field. Ids and view types both equal the position, so each position has its own
 * view type.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.quaradex.parent.R;
import com.quaradex.parent.ViewNewsActivity;
import com.quaradex.parent.api.news.NewsItem;
import com.quaradex.parent.retrofit.NDKFiles;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<NewsItem> newsItems;

    SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * Set by the constructor, but every bind overwrites it with NDKFiles.getBaseUrl() plus
     * "api/dl/nw/", so the constructor's value only reaches the first bind's log line.
     */
    String imageBaseUrl = "";

    public NewsAdapter(Context context, List<NewsItem> newsItems,String imageBaseUrl) {
        this.context = context;
        this.newsItems = newsItems;
        this.imageBaseUrl = imageBaseUrl;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return newsItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
        final NewsItem item = newsItems.get(position);

        newsViewHolder.titleView.setText(item.getTitle());
        String dateString = "";
        try {
            // Converts yyyy-MM-dd into dd-MMM-yyyy with English month abbreviations; if parsing
            // fails, dateString stays empty and the date view shows nothing.
            Date date = isoDateFormat.parse(item.getNewsDate());
            dateString = displayDateFormat.format(date);
        } catch (Exception exp) {
            Log.e("date Parse Exeption :", exp.getMessage());
        }
        newsViewHolder.dateView.setText(dateString);

        // Logs the URL built from the field's value before this bind reassigns it.
        Log.e("Image URL :", imageBaseUrl + item.getImageName());
        imageBaseUrl = NDKFiles.getBaseUrl() + "api/dl/nw/";

        // Both listener callbacks return false, so Glide still sets the loaded image, or
        // default_img on failure, into bannerImage. default_img also shows while loading. Only a
        // load that Glide reports as its first resource fades in, over 250 ms.
        Glide.with(context)
                .load(imageBaseUrl + item.getImageName())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, final boolean isFirstResource) {
                        if (isFirstResource) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
                            alphaAnimation.setDuration(250);
                            alphaAnimation.setInterpolator(new DecelerateInterpolator());
                            newsViewHolder.bannerImage.startAnimation(alphaAnimation);
                            return false;
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(new RequestOptions().placeholder(R.drawable.default_img).error(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(newsViewHolder.bannerImage);

        newsViewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageBaseUrl is read at tap time, not bind time. ViewNewsActivity receives the
                // full image URL, the HTML body, the title, and under "news" the string that
                // com.google.gson.Gson().toJson returns for the item.
                Bundle bundle = new Bundle();
                bundle.putString("image_path", imageBaseUrl + item.getImageName());
                bundle.putString("html_data", item.getHtmlData());
                bundle.putString("title", item.getTitle());
                bundle.putString("news", new com.google.gson.Gson().toJson(item));
                context.startActivity(new Intent(context, ViewNewsActivity.class).putExtras(bundle));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewsViewHolder newsViewHolder;
        View v = LayoutInflater.from(context)
                .inflate(R.layout.row_news, parent, false);
        newsViewHolder = new NewsViewHolder(v);
        return newsViewHolder;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify list slots, not news items.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the row it was
        // created for.
        return position;
    }

    /**
     * Looks up the row's views once per holder; the extra itemView field keeps the inflated root
     * as well.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, dateView;
        ImageView bannerImage;
        RelativeLayout rootLayout;
        View itemView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_date);
            bannerImage = itemView.findViewById(R.id.img_banner);
            rootLayout = itemView.findViewById(R.id.rel_main);
            this.itemView = itemView;
        }
    }
}
