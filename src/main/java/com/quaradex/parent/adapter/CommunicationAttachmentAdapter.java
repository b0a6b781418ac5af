/*
 * Shows a numbered attachment label for each file name and opens the file in WebviewActivity on
 * tap, using the base URL given to the constructor plus the name. A null or empty name collapses
 * its row's container. This adapter keeps the default view types and ids, so RecyclerView recycles
 * holders across positions. For that reason, onBindViewHolder sets the container's visibility in
 * both branches.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;
import com.quaradex.parent.retrofit.ApiRetrofitProvider;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.List;

public class CommunicationAttachmentAdapter extends RecyclerView.Adapter<CommunicationAttachmentAdapter.AttachmentRowHolder> {

    private Context context;
    private List<String> files;
    private String baseUrl;

    public CommunicationAttachmentAdapter(Context context, List<String> files, String baseUrl) {
        this.context = context;
        this.files = files;
        this.baseUrl = baseUrl;
    }

    @Override
    public AttachmentRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AttachmentRowHolder holder;

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_communication_attach, parent, false);

        holder = new AttachmentRowHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(AttachmentRowHolder holder, final int position) {
        final String fileName = files.get(position);
        // Both branches set the visibility explicitly, because a recycled holder can still carry
        // the GONE or VISIBLE state left by another position.
        if (fileName != null && !TextUtils.isEmpty(fileName)) {
            holder.container.setVisibility(View.VISIBLE);
            // Numbers are one-based, so position 2 fills the assignment_button_attachment format
            // with "3".
            holder.attachmentText.setText(String.format(context.getString(R.string.assignment_button_attachment)
                    , String.valueOf((position + 1))));

            holder.attachmentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores "cm" under IMG_SHORTEN_URL_KEY before opening; the image branch reads
                    // that key back to build the path it logs.
                    PrefsUtil.setStringIfChanged("IMG_SHORTEN_URL_KEY", "cm", context);
                    // The extension test is a case-insensitive substring check, so "Photo.JPG"
                    // takes this branch. Both branches start WebviewActivity with the same URL and
                    // file_name extras and differ only in the path they log.
                    if (fileName.toLowerCase().contains(".jpg") || fileName.toLowerCase().contains(".jpeg") || fileName.toLowerCase().contains(".png")
                            || fileName.toLowerCase().contains(".gif")) {
                        Log.e("File Path classnote:", ApiRetrofitProvider.apiBaseUrl + "dl/"+ PrefsUtil.getString2("IMG_SHORTEN_URL_KEY","",context)+"/" + fileName);
                        context.startActivity(new Intent(context, WebviewActivity.class)
                                .putExtra("URL", baseUrl + fileName)
                                .putExtra("file_name", fileName)
                        );
                    } else {
                        Log.e("File Path classnotes:", baseUrl + fileName);
                        context.startActivity(new Intent(context, WebviewActivity.class)
                                .putExtra("URL", baseUrl + fileName)
                                .putExtra("file_name", fileName)
                        );
                    }

                }
            });

        } else {
            holder.container.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count includes null and empty names; they still get a row, with its container
        // hidden.
        return files.size();
    }

    public class AttachmentRowHolder extends RecyclerView.ViewHolder {
        public TextView attachmentText;
        public LinearLayout container;

        public AttachmentRowHolder(View itemView) {
            super(itemView);
            attachmentText = itemView.findViewById(R.id.tv_attachment);
            container = itemView.findViewById(R.id.lin_edit);
        }
    }
}
