/*
 * Shows the leave records of the student chosen in preferences and lets the parent add a new one.
 * onCreateView finds the student, wires the add button and calls loadLeaves. loadLeaves sends the
 * request through RxRequestHelper and routes the outcome to onLeavesLoaded or onLeavesError. A
 * successful reply replaces the whole list with a fresh adapter, and status code 102 turns into a
 * logout dialog. Coming back from the apply screen with RESULT_OK under request code 111 runs
 * loadLeaves again, so the new leave appears.
 */
package com.quaradex.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.ApplyForLeaveActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.adapter.LeaveAdapter;
import com.quaradex.parent.api.DetailsResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class LeaveFragment extends BaseFragment {

    RecyclerView leaveList;
    LinearLayoutManager layoutManager;
    /**
     * Rebuilt from scratch on every successful load, so it never keeps rows from an earlier
     * response.
     */
    List<DetailsResponse.CommentEntry> leaves;
    LeaveAdapter leaveAdapter;
    ImageView addButton;

    Student student;
    SweetAlertDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leave_mgmt_fragment, container, false);

        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setContentText(getString(R.string.title_loading)).setTitleText(getString(R.string.app_name));
        leaveList=view.findViewById(R.id.leaveRecycler);
        addButton=view.findViewById(R.id.img_add);
        // The stored index defaults to 0 and is used directly on the application's student list.
        // That list must hold at least index + 1 entries, or get throws.
        int index = PrefsUtil.getInt("SELECTED_STUDENT", 0,getActivity());
        student= MyApp.getInstance().getStudents().get(index);
        // Kept in a field so onLeavesLoaded can attach it once data arrives; the RecyclerView gets
        // its layout manager only there.
        layoutManager=new LinearLayoutManager(getActivity());
        loadLeaves();

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(), ApplyForLeaveActivity.class);
                // Request code 111 must match the check in onActivityResult, or finishing the
                // apply screen would not trigger a reload.
                startActivityForResult(in,111);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Request Code : ",""+requestCode);
        Log.e("Result Code : ",""+resultCode);
        // Both conditions are needed: a cancelled apply screen returns a different result code and
        // leaves the list as it is.
        if(resultCode == Activity.RESULT_OK && requestCode == 111){
            loadLeaves();
        }
    }

    private void loadLeaves() {
        showLoading(true);
        Subscription request = RxRequestHelper.executeRequest(
                apiService.getStudentLeaves(
                        "student-leave",
                        student.getStudentSchoolId(),
                        student.getBranchId(),
                        student.getStudentId(),
                        "android",
                        AppHelper.getAppVersion(),
                        PrefsUtil.getString("ACDM_YEAR","", getActivity())
                        ),
                this::onLeavesLoaded,
                this::onLeavesError);
        // Kept in the subscriptions collection inherited from BaseFragment.
        subscriptions.add(request);
    }

    private void onLeavesLoaded(Response response) {
        showLoading(false);
        if(response.isSuccessful()) {
            DetailsResponse detailsResponse=(DetailsResponse)response.body();
            // HTTP success alone is not enough; the body's own status flag decides between showing
            // rows and reporting the server message.
            if (((DetailsResponse) response.body()).getStatus()) {
                leaves=new ArrayList<>();
                leaves.addAll(detailsResponse.getDetails());
                leaveAdapter = new LeaveAdapter(getActivity(), leaves);
                leaveList.setLayoutManager(layoutManager);
                leaveList.setAdapter(leaveAdapter);
            }else{
                // Code 102 is singled out to show a logout dialog with the server message; any
                // other failed status just shows the message.
                if(((DetailsResponse)response.body()).getStatusCode()==102){
                    showLogoutDialog(((DetailsResponse)response.body()).getMessage());
                }else {
                    showMessage(detailsResponse.getMessage());
                }
            }
        }else{
            // A non-2xx HTTP reply is reported as a network issue, the same way a thrown error is
            // in onLeavesError.
            showNetworkIssueDialog();
        }

    }

    private void onLeavesError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }
}
