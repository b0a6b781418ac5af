/*
 * Loads the exam schedule for the student picked through the SELECTED_STUDENT preference, sorts
 * schedules by their first subject's exam date and shows them in a RecyclerView. onCreateView
 * reads the student and wires a button that cycles to the next student. It then calls
 * loadSchedule, whose response handler builds the sorted list and attaches a new ExamAdapter.
 * selectedIndex is state shared by the click handler, showStudentName and loadSchedule, so it is
 * updated before either of them runs.
 */
package com.quaradex.parent.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.quaradex.parent.adapter.ExamAdapter;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.api.ExamMarksResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class ExamFragment extends BaseFragment {

    int selectedIndex;
    List<Student> students;
    TextView studentName;
    ExamAdapter scheduleAdapter;
    RecyclerView subjectList;
    LinearLayoutManager subjectLayoutManager;
    List<ExamMarksResponse.ExamSchedule> scheduleItems;

    private void loadSchedule() {
        showLoading(true);

        // Sends the section, school, class and student ids of the current student plus the
        // ACDM_YEAR value; the outcome goes to onScheduleLoaded or onScheduleError.
        Subscription subscription = RxRequestHelper.executeRequest(
                apiService.getExams(
                        "schedule",
                        students.get(selectedIndex).getStudentSectionId(),
                        students.get(selectedIndex).getStudentSchoolId(),
                        students.get(selectedIndex).getStudentClassId(),
                        students.get(selectedIndex).getStudentId(),
                        "android",
                        AppHelper.getVersionName(getActivity()),
                        PrefsUtil.getString2("ACDM_YEAR", "", getActivity())
                ),
                this::onScheduleLoaded,
                this::onScheduleError
        );
        subscriptions.add(subscription);
    }

    private void onScheduleLoaded(Response response) {
        showLoading(false);

        if (response.isSuccessful()) {
            ExamMarksResponse examMarks = (ExamMarksResponse) response.body();
            if (examMarks.getStatus()) {
                // A fresh list each time, so a null or empty details field yields an empty adapter
                // rather than stale rows.
                scheduleItems = new ArrayList<>();
                if (examMarks.getDetails() != null && examMarks.getDetails().size() > 0) {
                    scheduleItems.addAll(examMarks.getDetails());
                }

                // Sort schedules by the exam date of their first subject.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                // Pairwise exchange sort on the first subject's date: any later item with an
                // earlier date is swapped into position i. With dates 10, 5, 7 the first pass
                // gives 5, 10, 7 and the second gives 5, 7, 10.
                for (int i = 0; i < scheduleItems.size(); i++) {
                    for (int j = i + 1; j < scheduleItems.size(); j++) {
                        try {
                            Date d1 = f.parse(scheduleItems.get(i).getSubjects().get(0).getExamDate());
                            Date d2 = f.parse(scheduleItems.get(j).getSubjects().get(0).getExamDate());

                            if (d1 != null && d2 != null && (d1.after(d2))) {
                                ExamMarksResponse.ExamSchedule tempSchedule = scheduleItems.get(i);
                                scheduleItems.set(i, scheduleItems.get(j));
                                scheduleItems.set(j, tempSchedule);
                            }
                        } catch (ParseException e) {
                            // A pair with an unparsable date is left unswapped and the sort moves
                            // on.
                            e.printStackTrace();
                        }
                    }
                }
                scheduleAdapter = new ExamAdapter(getActivity(), scheduleItems);
                // The layout manager is attached only here, when the response status is true.
                subjectList.setLayoutManager(subjectLayoutManager);
                subjectList.setAdapter(scheduleAdapter);
            } else if (((ExamMarksResponse) response.body()).getStatusCode() == 102) {
                showLogoutDialog(((ExamMarksResponse) response.body()).getMessage());
            } else {
                showMessage(examMarks.getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    /**
     * Request failures hide the loader and show the network dialog; the list keeps whatever it
     * showed before.
     */
    private void onScheduleError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    private void showStudentName() {
        studentName.setText(students.get(selectedIndex).getStudentFirstName() + " " + students.get(selectedIndex).getStudentLastName());
    }

    public ExamFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exam_fragment, container, false);

        studentName = view.findViewById(R.id.studentName);

        selectedIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());
        students = new ArrayList<>(MyApp.getInstance().getStudents());

        view.findViewById(R.id.changeStudent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles through the students: with three students the index goes 0, 1, 2, then
                // back to 0.
                int studentCount = students.size();
                if (selectedIndex < (studentCount - 1)) {
                    selectedIndex += 1;
                } else {
                    selectedIndex = 0;
                }
                // Persisted first so other screens and later reads see the same student; the name
                // and schedule then refresh for it.
                PrefsUtil.setInt("SELECTED_STUDENT", selectedIndex, getActivity());
                showStudentName();
                loadSchedule();
            }
        });

        subjectList = view.findViewById(R.id.subjectList);
        subjectLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator animator = subjectList.getItemAnimator();
        // Turning off change animations stops the crossfade when an item is rebound.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        subjectList.setHasFixedSize(true);

        showStudentName();

        loadSchedule();

        return view;
    }
}
