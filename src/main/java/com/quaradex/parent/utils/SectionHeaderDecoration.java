/*
 * Reserves room above each section-start row in getItemOffsets, then paints one reused TextView
 * into that room for every visible section start in onDrawOver. The callback decides both which
 * adapter positions begin a section and what text each header shows. With sticky on, the first
 * visible child always gets a header at the top edge, and the next section's start pushes that
 * header upward as it arrives.
 */
package com.quaradex.parent.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a text header above every row the callback marks as the first of its section (for
 * example the first note of each date). The rows are pushed down by the header height to make
 * room. When sticky, the header of the section at the top of the list stays pinned there and is
 * pushed up by the next section's header.
 */
public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Tells the decoration where sections start and what their header says.
     */
    public interface SectionCallback {
        boolean isHeaderPosition(int position);

        String getHeaderText(int position);
    }

    /**
     * Height in pixels, used both as the top offset of a section-start row and as the exact height
     * the header is measured to.
     */
    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback callback;
    /**
     * Built on the first draw from the list's context and shared by every header: each draw sets
     * its text, then measures and lays it out again before painting.
     */
    private TextView headerView;

    public SectionHeaderDecoration(int headerHeight, boolean sticky, SectionCallback callback) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.callback = callback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A row that is being removed or is not yet bound has no adapter position and gets no
        // extra space.
        if (position != RecyclerView.NO_POSITION && callback.isHeaderPosition(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (headerView == null) {
            headerView = createHeaderView(parent);
        }

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String title = callback.getHeaderText(position);
            // With sticky on, the first child is always drawn by the pinned branch below, even
            // when it starts a section, so it never gets two headers.
            if (callback.isHeaderPosition(position) && !(sticky && i == 0)) {
                drawHeader(canvas, parent, title, child.getTop() - headerHeight);
            } else if (sticky && i == 0) {
                // Pinned header of the section scrolled under the top edge, pushed up by the
                // next section's header when it comes close.
                int top = callback.isHeaderPosition(position) ? Math.max(0, child.getTop() - headerHeight) : 0;
                View next = parent.getChildAt(1);
                if (next != null) {
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && callback.isHeaderPosition(nextPosition)) {
                        top = Math.min(top, next.getTop() - 2 * headerHeight);
                    }
                }
                drawHeader(canvas, parent, title, top);
            }
        }
    }

    private TextView createHeaderView(RecyclerView parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(Color.parseColor("#EEEEEE"));
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Twelve dp of side padding, turned into pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                parent.getResources().getDisplayMetrics());
        view.setPadding(padding, 0, padding, 0);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        return view;
    }

    private void measureHeader(RecyclerView parent) {
        // The header is never attached to a parent, so it is measured and laid out by hand at the
        // list's width and the fixed height before each draw.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
        headerView.measure(widthSpec, heightSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, String title, int top) {
        headerView.setText(title);
        measureHeader(parent);
        // The translation moves the header's origin down to top, and restore undoes it, so later
        // drawing on the canvas is not shifted.
        canvas.save();
        canvas.translate(0, top);
        headerView.draw(canvas);
        canvas.restore();
    }
}
