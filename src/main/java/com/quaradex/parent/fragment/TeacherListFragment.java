/*
 * Fetches and lists the teachers of the selected student's subjects. onCreateView reads the
 * selected index from the "SELECTED_STUDENT" preference and prepares the list, then loadTeachers
 * sends a "subject_teacher" request with the student id, platform, app version and academic year.
 * onTeachersLoaded builds a TeacherAdapter from the result and profile image URL, or shows the
 * server message, the logout dialog for status code 102, or the network dialog.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.TeacherAdapter;
import com.quaradex.parent.model.teacher.TeacherResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import retrofit2.Response;

import rx.Subscription;

public class TeacherListFragment extends BaseFragment {

    RecyclerView teacherList;
    TeacherAdapter teacherAdapter;
    LinearLayoutManager layoutManager;
    Student student;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.student_teacher_fragment, container, false);

        teacherList = view.findViewById(R.id.subjectList);

        int pos = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        // The stored index is used directly as a position in the application's student list.
        student = (Student) MyApp.getInstance().getStudents().get(pos);

        layoutManager = new LinearLayoutManager(getActivity());
        // Turning off change animations keeps rows from cross-fading when they are rebound.
        RecyclerView.ItemAnimator animator = teacherList.getItemAnimator();
        if (animator instanceof DefaultItemAnimator)
            ((DefaultItemAnimator) animator)
                    .setSupportsChangeAnimations(false);
        teacherList.setHasFixedSize(true);

        loadTeachers();

        return view;
    }

    private void loadTeachers() {
        showLoading(true);

        Subscription subscription = RxRequestHelper.executeRequest(
                apiService.getSubjects("subject_teacher",
                        student.getStudentId(), "android", AppHelper.getVersionName(getActivity()),
                        PrefsUtil.getString("ACDM_YEAR","",getActivity())),
                this::onTeachersLoaded, this::onTeachersError);
        // Added to the inherited subscriptions collection.
        subscriptions.add(subscription);
    }

    private void onTeachersLoaded(Response apiResponse) {
        showLoading(false);

        if (apiResponse.isSuccessful()) {
            TeacherResponse response = (TeacherResponse) apiResponse.body();
            if (response.getStatus()) {
                // Passed to the adapter together with the teacher list.
                String imagePath = response.getTeacherProfileUrl();

                teacherAdapter = new TeacherAdapter(getActivity(), response.getResult(), imagePath);
                // The layout manager is attached only when data arrives, at the same time as the
                // adapter.
                teacherList.setLayoutManager(layoutManager);
                teacherList.setAdapter(teacherAdapter);
            } else {
                // 102: the session is no longer valid and the user has to log in again
                if (((TeacherResponse) apiResponse.body()).getStatusCode() == 102)
                    showLogoutDialog(((TeacherResponse) apiResponse.body()).getMessage());
                else
                    showMessage(response.getMessage());
            }
        } else
            showNetworkIssueDialog();
    }

    /**
     * A failed request shows the same network dialog as an unsuccessful HTTP response, and the
     * list stays empty.
     */
    private void onTeachersError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }
}
