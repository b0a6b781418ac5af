/*
 * Adapts the expandable-recycler library to subjects as parents and their teachers as children.
 * The parent list goes to the library's constructor, which works out the flat row positions; this
 * class only inflates teacher_subject_row or teacher_row and hands binding to
 * SubjectHolder.bindSubject and TeacherHolder.bindTeacher. The context and image base are held
 * here so each bind can pass them on.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import com.quaradex.parent.R;
import com.quaradex.parent.SubjectHolder;
import com.quaradex.parent.TeacherHolder;
import com.quaradex.parent.model.teacher.SubjectInfo;
import com.quaradex.parent.model.teacher.TeacherInfo;

import java.util.List;

/**
 * Shows subjects as group rows with their teachers as child rows. Teacher photos are loaded from
 * imageBase followed by the teacher's image name.
 */
public class TeacherAdapter extends ExpandableRecyclerAdapter<SubjectInfo, TeacherInfo, SubjectHolder, TeacherHolder> {

    Context context;
    /**
     * Passed unchanged to every teacher bind.
     */
    String imageBase;

    public TeacherAdapter(Context context, List<SubjectInfo> subjects, String imageBase) {
        // The library needs the subject list at construction; the fields below are set only after
        // that call returns.
        super(subjects);
        this.context = context;
        this.imageBase = imageBase;
    }

    @Override
    public SubjectHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        View subjectView = LayoutInflater.from(context).inflate(R.layout.teacher_subject_row, parent, false);
        return new SubjectHolder(subjectView);
    }

    @Override
    public TeacherHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View teacherView = LayoutInflater.from(context).inflate(R.layout.teacher_row, parent, false);
        return new TeacherHolder(teacherView);
    }

    @Override
    public void onBindParentViewHolder(SubjectHolder holder, int parentPosition, SubjectInfo subject) {
        // All subject row content is set by the holder from the context and subject given.
        holder.bindSubject(context, subject);
    }

    @Override
    public void onBindChildViewHolder(TeacherHolder holder, int parentPosition, int childPosition, TeacherInfo teacher) {
        // Each teacher bind gets the same imageBase, so all photos share one base.
        holder.bindTeacher(context, teacher, imageBase);
    }
}
