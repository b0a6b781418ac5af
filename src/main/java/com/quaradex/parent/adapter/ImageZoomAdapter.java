/*
 * Pages gallery items in a ViewPager as zoomable photos. instantiateItem inflates a page and loads
 * the image with Glide from baseUrl plus the item's file path. It shows the caption when one is
 * present and wires a download button to the DownloadClickListener. destroyItem removes the page
 * again. destroyItem and isViewFromObject cast the page object to RelativeLayout, so the root of
 * pager_img_zoom_item must be a RelativeLayout.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quaradex.parent.R;
import com.quaradex.parent.api.gallery.GalleryItem;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class ImageZoomAdapter extends PagerAdapter {


    Context context;
    String label;
    LayoutInflater inflater;
    ArrayList<? extends GalleryItem> items;
    DownloadClickListener listener;
    /**
     * Prefix joined to each item's file path to form the image URL. It is also the full URL given
     * to the download listener.
     */
    String baseUrl="";





    public ImageZoomAdapter(Context context, ArrayList<? extends GalleryItem> items, String baseUrl, DownloadClickListener downloadClickListener) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.label = label;
        this.items = items;
        this.baseUrl = baseUrl;
        this.listener = downloadClickListener;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the page view returned by instantiateItem, which is removed when the pager
        // discards the page.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        // A null item list yields zero pages instead of throwing.
        if (items != null) {

            return items.size();
        }
        return 0;
    }


    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = inflater.inflate(R.layout.pager_img_zoom_item,
                container, false);
        final PhotoView photoView = itemView.findViewById(R.id.mImageView);
        final ProgressBar progress = itemView.findViewById(R.id.mProgress);
        final TextView caption = itemView.findViewById(R.id.tv_caption);
        ImageView downloadImage = itemView.findViewById(R.id.img_download);

        String desc = items.get(position).getCaption().replace("\"\"", "");
        // The emptiness check uses the raw caption, while the shown text has every pair of double
        // quotes removed. For example, Sports ""Day"" is displayed as Sports Day.
        if (!items.get(position).getCaption().equalsIgnoreCase("")) {

            caption.setText(items.get(position).getCaption().replace("\"\"", ""));
            caption.setVisibility(View.VISIBLE);
        } else {
            caption.setVisibility(View.GONE);
        }


        // The progress indicator is hidden once loading ends, whether it failed or succeeded
        Glide.with(context).load(baseUrl + items.get(position).getFilePath()).listener(new RequestListener<Drawable>() {


            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progress.setVisibility(View.GONE);


                // Returning false lets Glide go on with its default handling, so the default_img
                // error drawable is set on the PhotoView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progress.setVisibility(View.GONE);

                // Returning false lets Glide place the image in the PhotoView. The request also
                // caches the decoded resource on disk (DiskCacheStrategy.RESOURCE).
                return false;
            }
        }).apply(new RequestOptions()
                .error(R.drawable.default_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ).into(photoView);

        downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes two values: the item's file path on its own and the full URL built from
                // baseUrl and that path.
                listener.onDownloadClick(items.get(position).getFilePath(), baseUrl + items.get(position).getFilePath());
            }
        });
        // PagerAdapter requires the page to be added to the container here. The same view is
        // returned as the page's key object.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so a match is a reference comparison.
        return view == ((RelativeLayout) object);
    }


    public interface DownloadClickListener {
        void onDownloadClick(String path, String fileUrl);
    }
}
