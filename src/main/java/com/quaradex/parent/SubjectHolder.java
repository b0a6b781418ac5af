/*
 * Binds a subject header row in an expandable list, showing the subject title and a text icon that
 * marks whether its children are open. The expandable-list base class calls onExpansionToggled
 * when the user toggles the row and setExpanded when the state is set directly. Each override
 * updates the same icon after delegating to the superclass. bindSubject sets the icon again from
 * the current state whenever a row is bound.
 */
package com.quaradex.parent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import com.quaradex.parent.model.teacher.SubjectInfo;

import java.text.SimpleDateFormat;

public class SubjectHolder extends ParentViewHolder {
    TextView titleView;
    TextView expandIcon;

    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy");
    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");

    public SubjectHolder(View v) {
        super(v);
        titleView = v.findViewById(R.id.subjectTitle);
        expandIcon = v.findViewById(R.id.expandIcon);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            if (expanded) {
                expandIcon.setText("+");
                // Builds a half-turn rotation about the view's centre that ends at 0 degrees. It
                // starts from 180 when expanding and from -180 when collapsing, lasts 200 ms and
                // holds its final angle.
                rotateAnimation = new RotateAnimation(180,
                        0,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                expandIcon.setText("-");
                rotateAnimation = new RotateAnimation(-180,
                        0,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean isExpanded) {
        super.setExpanded(isExpanded);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            if (isExpanded) {
                expandIcon.setText("+");

            } else {
                expandIcon.setText("-");

            }
        }
    }


    public void bindSubject(Context context, SubjectInfo subject) {

        if (subject instanceof SubjectInfo) {
            titleView.setText(subject.getSubjectTitle());

            // Reading isExpanded() from the base holder makes a recycled holder show the icon for
            // the row it now holds: "-" when open, "+" when closed.
            if (isExpanded()) {
                expandIcon.setText("-");
            } else {
                expandIcon.setText("+");
            }

        }
    }
}
