/*
 * Shows one Student Corner tab as an expandable list built from the local repository, with no
 * network call. newInstance stores the tab position and download base URL as arguments, and
 * onCreateView reads them back before calling loadCorners. loadCorners uses the position to pick
 * the corner type, loads the selected student's rows, maps each row to its data list and chooses
 * CornerAnswerKeyAdapter for position 2 or CornerListAdapter for the others. Attachment taps
 * combine the base URL with the item path and open it in WebviewActivity. The group-expand
 * listener keeps at most one group open at a time.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;
import com.quaradex.parent.adapter.CornerAnswerKeyAdapter;
import com.quaradex.parent.adapter.CornerListAdapter;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.pojo.student_corner.CornerData;
import com.quaradex.parent.roomDB.StudentCorner.StudentCorner;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerRepository;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StudentCornerPageFragment extends Fragment {

    RecyclerView recyclerView;
    ExpandableListView expandableList;

    CornerListAdapter cornerAdapter;
    CornerAnswerKeyAdapter answerKeyAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Position of the open group, or -1 when none is open.
     */
    private int expandedGroup = -1;

    public int pageIndex = 0;
    public String url = "";

    SweetAlertDialog loadingDialog;

    /**
     * Rows in repository order; cornerData links each row to its data list for the adapters.
     */
    List<StudentCorner> corners = new ArrayList<>();
    HashMap<StudentCorner, List<CornerData>> cornerData = new HashMap<>();

    List<Student> students;
    Student student;
    int studentIndex;
    /**
     * A null or empty path only shows a toast. Otherwise the base URL from the arguments is put in
     * front of the path, so "file.pdf" becomes url + "file.pdf", and it is passed to
     * WebviewActivity with the file name and "sc".
     */
    private void openAttachment(String attachUrl, String fileName) {
        if (attachUrl == null || attachUrl.isEmpty()) {
            Toast.makeText(getContext(), "Invalid Url",Toast.LENGTH_LONG).show();
        }
        else {
            Log.e("Attachment URL :: ", attachUrl);
            Log.e("Attachment FileName :: ", fileName);

            startActivity(WebviewActivity.createIntentWithFileName(getActivity(), url+attachUrl, fileName, "sc"));
        }
    }
    /**
     * The "position" and "URL" keys set here are the ones onCreateView reads; building the
     * fragment any other way leaves getArguments null.
     */
    public static StudentCornerPageFragment newInstance(int position, String url) {
        StudentCornerPageFragment f = new StudentCornerPageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("URL", url);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_student_corner, container, false);

        // The progress dialog is created for each new view and is used only around the repository
        // reads in loadCorners.
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE)
                .setContentText(getString(R.string.title_loading))
                .setTitleText(getString(R.string.app_name));

        recyclerView = view.findViewById(R.id.recycle_stydent_corner);
        expandableList = view.findViewById(R.id.lvExp);
        layoutManager = new LinearLayoutManager(getActivity());

        students = new ArrayList<>(MyApp.getInstance().getStudents());
        studentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        // Uses the same SELECTED_STUDENT preference as the parent fragment, so both read rows for
        // the same student.
        student = students.get(studentIndex);

        Bundle bundle = getArguments();
        url = bundle.getString("URL");
        pageIndex = bundle.getInt("position");

        // Turning off change animations stops items from flashing when they are updated.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // Expanding a group collapses the one open before it. For example, with group 1 open,
        // expanding group 3 collapses 1 and sets expandedGroup to 3; expanding the same group
        // again collapses nothing.
        expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(final int parent) {
                if (expandedGroup != -1) {
                    if (parent != expandedGroup) {
                        // there is a different group expanded.
                        expandableList.collapseGroup(expandedGroup);
                    }
                }
                expandedGroup = parent;
            }
        });

        loadCorners();
        return view;
    }

    /**
     * Repository reads run on the calling thread, so the dialog is shown and dismissed within this
     * one call.
     */
    public void loadCorners() {
        Log.d("Page Position => ", String.valueOf(pageIndex));

        if (!loadingDialog.isShowing()) loadingDialog.show();

        // Both collections are cleared so that running this again replaces the rows instead of
        // adding to them.
        corners.clear();
        cornerData.clear();

        // Each branch differs only in the corner type: 0 is devided_syllabus, 1 que_paper, 2
        // answer_key and 3 que_pattern. Any other index leaves both collections empty.
        if (pageIndex == 0) {
            List<StudentCorner> list = new StudentCornerRepository(getActivity()).getCorners(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr(), "devided_syllabus");
            for (int i = 0; i < list.size(); i++) {
                List<CornerData> item = list.get(i).getData();
                corners.add(i, list.get(i));
                cornerData.put(corners.get(i), item);
            }
        }

        else if (pageIndex == 1) {
            List<StudentCorner> list = new StudentCornerRepository(getActivity()).getCorners(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr(), "que_paper");
            for (int i = 0; i < list.size(); i++) {
                List<CornerData> item = list.get(i).getData();
                corners.add(i, list.get(i));
                cornerData.put(corners.get(i), item);
            }
        }

        else if (pageIndex == 2) {
            List<StudentCorner> list = new StudentCornerRepository(getActivity()).getCorners(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr(), "answer_key");
            for (int i = 0; i < list.size(); i++) {
                List<CornerData> item = list.get(i).getData();
                corners.add(i, list.get(i));
                cornerData.put(corners.get(i), item);
            }
        }

        else if (pageIndex == 3) {
            List<StudentCorner> list = new StudentCornerRepository(getActivity()).getCorners(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr(), "que_pattern");
            for (int i = 0; i < list.size(); i++) {
                List<CornerData> item = list.get(i).getData();
                corners.add(i, list.get(i));
                cornerData.put(corners.get(i), item);
            }
        }

        // Position 2 needs the answer-key adapter; every other position, including an empty list,
        // uses CornerListAdapter.
        if (pageIndex != 2) {
            cornerAdapter = new CornerListAdapter(getActivity(), corners, cornerData, (attachUrl, fileName) -> openAttachment(attachUrl, fileName));

            expandableList.setAdapter(cornerAdapter);
            cornerAdapter.notifyDataSetChanged();

        } else {

            // Attachment taps here follow the same rules as openAttachment: an invalid path shows
            // a toast, and a valid one opens url + path in WebviewActivity.
            answerKeyAdapter = new CornerAnswerKeyAdapter(getActivity(), corners, cornerData, new CornerAnswerKeyAdapter.OnAnswerKeyActionListener() {
                @Override
                public void onAttachmentClick(String attachUrl, String fileName) {
                    if (attachUrl == null || attachUrl.isEmpty()) {
                        Toast.makeText(getContext(), "Invalid Url",Toast.LENGTH_LONG).show();
                    }
                    else {
                        Log.e("Attachment URL :: ", attachUrl);
                        Log.e("Attachment FileName :: ", fileName);

                        startActivity(WebviewActivity.createIntentWithFileName(getActivity(), url+attachUrl, fileName, "sc"));
                    }
                }
            });
            expandableList.setAdapter(answerKeyAdapter);
            answerKeyAdapter.notifyDataSetChanged();
        }

        if (loadingDialog.isShowing()) loadingDialog.dismiss();

    }

}
