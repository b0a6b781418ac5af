/*
 * Binds one exam header row in an expandable exam list: the exam title, a bracketed span built
 * from the first and last subject dates, and a results label that appears only when marks exist.
 * The expandable-list base class calls onExpansionToggled and setExpanded as the row opens and
 * closes, while the adapter calls bindExam for each row. bindExam needs a context that is a
 * MainActivity, because the results click casts it to open the marks screen.
 */
package com.quaradex.parent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import com.quaradex.parent.api.ExamMarksResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamResultHolder extends ParentViewHolder {
    TextView titleView;
    TextView dateView;

    TextView resultView;
    /**
     * Each holder owns its own pair of formats, which turn stored yyyy-MM-dd strings into
     * dd-MMM-yyyy text for display.
     */
    private SimpleDateFormat displayFormat = new SimpleDateFormat("dd-MMM-yyyy");
    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ExamResultHolder(View v) {
        super(v);
        titleView = v.findViewById(R.id.examTitle);
        dateView = v.findViewById(R.id.examDate);
        resultView = v.findViewById(R.id.examResult);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation rotateAnimation;
            // Builds a half-turn rotation about the view's centre that ends at 0 degrees. It
            // starts from 180 when expanding and from -180 when collapsing, lasts 200 ms and holds
            // its final angle.
            if (expanded) {
                rotateAnimation = new RotateAnimation(180,
                        0,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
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
        }
    }


    public void bindExam(Context context, ExamMarksResponse.ExamSchedule exam) {

        if (exam instanceof ExamMarksResponse.ExamSchedule) {


            titleView.setText(exam.getExamTitle());


            // shows the date range "first:last" of the exam's subjects
            String date = "";
            for (int i = 0; i < exam.getSubjects().size(); i++) {
                // Only the first and last subjects contribute. With three subjects, indexes 0 and
                // 2 give "(first:last)". With one subject both tests hit the same index, so a
                // single date shows with no colon. With no subjects the view shows "()".
                if (i == 0 || i == exam.getSubjects().size() - 1) {
                    if (!date.equals("")) {
                        date = date + ":";
                    }


                    Date parsedDate=null;
                    try {
                        parsedDate = parseFormat.parse(exam.getSubjects().get(i).getExamDate());
                    } catch (ParseException e) {
                        // An unparseable date is logged and contributes empty text, so a bad first
                        // date yields "(:last)".
                        e.printStackTrace();
                    }
                    date = date + (parsedDate != null ? displayFormat.format(parsedDate) : "");

                }

            }
            dateView.setText("(" + date + ")");

            if(exam.getExamMarks()!=null && exam.getExamMarks().size()>0)
            {
                resultView.setVisibility(View.VISIBLE);
            }
            else
            {
                // INVISIBLE rather than GONE keeps the label's layout space.
                resultView.setVisibility(View.INVISIBLE);
            }

            // The listener is reset on every bind and captures this exam, so a recycled holder
            // opens the marks of the row it now shows.
            resultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity)context).openResults(exam.getExamTitle(),exam.getExamMarks());
                }
            });


        }

    }

}
