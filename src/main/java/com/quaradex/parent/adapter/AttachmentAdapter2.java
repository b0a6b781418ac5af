/*
 * Shows one tappable row per attachment name and opens each attachment as a web page. Each row is
 * labelled by its 1-based index through a formatted string resource, not by the name itself. A tap
 * joins baseUrl and the name, checks the result with URLUtil.isValidUrl, and then either starts
 * WebviewActivity with that full URL, the bare name and webviewTitle, or shows a dialog saying the
 * link is invalid.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;

import java.util.List;

public class AttachmentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> attachmentNames;
    Context context;

    /**
     * Prefix joined directly to each attachment name with no separator added, so any delimiter
     * between the two must already be part of one of them.
     */
    String baseUrl;
    String webviewTitle;

    public AttachmentAdapter2(Context context, List<String> attachmentNames, String baseUrl, String webviewTitle) {
        this.context = context;
        this.attachmentNames = attachmentNames;
        this.baseUrl = baseUrl;
        this.webviewTitle = webviewTitle;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder created for one
        // position is only handed back for that same position.
        return position;
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        TextView label;
        LinearLayout container;

        public AttachmentViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.txtAttachment);
            container = itemView.findViewById(R.id.mainLayout);
        }
    }

    @Override
    public int getItemCount() {
        return attachmentNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View attachmentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_document_attachment, parent, false);
        return new AttachmentViewHolder(attachmentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AttachmentViewHolder viewHolder = (AttachmentViewHolder) holder;
        // The label shows the position plus one, so the first row reads as attachment 1; the
        // format resource must accept one string argument.
        viewHolder.label.setText(String.format(context.getString(R.string.assignment_button_attachment), String.valueOf((position + 1))));

        viewHolder.container.setOnClickListener(view -> onAttachmentClicked(position, view));
    }

    private void onAttachmentClicked(int position, View view) {
        // The check runs on the joined URL, so a malformed baseUrl sends every row down the dialog
        // branch.
        boolean isValid = URLUtil.isValidUrl(baseUrl + attachmentNames.get(position));
        if (isValid) {
            Log.d("Attachment URL :: ", baseUrl + attachmentNames.get(position));
            context.startActivity(WebviewActivity.createIntentWithFileName(context,
                    baseUrl + attachmentNames.get(position),
                    attachmentNames.get(position),
                    webviewTitle));
        } else {
            // For an invalid link nothing is opened; the dialog's single confirm button only
            // dismisses it.
            new SweetAlertDialog(context)
                    .setTitleText(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.assignment_invalid_url))
                    .setConfirmText(context.getString(R.string.button_ok))
                    .setConfirmClickListener(dialog -> {
                        dialog.dismiss();
                    }).show();
        }
    }
}
