/*
 * Fetches the selected student's communication groups from the server and lists them.
 * loadCommunicationGroups builds the request from the stored student index, the cached student
 * list and the saved academic year. handleGroupsResponse puts an adapter on the list when the call
 * succeeds, and handleGroupsError shows a network dialog when it fails. Tapping a row runs
 * openCommunication, which starts CommunicationActivity with request code 11. When that screen
 * returns RESULT_OK, onActivityResult reloads the groups so the list reflects the conversation.
 */
package com.quaradex.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.quaradex.parent.CommunicationActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.adapter.CommunicationAdapter;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.CommunicationGroup.Alldetail;
import com.quaradex.parent.pojo.CommunicationGroup.CommunicationGroup;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class CommunicationGroupFragment extends BaseFragment {
    RecyclerView recyclerView;


    List<Student> students;
    int studentIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_commu_group, container, false);

        // Index into the students list, read from preferences with a default of 0; it must be a
        // valid position or students.get(studentIndex) throws when the request is built.
        studentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        // Copies the application's student list, so later changes to that list do not affect this
        // fragment.
        students = new ArrayList<>(MyApp.getInstance().getStudents());


        recyclerView = view.findViewById(R.id.list_commu_group);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.listdivider));

        //Load Groups
        loadCommunicationGroups();

        return view;
    }

    /**
     * Every field comes from students.get(studentIndex), so onCreateView must fill students and
     * studentIndex before this runs. A missing ACDM_YEAR preference is sent as the default empty
     * string.
     */
    private void loadCommunicationGroups() {
        showLoading(true);
        JsonObject params = new JsonObject();
        params.addProperty("student_id", students.get(studentIndex).getStudentId());
        params.addProperty("branch_id", students.get(studentIndex).getBranchId());
        params.addProperty("school_id", students.get(studentIndex).getStudentSchoolId());
        params.addProperty("acdm_year", PrefsUtil.getString("ACDM_YEAR", "", getActivity()));

        Subscription sub = RxRequestHelper.executeRequest(apiService.getCommunicationGroups(params),
                this::handleGroupsResponse,
                this::handleGroupsError);
        // The subscription is kept in the base class's subscriptions collection rather than
        // dropped.
        subscriptions.add(sub);
    }

    /**
     * Three outcomes: an HTTP success with status true shows the groups, a status false shows a
     * logout dialog or the server message, and a non-2xx HTTP code shows the network issue dialog.
     */
    private void handleGroupsResponse(Response<CommunicationGroup> response) {
        showLoading(false);
        if (response.isSuccessful()) {
            CommunicationGroup group = response.body();
            if (group.getStatus()) {
                // Each row click passes its position and Alldetail to openCommunication.
                CommunicationAdapter adapter = new CommunicationAdapter(getActivity(), group.getResults().getAlldetails(), (item_position, selected) -> openCommunication(item_position, selected));
                recyclerView.setAdapter(adapter);
            } else {


                // Status code 102 takes the logout dialog path with the server's message; any
                // other false status just shows the message.
                if (response.body().getStatusCode() == 102)
                    showLogoutDialog(response.body().getMessage());
                else {
                    showMessage(group.getMessage());
                }
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    /**
     * Transport or parsing failures arrive here; the loading indicator is hidden first so it does
     * not stay on screen behind the dialog.
     */
    private void handleGroupsError(Throwable throwable) {
        showLoading(false);


        showNetworkIssueDialog();
    }

    /**
     * A reply id of "0" makes the item's own id the conversation id; otherwise the reply id is
     * used. For example, id "57" with reply id "0" sends "57", and reply id "12" sends "12".
     */
    private void openCommunication(int item_position, Alldetail selected) {
        String replyId = "";

        if (selected.getReplyId().equals("0")) {

            replyId = selected.getId();
        } else {
            replyId = selected.getReplyId();
        }

        Intent i = new Intent(getActivity(), CommunicationActivity.class);
        i.putExtra("role_id", selected.getRoleId());
        i.putExtra("staff_type", selected.getStaffType());
        i.putExtra("id", replyId);
        // Request code 11 must match the check in onActivityResult, or the list will not refresh
        // on return.
        startActivityForResult(i, 11);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the request-11 screen reloads; a cancel or back press keeps
        // the current list.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            //Called From Conversation
            loadCommunicationGroups();
        }
    }
}
