/*
 * Stand-in for com.riyagayasen.easyaccordion.AccordionViewCommunication (a communication variant
 * of the easyaccordion library's AccordionView; not served by any registry). Only the members the
 * app calls: a header with a heading, a subheading and an attachment mark, above a body made of
 * the children declared in the layout. The body starts collapsed; tapping the header opens or
 * closes it.
 */
package com.riyagayasen.easyaccordion;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AccordionViewCommunication extends LinearLayout {

    private LinearLayout header;
    private TextView headingView, subHeadingView, attachmentView;
    private boolean expanded = false;

    public AccordionViewCommunication(Context context) {
        super(context);
        init(context);
    }

    public AccordionViewCommunication(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());

        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setPadding(pad, pad, pad, pad);

        headingView = new TextView(context);
        headingView.setTypeface(Typeface.DEFAULT_BOLD);
        headingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        subHeadingView = new TextView(context);
        subHeadingView.setMaxLines(2);
        attachmentView = new TextView(context);
        attachmentView.setText("Attachment");
        attachmentView.setVisibility(GONE);

        header.addView(headingView);
        header.addView(subHeadingView);
        header.addView(attachmentView);
        header.setOnClickListener(v -> setExpanded(!expanded));
        addView(header, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setExpanded(expanded);
    }

    /** Shows or hides every child but the header. */
    private void setExpanded(boolean expand) {
        expanded = expand;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                child.setVisibility(expand ? VISIBLE : GONE);
            }
        }
    }

    public void setHeadingString(String heading) {
        headingView.setText(heading);
    }

    public void setSubHeadingString(String subHeading) {
        subHeadingView.setText(subHeading);
    }

    public void setshowAttachment(boolean show) {
        attachmentView.setVisibility(show ? VISIBLE : GONE);
    }
}
