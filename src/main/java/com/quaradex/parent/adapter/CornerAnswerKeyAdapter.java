/*
 * Extends the corner list so each child row can also offer an answer key. Groups, child counts,
 * text binding and attachment rows all come from CornerListAdapter; getChildView only swaps in a
 * layout with an extra answer-key view and toggles it per item. A tap on the key goes through the
 * parent's dispatchAttachment, so the listener gets the key path and its last segment as the file
 * name, exactly as for question paper attachments.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaradex.parent.R;
import com.quaradex.parent.pojo.student_corner.CornerData;
import com.quaradex.parent.roomDB.StudentCorner.StudentCorner;

import java.util.HashMap;
import java.util.List;

/**
 * Student corner page "question papers with key": like CornerListAdapter, but each item also
 * offers its answer key (key_attachment) beside the question paper attachments.
 */
public class CornerAnswerKeyAdapter extends CornerListAdapter {

    /**
     * Receives the question paper or answer key a row stands for.
     */
    public interface OnAnswerKeyActionListener extends OnAttachmentClickListener {
        /**
         * Redeclares the parent callback unchanged, so any OnAnswerKeyActionListener can be passed
         * straight to the parent constructor.
         */
        @Override
        void onAttachmentClick(String attachUrl, String fileName);
    }

    public CornerAnswerKeyAdapter(Context context, List<StudentCorner> corners,
                                  HashMap<StudentCorner, List<CornerData>> cornerData, OnAnswerKeyActionListener listener) {
        // The parent stores the listener; dispatchAttachment is the only place it is called.
        super(context, corners, cornerData, listener);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The inflated layout must hold tv_title, tv_date, tv_content, lin_attachments and
        // tv_answer_key, because all of them are looked up below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_corner_answer_key_child, parent, false);
        }
        final CornerData item = getChild(groupPosition, childPosition);
        bindItemText(convertView, item);
        fillAttachments((LinearLayout) convertView.findViewById(R.id.lin_attachments), attachmentsOf(item));

        TextView answerKey = convertView.findViewById(R.id.tv_answer_key);
        // Recycled rows may still carry the previous item's click handler, so the empty case
        // clears it as well as hiding the view.
        if (TextUtils.isEmpty(item.getKey_attachment())) {
            answerKey.setVisibility(View.GONE);
            answerKey.setOnClickListener(null);
        } else {
            answerKey.setVisibility(View.VISIBLE);
            // item is final so the lambda reads this row's key; an empty key never reaches
            // dispatchAttachment.
            answerKey.setOnClickListener(v -> dispatchAttachment(item.getKey_attachment()));
        }
        return convertView;
    }
}
