/*
 * Shows the admission entries for one admission number and lets the user log out. onCreateView
 * reads the number and status from the arguments, starts loadAdmission and attaches an adapter at
 * once. The response handler fills the shared admissionItems list and fileBaseUrl, then
 * setupAdapter builds a fresh adapter over them. Tapping an entry opens WebviewActivity on
 * fileBaseUrl plus the entry's file name. Logout goes through a confirm dialog and posts the
 * stored device token; on success it clears the login preferences and returns to
 * SelectLoginActivity.
 */
package com.quaradex.parent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.quaradex.parent.R;
import com.quaradex.parent.SelectLoginActivity;
import com.quaradex.parent.WebviewActivity;
import com.quaradex.parent.adapter.NotificationAdapter2;
import com.quaradex.parent.api.StatusCodeResponse;
import com.quaradex.parent.api.admission.AdmissionItem;
import com.quaradex.parent.api.admission.AdmissionResponse;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.callbacks.ResultCallback;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class AdmissionFragment extends BaseFragment {

    RecyclerView feedList;
    TextView logoutButton;
    TextView statusText;

    /**
     * Stays empty when the arguments carry no student_admission_no, and is then sent to the
     * request as it is.
     */
    String admissionNo = "";
    String admissionStatus = "";

    NotificationAdapter2 admissionAdapter;
    List<AdmissionItem> admissionItems = new ArrayList<>();

    /**
     * Empty until a load succeeds; setupAdapter and the click handler put it in front of each file
     * name.
     */
    String fileBaseUrl = "";

    private void cancelNotifications() {
        NotificationManagerCompat.from(getActivity()).cancelAll();
    }

    /**
     * An HTTP failure shows the network dialog, and a successful reply with status false shows the
     * server's message; only status true logs out.
     */
    private void onLogoutResponse(Response<StatusCodeResponse> response) {
        showLoading(false);
        if (response.isSuccessful()) {
            if (response.body().getStatus()) {
                PrefsUtil.setBoolean("IS_LOGIN", false, getActivity());
                PrefsUtil.setStringIfChanged("LOGIN_TYPE", "", getActivity());
                PrefsUtil.setStringIfChanged("ADMISSION_DETAIL", "", getActivity());
                Intent i = new Intent(getActivity(), SelectLoginActivity.class);
                startActivity(i);
                getActivity().finish();
                cancelNotifications();
            } else {
                showMessage(response.body().getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    /**
     * A thrown error only hides the loading indicator; no message is shown and the login state is
     * left unchanged.
     */
    private void onLogoutError(Throwable throwable) {
        showLoading(false);
    }

    /**
     * setupAdapter runs on every path, so the list is rebuilt from admissionItems whether the load
     * succeeded, failed or returned status false; on the failing paths the list stays empty
     * because loadAdmission cleared it.
     */
    private void onAdmissionLoaded(Response<AdmissionResponse> response) {
        showLoading(false);
        if (response.isSuccessful()) {
            if (response.body().isStatus()) {
                admissionItems.addAll(response.body().getItems());
                // No separator is added between the parts: base B/ and file path files/ give
                // B/files/, and tapping the entry x.pdf then opens B/files/x.pdf.
                fileBaseUrl = NDKFiles.getBaseUrl() + response.body().getFilePath();
            } else {
                showMessage(response.body().getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
        setupAdapter();
    }

    private void onAdmissionError(Throwable throwable) {
        showLoading(false);
        setupAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_addmission, container, false);

        admissionItems = new ArrayList<>();

        feedList = view.findViewById(R.id.list_feed);
        feedList.setLayoutManager(new LinearLayoutManager(getActivity()));

        logoutButton = view.findViewById(R.id.tv_logout);
        statusText = view.findViewById(R.id.tv_status);

        if (getArguments() != null && getArguments().containsKey("student_admission_no")) {
            admissionNo = getArguments().getString("student_admission_no");
        }

        if (getArguments() != null && getArguments().containsKey("student_admission_status")) {
            admissionStatus = getArguments().getString("student_admission_status");
            statusText.setText(admissionStatus);
        }

        // The request runs asynchronously, so setupAdapter attaches an adapter over the
        // still-empty list now, and the response handler replaces it later.
        loadAdmission();

        setupAdapter();

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout runs only when the dialog reports onSuccess; onFailure does nothing.
                showConfirmDialog(getString(R.string.dialog_message_want_to_logout), new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        logout2();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });

        return view;
    }

    public void logout2() {
        showLoading(true);
        JsonObject params = new JsonObject();
        params.addProperty("device_token", PrefsUtil.getString2("FCM_TOKEN", "", getActivity()));

        Subscription subscription = RxRequestHelper.executeRequest(secondaryApiService.logout(params),
                response -> onLogoutResponse(response),
                throwable -> onLogoutError(throwable));
        subscriptions.add(subscription);
    }

    public void loadAdmission() {
        showLoading(true);
        // Clearing first stops a repeated load from appending the same items twice, because
        // onAdmissionLoaded uses addAll.
        admissionItems.clear();

        Subscription subscription = RxRequestHelper.executeRequest(secondaryApiService.getDashboardNotifications(admissionNo),
                response -> onAdmissionLoaded(response),
                throwable -> onAdmissionError(throwable));
        subscriptions.add(subscription);
    }

    /**
     * Builds a separate fragment with both values stored under the keys that onCreateView reads;
     * the instance this is called on is left unchanged.
     */
    public AdmissionFragment newInstance(String d, String s) {
        AdmissionFragment fragment = new AdmissionFragment();
        Bundle args = new Bundle();
        args.putString("student_admission_no", d);
        args.putString("student_admission_status", s);
        fragment.setArguments(args);
        return fragment;
    }

    public void setupAdapter() {
       admissionAdapter = new NotificationAdapter2(getActivity(), admissionItems, fileBaseUrl, new NotificationAdapter2.OnNotificationClickListener() {
            @Override
            public void onNotificationClick(AdmissionItem item) {
                // fileBaseUrl is read at the moment the entry is tapped, not when the adapter was
                // built.
                startActivity(WebviewActivity.createIntentWithFileName(getActivity(), fileBaseUrl + item.getFileName(), item.getFileName(), ""));
            }
        });

        feedList.setAdapter(admissionAdapter);
    }
}
