/*
 * Shows each subject name as a list row and, on a tap, asks the hosting MainActivity to open that
 * subject's materials. Names are trimmed for display but passed on untrimmed, together with the
 * SubjectMaterial object.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.roomDB.Materials.SubjectMaterial;

import java.util.List;

public class SubjectMaterialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    List<SubjectMaterial> subjects;

    public SubjectMaterialAdapter(Context context, List<SubjectMaterial> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    class SubjectViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;


        public SubjectViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.subjectName);
        }
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context; parent is used only for layout parameters.
        View subjectView = LayoutInflater.from(context).inflate(R.layout.subject_list_row, parent, false);
        return new SubjectViewHolder(subjectView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SubjectViewHolder viewHolder = (SubjectViewHolder) holder;
        SubjectMaterial subject = subjects.get(position);

        viewHolder.nameView.setText(subject.getName().trim());
        // The constructor's context must be a MainActivity because the click casts it, and any
        // other context throws ClassCastException on a tap. Only the name text is clickable, not
        // the whole row.
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) context).openSubjectMaterial(subject.getName(), subject);
            }
        });
    }
}
