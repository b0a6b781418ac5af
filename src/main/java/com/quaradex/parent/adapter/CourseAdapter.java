/*
 * Fills RecyclerView rows from the cources_row layout with one CourseInfo each. The holder looks
 * up its title and description views once, and each bind copies the course's courseTitle and
 * courseDescription into them. The course list is kept by reference and must not be null, since
 * the count reads its size directly.
 */
package com.quaradex.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.api.CourseInfo;

import java.util.ArrayList;

/**
 * One row per course: its title and its description (duration and fees).
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {

    Context context;
    ArrayList<CourseInfo> courses;

    /**
     * Inner, not static, but it reads nothing from the adapter.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, descriptionText;

        CourseViewHolder(View v) {
            super(v);
            titleText = v.findViewById(R.id.courseTitle);
            descriptionText = v.findViewById(R.id.courseDesc);
        }
    }

    public CourseAdapter(Context context, ArrayList<CourseInfo> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cources_row, parent, false);
        return new CourseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        CourseInfo course = courses.get(position);
        holder.titleText.setText(course.courseTitle);
        // The description text is shown as given, with no formatting here.
        holder.descriptionText.setText(course.courseDescription);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }
}
