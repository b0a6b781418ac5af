/*
 * Opens a centred, cancelable detail dialog for one class note when its row is tapped. The dialog
 * is built from a layout and shown, and only then filled. Its text views get the note's fields
 * plus the date string passed in from ClassNoteAdapter, and its list gets the note's attachments
 * with a download base URL. Taps inside the dialog go to AttachmentDialogListener, which reads
 * this listener's adapter and note fields.
 */
package com.quaradex.parent.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import com.quaradex.parent.R;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.roomDB.ClassNote.ClassNote;
import com.quaradex.parent.utils.DividerDecoration;

class ClassNoteClickListener implements View.OnClickListener {
    final ClassNoteAdapter adapter;
    final ClassNote note;
    /**
     * This string is already formatted by ClassNoteAdapter, so the dialog repeats exactly the date
     * shown in the row, including empty text when formatting failed there.
     */
    final String sendDate;

    ClassNoteClickListener(ClassNoteAdapter adapter, ClassNote eachNote, String finalDisplayDateTime) {
        this.adapter = adapter;
        this.note = eachNote;
        this.sendDate = finalDisplayDateTime;
    }

    @Override
    public void onClick(View view) {
        ViewHolder dialogLayout = new ViewHolder(R.layout.dialogue_classnote);

        DialogPlus attachmentDialog = DialogPlus.newDialog(view.getContext())
                .setContentBackgroundResource(R.drawable.rounded_diolague)
                .setContentHolder(dialogLayout)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new AttachmentDialogListener(this))
                .setCancelable(true)
                .create();

        attachmentDialog.show();

        // The views are looked up after create and show, from the dialog's own content. A lookup
        // returns null if an id is not present in dialogue_classnote.
        TextView title = (TextView) attachmentDialog.findViewById(R.id.tv_title);
        TextView className = (TextView) attachmentDialog.findViewById(R.id.tv_class);
        TextView subjectName = (TextView) attachmentDialog.findViewById(R.id.tv_subject);
        TextView sendDate = (TextView) attachmentDialog.findViewById(R.id.tv_send_date);
        TextView link = (TextView) attachmentDialog.findViewById(R.id.tv_link);
        TextView description = (TextView) attachmentDialog.findViewById(R.id.tv_description);

        RecyclerView recyclerView = (RecyclerView) attachmentDialog.findViewById(R.id.list_attachment);
        recyclerView.setLayoutManager(new LinearLayoutManager(adapter.context));

        DividerDecoration dividerDecoration = new DividerDecoration(adapter.context,
                adapter.context.getResources().getDrawable(R.drawable.lne_divider_grey));

        recyclerView.addItemDecoration(dividerDecoration);
        // Each attachment's download is resolved against the API base URL plus the class-note
        // download path.
        recyclerView.setAdapter(new ClassNoteAttachmentAdapter(adapter.context, note.getAttachments(), NDKFiles.getBaseUrl() + "api/dl/cn/"));

        // Formatting with %s turns each field into text, so a null field appears as the word null.
        title.setText(String.format("%s", note.getNote_title()));
        className.setText(String.format("%s", note.getClass_title()));
        subjectName.setText(String.format("%s", note.getSubject_title()));
        sendDate.setText(String.format("%s", this.sendDate));
        link.setText(String.format("%s", note.getLink()));
        description.setText(String.format("%s", note.getDescription()));
    }
}
