/*
 * Shows a strip of attachment rows headed by an "add" row, and reports each tap to one listener as
 * a position, an action string and an attachment. getItemViewType gives position 0 the add type,
 * onCreateViewHolder inflates the matching layout for each type, and onBindViewHolder fills the
 * row and wires its clicks. The list is held by reference and its size is the row count, so the
 * entry at index 0 is never drawn as an attachment because the add row takes its slot.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.quaradex.parent.R;
import com.quaradex.parent.pojo.communication.CommunicationAttachment;
import com.quaradex.parent.utils.FileUtility;

import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommunicationAttachment> items;
    private Context context;
    /**
     * Receives every action. It is called without a null check, so the constructor needs a
     * non-null listener.
     */
    private AttachmentActionListener listener;

    public interface AttachmentActionListener {
        /**
         * action is "remove", "view" or "ADD"; position is the adapter position captured when the
         * row was bound.
         */
        void onAction(int position, String action, CommunicationAttachment attachment);
    }

    public static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mainLayout;
        ImageView removeImage;
        ImageView profileImage;

        public AttachmentViewHolder(View v) {
            super(v);
            // Marks the holder as not recyclable, so RecyclerView keeps it out of its reuse pool
            // while this flag is set.
            this.setIsRecyclable(false);
            this.profileImage = v.findViewById(R.id.img_profile);
            this.removeImage = v.findViewById(R.id.img_remove);
            this.mainLayout = v.findViewById(R.id.rel_main);
        }
    }

    public static class AddAttachmentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout addLayout;

        public AddAttachmentViewHolder(View v) {
            super(v);
            this.setIsRecyclable(false);
            this.addLayout = v.findViewById(R.id.rel_main);
        }
    }

    public AttachmentAdapter(Context context, List<CommunicationAttachment> items, AttachmentActionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    private void onRemoveClick(int position, CommunicationAttachment attachment, View v) {
        listener.onAction(position, "remove", attachment);
    }

    private void onViewClick(int position, CommunicationAttachment attachment, View v) {
        listener.onAction(position, "view", attachment);
    }

    private void onAddClick(int position, View v) {
        // The add row has no attachment of its own, so the listener gets a fresh empty
        // CommunicationAttachment instead of null.
        listener.onAction(position, "ADD", new CommunicationAttachment());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not even the add row.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AttachmentViewHolder) {
            final CommunicationAttachment attachment = items.get(position);
            AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) holder;
            // Only attachments that isIs_added() does not flag and FileUtility.isImageFile
            // recognises get a Glide thumbnail, center-cropped with automatic disk caching. Every
            // other attachment shows the generic attachment drawable.
            if (!attachment.isIs_added() && FileUtility.isImageFile(attachment.getAttachment())) {
                com.bumptech.glide.Glide.with(context).load(attachment.getAttachment()).apply(((RequestOptions) new RequestOptions().centerCrop()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)).into(attachmentViewHolder.profileImage);
            } else {
                attachmentViewHolder.profileImage.setImageResource(R.drawable.attachement);
            }
            attachmentViewHolder.removeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final bind-time value, so the listener gets that index even
                    // if the list shifts before the row is bound again.
                    onRemoveClick(position, attachment, v);
                }
            });
            attachmentViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClick(position, attachment, v);
                }
            });
            return;
        }
        // Any holder that is not an attachment holder must be the add holder, because
        // onCreateViewHolder creates only these two kinds.
        AddAttachmentViewHolder addAttachmentViewHolder = (AddAttachmentViewHolder) holder;
        addAttachmentViewHolder.addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddClick(position, v);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 0 is an attachment row and type 1 the add row. getItemViewType returns only these
        // two, so this adapter's own types never reach the default branch.
        switch (viewType) {
            case 0: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_show_document, parent, false);
                return new AttachmentViewHolder(v);
            }
            case 1: {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_document, parent, false);
                return new AddAttachmentViewHolder(v);
            }
            default:
                return null;
        }
    }

    // The first row is the "add" button
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 0;
    }
}
