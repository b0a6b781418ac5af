/*
 * Shows gallery items as grid cells, each with a caption, a thumbnail and a progress spinner.
 * Thumbnails are loaded with Glide, and taps are reported by position to
 * OnGalleryItemClickListener. The thumbnail URL prefix is rebuilt on every bind from
 * NDKFiles.getBaseUrl() and a fixed path, then stored in the public baseUrl field. The spinner is
 * hidden whether Glide succeeds or fails, and failures fall back to a default image.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.api.gallery.GalleryItem;

import java.util.List;

public class GalleryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and overwritten during binding, so after the first bind it holds the thumbnail prefix
     * rather than the value passed to the constructor.
     */
    public String baseUrl;
    private Context context;
    private List<GalleryItem> galleryItems;
    private OnGalleryItemClickListener listener;

    public GalleryItemAdapter(Context context, List<GalleryItem> galleryItems, String baseUrl, OnGalleryItemClickListener listener) {
        this.galleryItems = galleryItems;
        this.context = context;
        this.listener = listener;
        this.baseUrl = baseUrl;
        // Ids are positions, so they stay tied to the same item only while items are not inserted,
        // removed or reordered.
        this.setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return galleryItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_gallery_item, parent, false);
                return new GalleryItemViewHolder(itemView);
        }
        // Not reached, since getItemViewType returns only 0.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GalleryItem category = galleryItems.get(position);
        Log.d("CategoryAdapter", "CategoryViewHolder: " + position);
        GalleryItemViewHolder viewHolder = (GalleryItemViewHolder) holder;

        viewHolder.captionView.setText(category.getCaption());
        // Replaces the constructor value on each bind. The thumbnail name is appended directly, so
        // the fixed path ends in a slash to separate them.
        baseUrl = NDKFiles.getBaseUrl() + "api/dl/tg/thumbs/";

        com.bumptech.glide.Glide.with(context)
                .load(baseUrl + category.getThumbnail())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Both callbacks only hide the spinner and return false, so Glide still
                        // places the loaded image or the error image into the view itself.
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .apply(new RequestOptions().error(R.drawable.default_img).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(viewHolder.imageView);

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time; DateGalleryAdapter pairs it with its
                // own album position.
                listener.onGalleryItemClick(position);
            }
        });
    }

    public interface OnGalleryItemClickListener {
        void onGalleryItemClick(int position);
    }

    public static class GalleryItemViewHolder extends RecyclerView.ViewHolder {
        TextView captionView;
        ImageView imageView;
        RelativeLayout itemLayout;
        ProgressBar progressBar;

        public GalleryItemViewHolder(View itemView) {
            super(itemView);
            // With recycling off, each cell stays bound to one item, so the Glide callbacks always
            // hide the spinner of the cell that started the load.
            setIsRecyclable(false);
            progressBar = itemView.findViewById(R.id.mProgrss);
            captionView = itemView.findViewById(R.id.tv_caption);
            imageView = itemView.findViewById(R.id.img_image);
            itemLayout = itemView.findViewById(R.id.rel_main);
        }
    }
}
