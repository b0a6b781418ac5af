/*
 * Vertical LinearLayout that treats its first child as an always-visible header and shows or hides
 * every later child together by one expanded flag. The flag is applied when inflation finishes,
 * whenever a child is added, and on each setExpand call.
 */
package com.quaradex.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical container for expandable list rows. Its first child is the header and always shows;
 * the children after it are the body, shown only while the layout is expanded. A new layout
 * starts collapsed.
 */
public class ExpandableLayout extends LinearLayout {

    private boolean expanded = false;

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Index 0 is the header; any later child takes the current state, so rows added to a
        // collapsed layout stay hidden.
        if (indexOfChild(child) > 0) {
            child.setVisibility(expanded ? VISIBLE : GONE);
        }
    }

    /**
     * @return true while the body is shown
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Shows (true) or hides (false) the body below the header.
     */
    public void setExpand(boolean expand) {
        expanded = expand;
        applyState();
    }

    private void applyState() {
        // Starts at 1 so the header is never hidden; with only one child the loop does nothing.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
