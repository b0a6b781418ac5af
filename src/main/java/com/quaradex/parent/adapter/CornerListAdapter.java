/*
 * Backs an ExpandableListView with one group per StudentCorner and, as its children, the
 * CornerData list that cornerData maps that corner to. A child view is built in three steps:
 * bindItemText fills the text, attachmentsOf gathers the file paths, and fillAttachments inflates
 * one numbered row per path. Each row's tap goes through dispatchAttachment to the listener. The
 * list and map are kept by reference, so a change to them only shows once the list is told its
 * data changed.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaradex.parent.R;
import com.quaradex.parent.pojo.student_corner.CornerData;
import com.quaradex.parent.roomDB.StudentCorner.StudentCorner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Student corner page (syllabus, past question papers, question pattern): one group per subject,
 * expanding to that subject's items. Each item shows its title, date and content, and one
 * numbered row per attachment; tapping a row hands the attachment path (relative to the corner
 * download base) and its file name to the listener.
 */
public class CornerListAdapter extends BaseExpandableListAdapter {

    /**
     * Receives the attachment a row stands for.
     */
    public interface OnAttachmentClickListener {
        void onAttachmentClick(String attachUrl, String fileName);
    }

    /**
     * Protected so subclasses can inflate their own rows and read the same data.
     */
    protected Context context;
    protected List<StudentCorner> corners;
    protected HashMap<StudentCorner, List<CornerData>> cornerData;
    /**
     * May be null; dispatchAttachment then ignores taps.
     */
    private OnAttachmentClickListener listener;

    public CornerListAdapter(Context context, List<StudentCorner> corners,
                             HashMap<StudentCorner, List<CornerData>> cornerData, OnAttachmentClickListener listener) {
        this.context = context;
        this.corners = corners;
        this.cornerData = cornerData;
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return corners.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A corner with no entry in the map counts as zero children, so its group expands to
        // nothing instead of failing.
        List<CornerData> items = cornerData.get(corners.get(groupPosition));
        return items == null ? 0 : items.size();
    }

    @Override
    public StudentCorner getGroup(int groupPosition) {
        return corners.get(groupPosition);
    }

    @Override
    public CornerData getChild(int groupPosition, int childPosition) {
        // No null check here: the list only asks for positions below getChildrenCount, which is
        // zero when the map has no entry.
        return cornerData.get(corners.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and a child id is unique only within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because the ids are positions, which shift whenever the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True so taps on a child reach the list's child-click handling.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_corner_group, parent, false);
        }
        TextView subjectView = convertView.findViewById(R.id.tv_subject);
        ImageView indicator = convertView.findViewById(R.id.img_indicator);
        subjectView.setText(getGroup(groupPosition).getSubject_title());
        // Set on every bind because a recycled group view keeps the arrow of the group it last
        // showed.
        indicator.setImageResource(isExpanded ? R.drawable.arrow_up : R.drawable.arrow_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_corner_child, parent, false);
        }
        CornerData item = getChild(groupPosition, childPosition);
        bindItemText(convertView, item);
        fillAttachments((LinearLayout) convertView.findViewById(R.id.lin_attachments), attachmentsOf(item));
        return convertView;
    }

    /**
     * Title, date and content of one item; empty ones are hidden.
     */
    protected void bindItemText(View view, CornerData item) {
        // Each call sets visibility both ways, so a view hidden for one item shows again when it
        // is recycled for another.
        setTextOrHide((TextView) view.findViewById(R.id.tv_title), item.getTitle());
        setTextOrHide((TextView) view.findViewById(R.id.tv_date), item.getUpdate_date());
        setTextOrHide((TextView) view.findViewById(R.id.tv_content), item.getContent());
    }

    /**
     * The single attachment first, then the attachment list, skipping empty names.
     */
    protected List<String> attachmentsOf(CornerData item) {
        // For example, attachment "a.pdf" and attachments ["", "b.pdf"] give ["a.pdf", "b.pdf"]; a
        // null list adds nothing.
        List<String> files = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getAttachment())) {
            files.add(item.getAttachment());
        }
        if (item.getAttachments() != null) {
            for (String file : item.getAttachments()) {
                if (!TextUtils.isEmpty(file)) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * Replaces the container's rows by one numbered row per file.
     */
    protected void fillAttachments(LinearLayout container, List<String> files) {
        // Clearing first keeps a recycled container from stacking the rows of earlier items.
        container.removeAllViews();
        for (int i = 0; i < files.size(); i++) {
            final String file = files.get(i);
            View row = LayoutInflater.from(context).inflate(R.layout.row_corner_attachment, container, false);
            ((TextView) row.findViewById(R.id.tv_attachment)).setText(
                    String.format(context.getString(R.string.assignment_button_attachment), String.valueOf(i + 1)));
            // file is final per pass, so each row dispatches its own path.
            row.setOnClickListener(v -> dispatchAttachment(file));
            container.addView(row);
        }
        // With no files the whole container is hidden rather than left as empty space.
        container.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The path is relative to the download base; its last segment serves as the file name.
     */
    protected void dispatchAttachment(String attachUrl) {
        if (listener != null) {
            // For "docs/corner/paper1.pdf" the name is "paper1.pdf"; a path without '/' gives
            // lastIndexOf -1, so the whole path is used as the name.
            listener.onAttachmentClick(attachUrl, attachUrl.substring(attachUrl.lastIndexOf('/') + 1));
        }
    }

    private void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }
}
