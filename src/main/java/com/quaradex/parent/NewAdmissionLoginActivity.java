/*
 * Signs in a new-admission applicant with a registration number and the father's civil ID, or
 * sends them to the admission form instead. The submit handler checks both fields on the device,
 * then submitLogin posts them with device details through fileService and RxRequestHelper. The
 * response callback then takes one of three paths: it stores the session and opens the
 * new-admission dashboard, offers a store update for status code 111, or shows the server's
 * message. Transport errors and non-2xx responses both end in the network-issue dialog, and the
 * request's subscription is added to the inherited subscriptions list.
 */
package com.quaradex.parent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.api.students.StudentListResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class NewAdmissionLoginActivity extends BaseActivity {

    /**
     * These fields are read twice: once when validating and again when the response arrives and
     * the values are saved to prefs. The saved values are therefore whatever the fields hold at
     * response time.
     */
    EditText registrationNoField;
    EditText fatherCivilIdField;
    TextView submitButton;
    TextView registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new_register_layout);
        submitButton = findViewById(R.id.btnSubmit);
        registerButton = findViewById(R.id.btnregister);
        
        // Bind input fields
        registrationNoField = findViewById(R.id.edt_register_no);
        fatherCivilIdField = findViewById(R.id.edt_father_civil_id);
        
        // The checks run in order and stop at the first failure, so only one alert shows. The
        // civil ID needs at least 12 characters: an 11-character entry is rejected and one of 12
        // or more passes. The characters themselves are not checked.
        submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validate Registration Number
                    if (registrationNoField.getText().toString().isEmpty()) {
                        showAlertDialog(getString(R.string.new_add_validation_registration_no));
                        return;
                    }
                    
                    // Validate Father Civil ID Number
                    if (fatherCivilIdField.getText().toString().isEmpty() ||
                        fatherCivilIdField.getText().toString().length() < 12) {
                        showAlertDialog(getString(R.string.new_add_validation_civil_id_no));
                        return;
                    }
                    
                    // If validation passes, attempt login
                    submitLogin();
                }
            });
            
        registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish() removes this screen, so pressing back from the form does not return
                    // here.
                    startActivity(new Intent(NewAdmissionLoginActivity.this,NewAdmissionFormActivity.class));
                    finish();
                }
            });
    }

    private void submitLogin() {
        // The loading dialog shown here is hidden first thing in both the response action and
        // onLoginError.
        showLoadingDialog(true);
        JsonObject params = new JsonObject();
        params.addProperty("registration_no", registrationNoField.getText().toString());
        params.addProperty("father_civil_id", fatherCivilIdField.getText().toString());
        // Falls back to an empty string when no FCM token has been stored, so device_token is
        // still sent in the body.
        params.addProperty("device_token", PrefsUtil.getString("FCM_TOKEN", "", this));
        // Add app version
        params.addProperty("app_version", "3.1");
        // Add device model name
        params.addProperty("model_name", AppHelper.getDeviceModel());
        // Add device type
        params.addProperty("device_type", "android");

        // The success action receives every HTTP response, including error status codes, so it
        // checks isSuccessful itself. Only thrown errors reach onLoginError.
        Subscription subscription = RxRequestHelper.executeRequest(fileService.registerLogin(params), new Action1<Response<StudentListResponse>>() {
                @Override
                public void call(Response<StudentListResponse> response) {
                    showLoadingDialog(false);
                    if (response.isSuccessful()) {
                        final StudentListResponse responseData = response.body();
                        // getStatus is the server's own success flag inside a 2xx body. False
                        // means the server rejected the login and explained why, not that the
                        // network failed.
                        if (responseData.getStatus()) {
                            // The session is kept both in memory on MyApp and in prefs.
                            // ADMISSION_DETAIL holds the whole response serialised by Gson, and
                            // LOGIN_TYPE marks this session as NEW_ADMISSION.
                            PrefsUtil.setStringIfChanged("REGISTERNO", registrationNoField.getText().toString(), NewAdmissionLoginActivity.this);
                            PrefsUtil.setStringIfChanged("FATHER_CIVIL_ID", fatherCivilIdField.getText().toString(), NewAdmissionLoginActivity.this);
                            MyApp.getInstance().setAdmissionDetail(responseData);
                            MyApp.getInstance().setAdmissions(responseData.getStudentDetails());
                            String dataString = new GsonBuilder().create().toJson(responseData);
                            PrefsUtil.setStringIfChanged("ADMISSION_DETAIL", dataString, NewAdmissionLoginActivity.this);
                            PrefsUtil.setBoolean("IS_LOGIN", true, NewAdmissionLoginActivity.this);
                            PrefsUtil.setStringIfChanged("LOGIN_TYPE", "NEW_ADMISSION", NewAdmissionLoginActivity.this);

                            // NEW_TASK together with CLEAR_TASK drops every activity in the
                            // current task, so pressing back from the dashboard does not return to
                            // these login screens.
                            startActivity(new Intent(NewAdmissionLoginActivity.this, DashboardNewAdmissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        } else {
                            if (responseData.getStatusCode() == 111) {
                                // Skips the dialog when the activity is already closing, since
                                // showing a window on a finishing activity can throw.
                                if (!isFinishing()) {
                                    new SweetAlertDialog(NewAdmissionLoginActivity.this)
                                        .setTitleText(getString(R.string.app_name))
                                        .setContentText(responseData.getMessage())
                                        .setConfirmText("Update")
                                        .setCancelText("Cancel")
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog dialog) {
                                                dialog.dismiss();
                                                final String appPackageName = getPackageName();
                                                // The market URI opens the store app directly. If no
                                                // app handles it, the web listing for the same
                                                // package is opened instead.
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                } catch (ActivityNotFoundException anfe) {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                }
                                            }
                                        })
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog dialog) {
                                                // Cancel closes this screen rather than leaving the
                                                // user on a login the server refused.
                                                finish();
                                            }
                                        })
                                        .show();
                                }
                            } else {
                                showAlertDialog(responseData.getMessage());
                            }
                        }
                    } else {
                        // Non-2xx HTTP responses are reported the same way as transport failures.
                        showNetworkIssueDialog();
                    }
                }
            }, e -> onLoginError(e));
        subscriptions.add(subscription);
    }

    /**
     * Handles the error path from RxRequestHelper. Whatever the exception type, it logs the stack
     * trace, hides the loading dialog and shows the network-issue dialog.
     */
    private void onLoginError(Throwable e) {
        e.printStackTrace();
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }
}
