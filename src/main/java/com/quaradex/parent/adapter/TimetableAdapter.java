/*
 * Shows one row per entry of the titles list. Only the list's size is used: each header reads
 * "period N", where N is the position plus one, taken from a string resource. The header also has
 * a colour bar taken in turn from MyApp's card colours. Item ids and view types both equal the
 * position.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;

import java.util.ArrayList;

public class TimetableAdapter extends RecyclerView.Adapter<TimetableAdapter.TimetableViewHolder> {

    private ArrayList<String> titles = new ArrayList<>();
    int selectedPosition = 0;
    private Context context;
    public class TimetableViewHolder extends RecyclerView.ViewHolder {
        public View headerView;
        public View rootView;

        public TimetableViewHolder(View v) {
            super(v);
            headerView = v.findViewById(R.id.tt_header9);
            rootView = v;
        }
    }

    public TimetableAdapter(Context context, ArrayList<String> titles) {
        this.titles = titles;
        this.context = context;
        // Stable ids must be enabled before the adapter is attached to a RecyclerView, and calling
        // it in the constructor meets that requirement.
        this.setHasStableIds(true);
    }

    private void bindHeader(String title, View headerView, int pos) {
        ((TextView) headerView.findViewById(R.id.tvHeader)).setText(title);
        View v = headerView.findViewById(R.id.view);
        // Cycles through the app's card colours
        v.setBackgroundResource(MyApp.getInstance().cardColors[pos % MyApp.getInstance().cardColors.length]);
    }

    @Override
    public void onBindViewHolder(TimetableViewHolder vh, int position) {
        // The colour index is offset by 10. With 8 card colours, row 0 uses index 10 % 8 = 2, and
        // row 6 wraps around to index 0.
        bindHeader(String.format(context.getString(R.string.timetable_title_period_number), String.valueOf(position + 1)),
                vh.headerView, position + 10);
    }

    @Override
    public TimetableViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.row_lecture_list, container, false);
        TimetableViewHolder vh = new TimetableViewHolder(itemView);
        return vh;
    }


    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids stay stable only while rows are not inserted, removed or
        // reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type. RecyclerView recycles by view type, so a holder is
        // reused only for the position it was created for.
        return position;
    }
}
