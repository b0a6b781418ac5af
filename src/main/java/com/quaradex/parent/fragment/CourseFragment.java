/*
 * Shows a fixed list of four courses in a vertical list. onCreateView inflates the layout, refills
 * the in-memory course list with hard-coded titles and descriptions, and hands that list to a
 * CourseAdapter, which the RecyclerView draws.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.CourseAdapter;
import com.quaradex.parent.api.CourseInfo;

import java.util.ArrayList;

public class CourseFragment extends Fragment {

    RecyclerView courseRecycler;
    /**
     * The same list object is passed to the adapter, so the adapter shows whatever this list holds
     * when the RecyclerView binds its rows.
     */
    ArrayList<CourseInfo> courses = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cources_fragment, container, false);

        courseRecycler = view.findViewById(R.id.courcesRecycler);
        // The field outlives the view, and onCreateView can run again on the same fragment
        // instance. Without this clear, each rebuild would add another four entries after the old
        // ones.
        courses.clear();
        // Each entry sets only a title and a free-text description. Duration and fees are part of
        // the display string and are not separate values.
        CourseInfo info = new CourseInfo();
        info.courseTitle = "BCA";
        info.courseDescription = "Duration : 6 Semesters, InstallmentFees : KD 100(semester)";
        courses.add(info);

        CourseInfo info2 = new CourseInfo();
        info2.courseTitle = "MCA";
        info2.courseDescription = "Duration : 6 Semesters, InstallmentFees : KD 150(semester)";
        courses.add(info2);

        CourseInfo info3 = new CourseInfo();
        info3.courseTitle = "MSC";
        info3.courseDescription = "Duration : 2 years, InstallmentFees : KD 300(year)";
        courses.add(info3);

        CourseInfo info4 = new CourseInfo();
        info4.courseTitle = "MBA";
        info4.courseDescription = "Duration : 2 years, InstallmentFees : KD 300(year)";
        courses.add(info4);


        courseRecycler = view.findViewById(R.id.courcesRecycler);

        courseRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The RecyclerView's own size does not change with the adapter's content, so it skips
        // re-measuring itself when items change.
        courseRecycler.setHasFixedSize(true);
        CourseAdapter adapter = new CourseAdapter(getActivity(), courses);
        courseRecycler.setAdapter(adapter);

        return view;
    }
}
