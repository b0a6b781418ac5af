/*
 * Lists syllabus documents, each given as a path or address string. Binding derives a display
 * title from it with FileUtility.getFileNameFromPath and sets a click handler that passes both
 * title and the original string to MainActivity.openSyllabusDetail. The context is therefore
 * expected to be a MainActivity; it also serves as the inflater source.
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
import com.quaradex.parent.utils.FileUtility;

import java.util.ArrayList;

/**
 * One row per syllabus document. Each entry is the document's address; the row shows its file
 * name, and a tap opens the document in MainActivity's syllabus detail page.
 */
public class SyllabusAdapter extends RecyclerView.Adapter<SyllabusAdapter.SyllabusViewHolder> {

    Context context;
    ArrayList<String> details;

    class SyllabusViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        SyllabusViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.syllabusTitle);
        }
    }

    public SyllabusAdapter(Context context, ArrayList<String> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public SyllabusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.syllabus_row, parent, false);
        return new SyllabusViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SyllabusViewHolder holder, int position) {
        final String detail = details.get(position);
        // The title is computed once per bind, so the row text and the opened page use the same
        // value.
        final String title = FileUtility.getFileNameFromPath(detail);
        holder.titleText.setText(title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).openSyllabusDetail(title, detail);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with a null list.
        return details == null ? 0 : details.size();
    }
}
