/*
 * Shows a message thread for the selected student and marks the message read. The sender role,
 * staff type and message id come from intent extras and are sent through getMessageList.
 * CommunicationAdapter2 lists the thread, and tapping an item opens CommunicationComposeActivity
 * as a reply. When that reply returns RESULT_OK, the thread is loaded again.
 */
package com.quaradex.parent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.quaradex.parent.adapter.CommunicationAdapter2;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.pojo.communication.CommunicationDetails;
import com.quaradex.parent.pojo.communication.Result;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class CommunicationActivity extends BaseActivity {
    ImageView backButton, drawerButton;
    TextView titleView;
    RecyclerView replyList;
    /**
     * students is a copy of MyApp's list, and selectedIndex comes from prefs. Both are set in
     * onCreate before any request uses them.
     */
    List<Student> students;
    int selectedIndex;

    /**
     * These defaults are used when the intent lacks the matching extra; messageId falls back to
     * "0".
     */
    String roleId = "";
    String staffType = "";
    String messageId = "0";

    private void onDetailsError(Throwable error) {
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }

    /**
     * Always hides the loader first. On success with a true status, a new adapter replaces the
     * list, so a reload shows fresh data. A false status shows the logout dialog for code 102 and
     * an alert otherwise; an HTTP failure shows the network dialog.
     */
    private void onDetailsLoaded(Response<CommunicationDetails> result) {
        showLoadingDialog(false);
        if (result.isSuccessful()) {
            CommunicationDetails details = result.body();
            if (details.getStatus()) {
                // The adapter receives the student id and the attachment base URL from the
                // response along with the items.
                CommunicationAdapter2 adapter = new CommunicationAdapter2(this,students.get(selectedIndex).getStudentId(),details.getResult(),details.getAttachmentUrl(), new CommunicationAdapter2.OnCommunicationClickListener() {
                    @Override
                    public void onItemClick(Result result) {
                        Intent intent = new Intent(CommunicationActivity.this,CommunicationComposeActivity.class);
                        intent.putExtra("is_replay",true);
                        // The tapped item travels as JSON under "detail", which the compose screen
                        // reads to know what it is replying to.
                        if(result!=null){
                            intent.putExtra("detail",new Gson().toJson(result));
                        }
                        // Request code 11 is the one onActivityResult checks for before reloading.
                        startActivityForResult(intent, 11);
                    }
                });
                replyList.setAdapter(adapter);
            } else {
                if (result.body().getStatusCode() == 102) {
                    showLogoutDialog(result.body().getMessage());
                } else {
                    showAlertDialog(details.getMessage());
                }
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    /**
     * Posts a JSON body in which both selected_year and acdm_year take the same ACDM_YEAR pref.
     * The subscription is kept in subscriptions along with the others.
     */
    private void loadDetails() {
        showLoadingDialog(true);
        JsonObject params = new JsonObject();
        params.addProperty("student_id", students.get(selectedIndex).getStudentId());
        params.addProperty("school_id", students.get(selectedIndex).getStudentSchoolId());
        params.addProperty("device_type", "android");
        params.addProperty("version", "3.1");
        params.addProperty("selected_year", PrefsUtil.getString2("ACDM_YEAR", "", this));
        params.addProperty("acdm_year", PrefsUtil.getString2("ACDM_YEAR", "", this));
        params.addProperty("sender_id", roleId);//role id
        params.addProperty("sender_type", staffType);//staffTyoe
        params.addProperty("id", messageId);
        Subscription subscription = RxRequestHelper.executeRequest(apiService.getMessageList(params), result -> onDetailsLoaded(result), error -> onDetailsError(error));
        subscriptions.add(subscription);
    }

    /**
     * Fire-and-forget: both the result and any error are discarded, so a failed read mark goes
     * unnoticed.
     */
    private void markAsRead() {
        Subscription subscription = RxRequestHelper.executeRequest(apiService.readMessage(messageId, students.get(selectedIndex).getStudentId(), students.get(selectedIndex).getStudentRegisterNo(), students.get(selectedIndex).getMain_acdm_yr(), "android", "3.1"), result -> {

        }, error -> {
        });
        subscriptions.add(subscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply that finished with RESULT_OK triggers a reload; a cancelled compose leaves
        // the list as it is.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                loadDetails();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);

        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        titleView = findViewById(R.id.titleHeader);
        titleView.setText(getString(R.string.commu_title));
        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent() != null && getIntent().hasExtra("role_id")) {
            roleId = getIntent().getStringExtra("role_id");
        }

        if (getIntent() != null && getIntent().hasExtra("staff_type")) {
            staffType = getIntent().getStringExtra("staff_type");
        }

        if (getIntent() != null && getIntent().hasExtra("id")) {
            messageId = getIntent().getStringExtra("id");
        }

        // The stored index must point into the copied student list; every request reads
        // students.get(selectedIndex).
        selectedIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, this);
        students = new ArrayList<>(MyApp.getInstance().getStudents());

        replyList = findViewById(R.id.list_reply);
        replyList.setLayoutManager(new LinearLayoutManager(this));
        androidx.recyclerview.widget.DividerItemDecoration itemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.listdivider));
        replyList.setHasFixedSize(true);
        // Loading and marking read run as independent requests on every create; their order of
        // completion is not enforced.
        loadDetails();
        markAsRead();

        // Set up front, so the calling screen gets RESULT_OK however this screen closes, even if
        // loading failed.
        setResult(Activity.RESULT_OK);
    }
}
