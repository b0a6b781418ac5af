/*
 * Shows a list of attachment paths whose first row is an add button and whose other rows are
 * thumbnails with a remove control. Images are loaded by Glide and other files get a generic icon.
 * Every tap goes through the single OnDocumentActionListener callback as a position, an action
 * string ("ADD", "view" or "remove") and the path, or null for the add row.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaradex.parent.R;
import com.quaradex.parent.utils.FileUtility;

import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Its size is the row count, and index 0 is drawn as the add row, so the entry at index 0 is
     * never read; real documents are expected from index 1 on.
     */
    private List<String> attachmentPaths;
    private OnDocumentActionListener listener;

    public DocumentListAdapter(Context context, List<String> attachmentPaths, OnDocumentActionListener listener) {
        this.context = context;
        this.attachmentPaths = attachmentPaths;
        this.listener = listener;
    }

    // The first row is the "add" button, the rest show documents
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;

        return 0;
    }

    @Override
    public int getItemCount() {
        // The count includes the add row: a list of three entries gives the add button plus two
        // documents, and an empty list shows nothing, not even the add button.
        return attachmentPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View docItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_show_document, parent, false);
                return new DocumentViewHolder(docItemView);

            case 1:
                View addBtnView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_add_document, parent, false);
                return new AddDocumentViewHolder(addBtnView);
        }

        // Not reached, because getItemViewType only returns 0 or 1.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof DocumentViewHolder) {
            final String path = attachmentPaths.get(position);
            DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;

            // FileUtility.isImageFile decides from the path alone. Matching files are
            // center-cropped by Glide with its automatic disk cache, and all others show the
            // attachment icon.
            if (FileUtility.isImageFile(path))
                com.bumptech.glide.Glide.with(context)
                        .load(path)
                        .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(documentViewHolder.imageView);
            else
                documentViewHolder.imageView.setImageResource(R.drawable.attachement);

            // The listeners capture the bound position and path, so the reported position counts
            // the add row; the first document reports 1.
            documentViewHolder.removeButton.setOnClickListener(view -> onRemoveClicked(position, path, view));
            documentViewHolder.rowContainer.setOnClickListener(view -> onViewClicked(position, path, view));

        } else {
            AddDocumentViewHolder addDocumentViewHolder = (AddDocumentViewHolder) holder;
            addDocumentViewHolder.container.setOnClickListener(view -> onAddClicked(position, view));
        }
    }

    private void onRemoveClicked(int position, String path, View view) {
        // The listener tells the actions apart by these strings, so their case matters: "remove"
        // and "view" are lower case while "ADD" is upper case.
        listener.onActionSelected(position, "remove", path);
    }

    private void onViewClicked(int position, String path, View view) {
        listener.onActionSelected(position, "view", path);
    }

    private void onAddClicked(int position, View view) {
        listener.onActionSelected(position, "ADD", null);
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, removeButton;
        RelativeLayout rowContainer;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            // Recycling is disabled for both holder types, so each row keeps the views and
            // listeners it was first bound with.
            setIsRecyclable(false);
            imageView = itemView.findViewById(R.id.img_profile);
            removeButton = itemView.findViewById(R.id.img_remove);
            rowContainer = itemView.findViewById(R.id.rel_main);
        }
    }

    public static class AddDocumentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;

        public AddDocumentViewHolder(View itemView) {
            super(itemView);
            setIsRecyclable(false);
            container = itemView.findViewById(R.id.rel_main);
        }
    }

    public interface OnDocumentActionListener {
        /**
         * data carries the tapped path, or null for the add action.
         */
        void onActionSelected(int position, String action, String data);
    }
}
