/*
 * Binds one subject row under an exam, showing the subject title and a line that joins its exam
 * date with its start and end times. topLine and bottomLine are public so the adapter can reach
 * them directly.
 */
package com.quaradex.parent;

import android.view.View;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

import com.quaradex.parent.api.ExamMarksResponse;

public class ExamSubjectHolder extends ChildViewHolder {


    private TextView subjectName;
    private TextView subjectDate;
    public View topLine;
    public View bottomLine;

    public ExamSubjectHolder(View v) {
        super(v);
        subjectName = v.findViewById(R.id.examSubName);
        subjectDate = v.findViewById(R.id.examSubDate);
        topLine = v.findViewById(R.id.topLine);
        bottomLine = v.findViewById(R.id.bottomLine);
    }

    public void bindSubject(ExamMarksResponse.ExamSubject subject) {

        subjectName.setText(subject.getSubjectTitle());
        // The date is shown as the stored string, without reformatting.
        subjectDate.setText(subject.getExamDate() + " (" + subject.getStartTime() + " - " + subject.getEndTime() + ")");

    }
}
