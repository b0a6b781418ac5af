/*
 * Handles taps inside the class-note detail dialog that ClassNoteClickListener builds, reaching
 * the note and the adapter's context through the listener it is given. The cancel view closes the
 * dialog. The link view also closes it, then either opens the note's link in WebviewActivity or
 * shows an alert when the note has no link. Taps on any other view are ignored.
 */
package com.quaradex.parent.adapter;

import android.text.TextUtils;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;

class AttachmentDialogListener implements OnClickListener {
    final ClassNoteClickListener clickListener;

    AttachmentDialogListener(ClassNoteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogPlus dialogBuilder, View view) {
        switch (view.getId()) {
            case R.id.cancelAttachment:
                dialogBuilder.dismiss();
                break;
            case R.id.tv_link:
                // TextUtils.isEmpty is true for both a null link and a zero-length one, so either
                // case gets the alert instead of opening an empty page.
                if (TextUtils.isEmpty(clickListener.note.getLink())) {
                    dialogBuilder.dismiss();
                    new SweetAlertDialog(clickListener.adapter.context)
                            .setTitleText(clickListener.adapter.context.getString(R.string.app_name))
                            .setContentText("Link is not available.")
                            .setConfirmText(clickListener.adapter.context.getString(R.string.button_ok))
                            .show();
                } else {
                    dialogBuilder.dismiss();
                    clickListener.adapter.context.startActivity(WebviewActivity.createIntent(clickListener.adapter.context, clickListener.note.getLink(),"cn"));
                }

                break;
        }
    }
}
