/*
 * Shows one row per subject of an exam result: subject name, theory marks obtained, minimum marks
 * and theory maximum. onCreateViewHolder inflates result_row, and onBindViewHolder copies the four
 * values of the SubjectMark at that position into the row's text views.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.ExamMarksResponse;

import java.util.ArrayList;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Held by reference and read directly, so it must be non-null. Changes to it show only after
     * the adapter is notified.
     */
    ArrayList<ExamMarksResponse.SubjectMark> results;

    class ResultViewHolder extends RecyclerView.ViewHolder{
        TextView subjectText, totalMarksText, obtainedText, minMarksText;

        public ResultViewHolder(View v) {
            super(v);
            this.subjectText = v.findViewById(R.id.subjectName);
            this.totalMarksText = v.findViewById(R.id.totalMarks);
            this.obtainedText = v.findViewById(R.id.marksObt);
            this.minMarksText = v.findViewById(R.id.minMarks);

        }
    }

    public ResultAdapter(Context context,ArrayList<ExamMarksResponse.SubjectMark> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ResultViewHolder vHolder = (ResultViewHolder) holder;
        final ExamMarksResponse.SubjectMark model = results.get(position);

        vHolder.subjectText.setText(model.getSubject());
        // Only theory figures appear: getTheory supplies the obtained marks and getTheoryMark the
        // total.
        vHolder.obtainedText.setText(model.getTheory());
        vHolder.minMarksText.setText(model.getMinMark());
        vHolder.totalMarksText.setText(model.getTheoryMark());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.result_row,parent,false);
        return new ResultViewHolder(v);
    }
}
