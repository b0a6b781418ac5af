/*
 * Supplies one thumbnail view per attachment string to an AdapterView, hiding the thumbnail for
 * entries that are exactly empty. Views are reused through a holder stored as the view's tag.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaradex.parent.R;

public class DownloadLinkAdapter extends BaseAdapter {
    String attachments[];
    LayoutInflater inflater;

    public DownloadLinkAdapter(Context context, String[] attachments) {
        inflater = LayoutInflater.from(context);
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        return attachments.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the attachment string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DownloadLinkViewHolder viewHolder = null;

        if (convertView == null) {
            // Inflated with no parent, so the row's root layout parameters are not resolved
            // against the AdapterView.
            convertView = inflater.inflate(R.layout.corner_attachment_layout, null);

            viewHolder = new DownloadLinkViewHolder();
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (DownloadLinkViewHolder) convertView.getTag();
        }

        // The thumbnail is looked up again on every call, including reused views whose holder
        // already has it.
        viewHolder.thumbnail = convertView.findViewById(R.id.img_download_link);

        viewHolder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning false leaves the long press unconsumed, so it still passes on to other
                // handling.
                return false;
            }
        });
        // Only an exactly empty string hides the thumbnail. Null and non-empty entries show it.
        if (attachments != null && attachments[position] != null && attachments[position].equalsIgnoreCase("") && attachments.length > 0) {
            viewHolder.thumbnail.setVisibility(View.GONE);
        } else {
            viewHolder.thumbnail.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class DownloadLinkViewHolder {
        ImageView thumbnail;
    }
}
