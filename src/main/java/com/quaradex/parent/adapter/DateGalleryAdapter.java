/*
 * Lists albums grouped by date, each row showing the album's date and a three-column grid of its
 * items. Every bind builds a fresh GalleryItemAdapter for the nested grid and passes baseUrl to it
 * unchanged. A tap on an inner item is forwarded to the outer listener as a pair of album position
 * and item position.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.gallery.Album;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String baseUrl;
    private Context context;
    private List<Album> categories;
    private OnCategoryItemClickListener listener;

    public DateGalleryAdapter(Context context, List<Album> categories, String baseUrl, OnCategoryItemClickListener listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
        this.baseUrl = baseUrl;
        // Item ids are positions (see getItemId), so they stay tied to the same album only while
        // the list is not reordered, inserted into or removed from.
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
        // The id equals the position, so the album at index 2 has id 2.
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gallery_datewise, parent, false);
                return new DateViewHolder(itemView);
        }
        // getItemViewType returns only 0, so the switch always takes case 0 and this return is not
        // reached.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Album category = categories.get(position);
        Log.d("CategoryAdapter", "CategoryViewHolder: " + position);
        DateViewHolder viewHolder = (DateViewHolder) holder;

        // Stays empty if the album date is not in yyyy-MM-dd form. Otherwise it is rewritten as
        // day, US month abbreviation and four-digit year.
        String dateStr = "";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(category.getDate());
            dateStr = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        viewHolder.dateView.setText(dateStr);
        // A new layout manager and a new inner adapter are set on every bind. Since DateViewHolder
        // turns recycling off, each row keeps its own nested list.
        viewHolder.albumList.setLayoutManager(new GridLayoutManager(context, 3));
        viewHolder.albumList.setHasFixedSize(true);
        viewHolder.albumList.setAdapter(new GalleryItemAdapter(context, category.getItems(), baseUrl, new GalleryItemAdapter.OnGalleryItemClickListener() {
            @Override
            public void onGalleryItemClick(int itemPosition) {
                // position is the album index captured when this row was bound, paired with the
                // item index reported by the inner grid.
                listener.onCategoryItemClick(position, itemPosition);
            }
        }));
    }


    public interface OnCategoryItemClickListener {
        void onCategoryItemClick(int categoryPosition, int itemPosition);
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        RecyclerView albumList;

        public DateViewHolder(View itemView) {
            super(itemView);
            // With recycling off, a holder and its nested grid are never reused for a different
            // album.
            setIsRecyclable(false);
            albumList = itemView.findViewById(R.id.list_album);
            dateView = itemView.findViewById(R.id.tv_date);
        }
    }
}
