/*
 * Builds one day's timetable row as a horizontal run of cells, one per LectureData, each holding a
 * stack of single-line TextViews, one per subject in that slot. onBindViewHolder forces every cell
 * to the shared rowHeightPx, empties it, and adds a line per entry, while building a spoken
 * description of the whole cell. createLine gives every line the same centered, ellipsized style,
 * so cells of different subject counts keep one height.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.pojo.timetablenew.DaysNew;
import com.quaradex.parent.pojo.timetablenew.LectureData;

import java.util.ArrayList;

/**
 * One day's row of the timetable: a cell per lecture slot, in slot order, each listing the
 * subjects taught in that slot one per line. Every cell gets the same height (rowHeightPx), so the
 * row lines up with its day header, and the width of a period label (row_lecture_list), so the
 * cells line up with the period labels above.
 */
public class DayLectureAdapter extends RecyclerView.Adapter<DayLectureAdapter.LectureViewHolder> {

    private Context context;
    private String dayName;
    private ArrayList<LectureData> lectures;
    /**
     * Height in pixels given to every cell; the caller supplies it so rows line up across days.
     */
    private int rowHeightPx;

    public DayLectureAdapter(Context context, String dayName, ArrayList<LectureData> lectures, int rowHeightPx) {
        this.context = context;
        this.dayName = dayName;
        this.lectures = lectures;
        this.rowHeightPx = rowHeightPx;
    }

    @Override
    public int getItemCount() {
        return lectures.size();
    }

    @NonNull
    @Override
    public LectureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_day_lecture, parent, false);
        return new LectureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LectureViewHolder holder, int position) {
        LectureData lecture = lectures.get(position);

        // The layout params are reused and only their height is changed, so the width from the
        // layout stays as it is.
        ViewGroup.LayoutParams params = holder.cell.getLayoutParams();
        params.height = rowHeightPx;
        holder.cell.setLayoutParams(params);

        // A recycled cell still holds the previous slot's lines, so they are removed before new
        // ones are added.
        holder.cell.removeAllViews();
        // For example, dayName "Monday", position 0 and subjects Maths and Science give "Monday,
        // 1, Maths, Science".
        StringBuilder description = new StringBuilder(dayName).append(", ").append(position + 1);
        if (lecture.getData() != null) {
            for (DaysNew entry : lecture.getData()) {
                // The full subject name is used only when the short title is empty.
                String subject = TextUtils.isEmpty(entry.getSubjectTitle()) ? entry.getSubject_full_name() : entry.getSubjectTitle();
                // Both names may be null, and a null here would print as "null" in the
                // description.
                if (subject == null) {
                    subject = "";
                }
                holder.cell.addView(createLine(subject));
                description.append(", ").append(subject);
            }
        }
        // The description is built even for a slot with no entries, which then reads just day and
        // slot number.
        holder.cell.setContentDescription(description.toString());
    }

    private TextView createLine(String text) {
        TextView line = new TextView(context);
        line.setText(text);
        line.setGravity(Gravity.CENTER);
        // Single line with an end ellipsis, so a long subject cannot wrap and grow past the fixed
        // cell height.
        line.setSingleLine();
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setTextColor(context.getResources().getColor(R.color.black));
        // getDimension already returns pixels, so the unit must be PX; the default sp unit would
        // scale the size a second time.
        line.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._9sdp));
        // Full width so the centered gravity centers the text across the whole cell.
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return line;
    }

    static class LectureViewHolder extends RecyclerView.ViewHolder {
        LinearLayout cell;

        LectureViewHolder(@NonNull View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.lectureCell);
        }
    }
}
