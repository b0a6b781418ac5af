/*
 * Lists class notes in a RecyclerView and lets a search narrow them by title through the
 * Filterable contract. The adapter keeps two lists: allNotes, the full set given at construction,
 * and filteredNotes, the set currently shown. getItemCount, onBindViewHolder and getFilteredNotes
 * all read filteredNotes. Filtering swaps that list and redraws the rows. Each bound row gets a
 * ClassNoteClickListener carrying its note and formatted send date, which opens the detail dialog.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.roomDB.ClassNote.ClassNote;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClassNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    Context context;
    /**
     * Both fields start as the same list object passed to the constructor. filteredNotes is
     * replaced by filter results, while allNotes stays the source that every search starts from.
     */
    List<ClassNote> allNotes, filteredNotes;
    String sourceTag = "";

    public ClassNoteAdapter(Context context, List<ClassNote> notes, String whichFragment) {
        this.context = context;
        allNotes = notes;
        filteredNotes = notes;
        sourceTag = whichFragment;
    }


    public List<ClassNote> getFilteredNotes() {
        return filteredNotes;
    }

    @Override
    public int getItemCount() {
        return filteredNotes.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Filter runs this off the main thread and hands its result to publishResults on the
            // main thread. An empty query returns allNotes itself, which restores the full list.
            // Any other query keeps notes whose title contains it, ignoring case, so "mat" keeps a
            // note titled "Maths Test".
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                Log.e("Search Text : ", charSequence.toString());
                String charString = charSequence.toString();
                List<ClassNote> resultNotes;
                if (charString.isEmpty()) {
                    resultNotes = allNotes;
                } else {
                    List<ClassNote> filteredList = new ArrayList<>();
                    for (ClassNote eachNote : allNotes) {


                        if (eachNote.getNote_title().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(eachNote);
                        }
                    }

                    resultNotes = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultNotes;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the list before notifyDataSetChanged makes the item count and every
                // rebind use the new results.
                filteredNotes = (ArrayList<ClassNote>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.row_class_note, parent, false);
        NoteViewHolder vh = new NoteViewHolder(v);
        return vh;
    }

    /**
     * The display pattern gives day, three-letter month and four-digit year. Locale.US keeps the
     * month abbreviation in English whatever the device language is.
     */
    private SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    private SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoteViewHolder viewHolder = (NoteViewHolder) holder;
        ClassNote eachNote = filteredNotes.get(position);

        String displayDateTime = "";

        Date checkDate = null;
        try {
            checkDate = new Date();
            // The send date is read as epoch milliseconds. If anything in this block throws,
            // displayDateTime stays empty, so both the row and the dialog show no date.
            checkDate.setTime(eachNote.getSend_date());
            displayDateTime = displayDateFormat.format(checkDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.titleText.setText(eachNote.getNote_title());
        viewHolder.subjectText.setText(eachNote.getSubject_title());
        viewHolder.sendDateText.setText(displayDateTime);

        final String finalDisplayDateTime = displayDateTime;
        // A new listener is made on each bind, so a recycled row view always opens the note it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new ClassNoteClickListener(this, eachNote, finalDisplayDateTime));
    }


    class NoteViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, subjectText;
        TextView sendDateText;
        View itemView;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            subjectText = itemView.findViewById(R.id.subject_title);
            sendDateText = itemView.findViewById(R.id.tv_send_date);
            this.itemView = itemView;
        }
    }
}
