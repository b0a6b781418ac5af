/*
 * Feeds an expandable list in which each exam schedule is a parent row and its subjects are child
 * rows, using the expandable recycler library's parent and child callbacks. The parent and child
 * holders fill in their own fields. This adapter only adds the connecting lines between child
 * rows.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import com.quaradex.parent.ExamResultHolder;
import com.quaradex.parent.ExamSubjectHolder;
import com.quaradex.parent.R;
import com.quaradex.parent.api.ExamMarksResponse;

import java.util.List;

public class ExamAdapter extends ExpandableRecyclerAdapter<ExamMarksResponse.ExamSchedule, ExamMarksResponse.ExamSubject, ExamResultHolder, ExamSubjectHolder> {

    Context context;
    List<ExamMarksResponse.ExamSchedule> groups;

    public ExamAdapter(Context context, List<ExamMarksResponse.ExamSchedule> groups) {
        super(groups);
        this.context = context;
        this.groups = groups;
    }

    // Binds a subject row; the connecting lines are hidden at the ends of the group
    @Override
    public void onBindChildViewHolder(ExamSubjectHolder holder, int groupPosition, int childPosition, ExamMarksResponse.ExamSubject child) {

        holder.bindSubject(child);

        // The top line is hidden on the first subject and the bottom line on the last. In a group
        // of three subjects, the middle one shows both lines; a single-subject group shows
        // neither.
        if (childPosition == 0) {
            holder.topLine.setVisibility(View.GONE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }

        // childPosition is the index within its group and is compared against the size of that
        // group's child list, taken from the library's parent list.
        if (childPosition == getParentList().get(groupPosition).getChildList().size() - 1)
            holder.bottomLine.setVisibility(View.GONE);
        else
            holder.bottomLine.setVisibility(View.VISIBLE);

    }

    // Binds an exam group row
    @Override
    public void onBindParentViewHolder(ExamResultHolder holder, int groupPosition, ExamMarksResponse.ExamSchedule group) {
        holder.bindExam(context, group);
    }

    @Override
    public ExamSubjectHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context; parent is passed only so layout parameters resolve,
        // and the view is not attached here.
        View subjectView = LayoutInflater.from(context).inflate(R.layout.exam_child_row, parent, false);
        return new ExamSubjectHolder(subjectView);
    }

    @Override
    public ExamResultHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        View examView = LayoutInflater.from(context).inflate(R.layout.exam_row, parent, false);
        return new ExamResultHolder(examView);
    }
}
