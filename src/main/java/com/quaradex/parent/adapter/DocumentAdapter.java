/*
 * Lists attachments in a RecyclerView whose first row is an add button and whose other rows show
 * one attachment each. Row n binds items.get(n), so the entry at index 0 only takes the add
 * button's slot and is never displayed as a document. Image files are decoded from disk into the
 * thumbnail; other files get a generic icon. Every user action is reported through
 * ActionListener.onItemAction with the row position, an action string and the item, and changes to
 * the list are left to the caller.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.Attachment;

import java.io.File;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Attachment> items;
    private ActionListener listener;

    public DocumentAdapter(Context context, List<Attachment> items, ActionListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof DocumentViewHolder) {
            final Attachment item = items.get(position);
            Log.d("CategoryAdapter", "CategoryViewHolder: " + position);

            Log.e("File Path: ",item.toString());

            final DocumentViewHolder holder = (DocumentViewHolder) viewHolder;


            // The extension is tested case-insensitively on the item's text form, while the bitmap
            // is read from getFilePath(). ".jpeg" needs its own branch because it does not contain
            // ".jpg". When the file does not exist, the thumbnail stays as the layout defines it.
            if (item.toString().toLowerCase().contains(".jpg")) {
                File imgFile = new File(item.getFilePath());
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    holder.profileImage.setImageBitmap(myBitmap);
                }
            } else if (item.toString().toLowerCase().contains(".jpeg")) {
                File imgFile = new File(item.getFilePath());
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    holder.profileImage.setImageBitmap(myBitmap);
                }
            } else if (item.toString().toLowerCase().contains(".png")) {
                File imgFile = new File(item.getFilePath());
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    holder.profileImage.setImageBitmap(myBitmap);
                }
            } else {
                // Non-image files get the attachment icon on the primary colour background.
                holder.profileImage.setImageResource(R.drawable.attach);
                holder.profileImage.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            }

            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener tells actions apart by exact strings: "remove", "view" and
                    // "ADD".
                    listener.onItemAction(position, "remove", item);
                }
            });

            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap reports "view" only when the item says it is viewable; otherwise the
                    // tap does nothing.
                    if (item.isViewable())
                        listener.onItemAction(position, "view", item);
                }
            });
            // The caption field is in the layout but is hidden on every document row.
            holder.caption.setVisibility(View.GONE);
        }else{
            AddViewHolder categoryViewHolder = (AddViewHolder) viewHolder;

            categoryViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add row sends a new empty Attachment, not the list entry at this
                    // position.
                    listener.onItemAction(position, "ADD", new Attachment());
                }
            });
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns 0 or 1, so this adapter's own view types never reach the
        // null return after the switch.
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_show_sodument, viewGroup, false);
                return new DocumentViewHolder(view1);
            case 1:
                View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_add_document, viewGroup, false);
                return new AddViewHolder(view2);
        }
        return null;
    }

    public static class DocumentViewHolder extends RecyclerView.ViewHolder{

        EditText caption;
        ImageView profileImage, removeButton;
        RelativeLayout mainLayout;

        public DocumentViewHolder(@NonNull View itemView) {
            super(itemView);
            // Not recyclable, so each position gets a freshly inflated holder and no thumbnail
            // from another row carries over.
            setIsRecyclable(false);
            caption = itemView.findViewById(R.id.et_caption);
            profileImage = itemView.findViewById(R.id.img_profile);
            removeButton = itemView.findViewById(R.id.img_remove);
            mainLayout = itemView.findViewById(R.id.rel_main);
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder{

        RelativeLayout layout;
        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            setIsRecyclable(false);
            layout = itemView.findViewById(R.id.rel_main);
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, matching setHasStableIds(true) in the constructor; removing an item
        // shifts the id of every later row.
        return position;
    }

    // The first row is the "add document" button (type 1), all others show a document (type 0).
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public interface ActionListener{
        void onItemAction(int position, String action, Attachment item);
    }

}
