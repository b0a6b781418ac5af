/*
 * Displays a list of attachment strings as small RecyclerView cells that all show the same generic
 * attachment icon. Binding sets that icon and a click listener. The listener passes the cell's
 * string through dispatchClick to the OnAttachmentClickListener given to the constructor.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;

import java.util.List;

public class AttachmentAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> attachments;
    private OnAttachmentClickListener listener;

    public AttachmentAdapter3(Context context, List<String> attachments, OnAttachmentClickListener listener) {
        this.context = context;
        this.attachments = attachments;
        this.listener = listener;
    }

    /**
     * The tapped view is received but not passed on; the listener only gets the attachment string.
     */
    private void dispatchClick(String attachment, View view) {
        listener.onAttachmentClicked(attachment);
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof AttachmentViewHolder) {
            String file = attachments.get(position);
            AttachmentViewHolder holder = (AttachmentViewHolder) viewHolder;
            holder.thumbnail.setImageResource(R.drawable.attachement);
            // The click handler captures this position's string at bind time.
            holder.mainLayout.setOnClickListener(view -> dispatchClick(file, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The parent is passed only so the layout's params are resolved; RecyclerView attaches the
        // cell itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_history_attachment, viewGroup, false);
        return new AttachmentViewHolder(view);
    }


    public interface OnAttachmentClickListener {
        void onAttachmentClicked(String attachment);
    }

    public static class AttachmentViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        RelativeLayout mainLayout;

        public AttachmentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Holders are marked not recyclable, so RecyclerView inflates a new one rather than
            // reusing it for another position.
            setIsRecyclable(false);
            thumbnail = itemView.findViewById(R.id.img_profile);
            mainLayout = itemView.findViewById(R.id.rel_main);
        }
    }
}
