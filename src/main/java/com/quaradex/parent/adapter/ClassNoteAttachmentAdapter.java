/*
 * Shows one row per class-note attachment name, labelled with its 1-based number, and opens the
 * attachment in WebviewActivity when its icon is tapped. RecyclerView calls onCreateViewHolder to
 * inflate row_classnote_attachment into an AttachmentViewHolder, then onBindViewHolder to fill
 * that holder. The tap handler reads the shared attachments list and the mutable baseUrl field at
 * tap time. Item ids and view types both equal the position, so every row position gets its own
 * view type.
 */
package com.quaradex.parent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;
import com.quaradex.parent.retrofit.NDKFiles;

import java.text.SimpleDateFormat;
import java.util.List;

public class ClassNoteAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Attachment file names, each used as a URL suffix and as the file name passed to
     * WebviewActivity; the list size sets the row count.
     */
    List<String> attachments;
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    boolean hasLoaded = false;
    boolean isRefreshing = false;


    /**
     * Prefix joined with each file name; the click handler reassigns it, so its value can change
     * after the first valid tap.
     */
    String baseUrl;

    public ClassNoteAttachmentAdapter(Context context, List<String> attachments, String baseUrl) {
        this.context = context;
        this.attachments = attachments;
        this.baseUrl = baseUrl;
        setHasStableIds(true);
    }


    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        AttachmentViewHolder attachmentViewHolder = (AttachmentViewHolder) holder;
        // Fills the classnote_attachment_number format with the position plus one, so the row at
        // position 0 shows 1.
        attachmentViewHolder.countText.setText(String.format(context.getString(R.string.classnote_attachment_number), String.valueOf(position + 1)));

        attachmentViewHolder.attachmentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on baseUrl as it stands at tap time, before the reassignment
                // below; a string that URLUtil.isValidUrl rejects shows the alert instead of
                // opening anything.
                if (URLUtil.isValidUrl(baseUrl + attachments.get(position))) {
                    Log.d("Attachment URL :: ", baseUrl + attachments.get(position));
                    // From here on, baseUrl holds NDKFiles.getBaseUrl() plus "api/dl/cn/". The
                    // opened URL and every later check and tap use that value.
                    baseUrl = NDKFiles.getBaseUrl() + "api/dl/cn/";
                    context.startActivity(WebviewActivity.createIntentWithFileName(context, baseUrl + attachments.get(position), attachments.get(position),"cn"));
                } else {
                    // Invalid URL path: an alert titled with the app name and the
                    // assignment_invalid_url text, whose OK button only dismisses it.
                    new SweetAlertDialog(context)
                            .setTitleText(context.getString(R.string.app_name))
                            .setContentText(context.getString(R.string.assignment_invalid_url))
                            .setConfirmText(context.getString(R.string.button_ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).show();
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AttachmentViewHolder attachmentViewHolder;
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_classnote_attachment, parent, false);
        attachmentViewHolder = new AttachmentViewHolder(v);
        return attachmentViewHolder;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    /**
     * Ids equal positions, so an id names a slot in the list rather than a particular attachment.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView only reuses a
     * holder for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the tappable icon and the number label once per holder, so binding only sets text
     * and the listener.
     */
    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        ImageView attachmentIcon;
        TextView countText;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.tv_no_of);
            attachmentIcon = itemView.findViewById(R.id.img_attachment);
        }
    }
}
