/*
 * Shows a divided list of syllabus lines passed in through the fragment arguments. onCreateView
 * sets up the RecyclerView with a linear layout and a divider line. It then reads the detail
 * string list and hands it to a SyllabusAdapter, so no request is made here.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.utils.PrefsUtil;
import com.quaradex.parent.utils.DividerDecoration;
import com.quaradex.parent.adapter.SyllabusAdapter;

import java.util.ArrayList;

public class SyllabusFragment extends Fragment {
    int selectedIndex;
    RecyclerView syllabusRecycler;
    Student student;
    ArrayList<String> details = new ArrayList<>();
    SweetAlertDialog progressDialog;

    public SyllabusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.syllabus_fragment, container, false);

        selectedIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());
        student = MyApp.getInstance().getStudents().get(selectedIndex);
        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setContentText(getString(R.string.title_loading))
                .setTitleText(getString(R.string.app_name));

        syllabusRecycler = view.findViewById(R.id.syllabusRecycler);
        syllabusRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Fixed size tells the RecyclerView that its own size does not depend on the adapter's
        // contents.
        syllabusRecycler.setHasFixedSize(true);
        syllabusRecycler.addItemDecoration(new DividerDecoration(getActivity(),
                getResources().getDrawable(R.drawable.lne_divider_grey)));

        Bundle bundle = getArguments();
        // Requires arguments holding a string list under "detail"; the adapter shows exactly that
        // list.
        details = bundle.getStringArrayList("detail");

        SyllabusAdapter adapter = new SyllabusAdapter(getActivity(), details);
        syllabusRecycler.setAdapter(adapter);

        return view;
    }
}
