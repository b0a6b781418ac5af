/*
 * Signs in an existing-student parent by sending the entered id and a hash of the password,
 * together with the push token, the stored device key, the app version and the device model. An
 * accepted reply is cached in MyApp, in shared preferences and in the LoginData table, and the app
 * then moves to MainActivity in a fresh task. A rejected reply shows the server's message, or an
 * update prompt for status 111. The other methods are click handlers wired in onCreate for
 * password visibility, language choice, the forgot-password notice and submission.
 */
package com.quaradex.parent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.LoginData.LoginData;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.google.gson.GsonBuilder;

import java.util.Calendar;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class LoginActivity extends BaseActivity {

    EditText emailInput;
    EditText passwordInput;
    ImageView togglePasswordButton;
    ImageView languageButton;
    /**
     * Tracks whether the password is shown as plain text; it starts masked and flips on each tap
     * of the eye icon.
     */
    boolean passwordVisible = false;

    /**
     * Only called after onSubmitClick has found both fields non-empty.
     */
    private void attemptLogin() {
        showLoadingDialog(true);

        Log.d("LoginActivity", "email: " + emailInput.getText().toString().trim());

        Subscription subscription = RxRequestHelper.executeRequest(fileService.login(
                emailInput.getText().toString().trim(),
                AppHelper.md5(passwordInput.getText().toString().trim()),
                "android",
                "android",
                PrefsUtil.getString2("FCM_TOKEN", "", LoginActivity.this),
                "",
                AppHelper.getVersionName(LoginActivity.this), PrefsUtil.getString2("DEVICE_KEY", "", LoginActivity.this),AppHelper.getDeviceModel())
                , new Action1<Response<ParentDetail>>() {
                    @Override
                    public void call(Response<ParentDetail> parentDetailApiResponse) {
                        // The dialog is closed before branching, so no path leaves it open.
                        showLoadingDialog(false);
                        if (parentDetailApiResponse.isSuccessful()) {
                            if (parentDetailApiResponse.body().getStatus()) {
                                PrefsUtil.setStringIfChanged("USERNAME", emailInput.getText().toString(), LoginActivity.this);
                                PrefsUtil.setStringIfChanged("USERPASS", passwordInput.getText().toString(), LoginActivity.this);

                                // Login state is held in memory for this run and as JSON under
                                // PARENT_DETAIL for later launches; LOGIN_TYPE EXISTING_STUDENT
                                // marks this path as different from the new-admission login.
                                MyApp.getInstance().setParentDetail(parentDetailApiResponse.body());
                                MyApp.getInstance().setStudents(parentDetailApiResponse.body().getStudents());

                                PrefsUtil.setStringIfChanged("PARENT_DETAIL", new GsonBuilder().create().toJson(parentDetailApiResponse.body()), LoginActivity.this);
                                PrefsUtil.setBoolean("IS_LOGIN", true, LoginActivity.this);
                                PrefsUtil.setStringIfChanged("LOGIN_TYPE", "EXISTING_STUDENT", LoginActivity.this);
                                // The first student becomes the selected one and its academic year
                                // is stored. This expects the student list to hold at least one
                                // entry, since get(0) on an empty list throws.
                                PrefsUtil.setInt("SELECTED_STUDENT", 0, LoginActivity.this);
                                PrefsUtil.setStringIfChanged("ACDM_YEAR", parentDetailApiResponse.body().getStudents().get(0).getMain_acdm_yr(), LoginActivity.this);
                                PrefsUtil.setInt("BUS_SEC", parentDetailApiResponse.body().getBusSec(), LoginActivity.this);

                                PrefsUtil.setInt("MORNING_MIDDLE_TIME", parentDetailApiResponse.body().getMorning_middle_time(), LoginActivity.this);
                                PrefsUtil.setInt("EVENING_MIDDLE_TIME", parentDetailApiResponse.body().getEvening_middle_time(), LoginActivity.this);

                                // The device key is replaced only when the server sends a
                                // non-empty one, so a key stored earlier survives a reply without
                                // one and goes out again on the next login.
                                if (!TextUtils.isEmpty(parentDetailApiResponse.body().getDevice_key()))
                                    PrefsUtil.setStringIfChanged("DEVICE_KEY", parentDetailApiResponse.body().getDevice_key(), LoginActivity.this);


                                // The same timing, bus and student values are also saved as a
                                // LoginData row stamped with the current time in milliseconds.
                                LoginData loginData = new LoginData();
                                loginData.setMorning_middle_time(parentDetailApiResponse.body().getMorning_middle_time());
                                loginData.setEvening_middle_time(parentDetailApiResponse.body().getEvening_middle_time());
                                loginData.setBus_sec(parentDetailApiResponse.body().getBusSec());
                                loginData.setDevice_key(parentDetailApiResponse.body().getDevice_key());
                                loginData.setStudents(parentDetailApiResponse.body().getStudents());
                                loginData.setUpdated_date(Calendar.getInstance().getTimeInMillis());

                                // The insert result is only logged; a result of zero or less does
                                // not stop navigation.
                                boolean isSavedToDatabase = new LoginDataRepository(LoginActivity.this).insertTask(loginData) > 0;
                                Log.d("LoginActivity", "callLoginApi: isSavedToDatabase : " + isSavedToDatabase);

                                // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                // Back from MainActivity leaves the app instead of returning here.
                                startActivity(new Intent(LoginActivity.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            } else {
                                // Status code 111 shows a prompt whose Update button opens this
                                // app's store page, trying the market scheme first and the https
                                // page if no app handles it; Cancel closes the login screen.
                                if (parentDetailApiResponse.body().getStatusCode() == 111) {
                                    if (!isFinishing())
                                        new SweetAlertDialog(LoginActivity.this)
                                                .setTitleText(getString(R.string.app_name))
                                                .setContentText(parentDetailApiResponse.body().getMessage())
                                                .setConfirmText("Update")
                                                .setCancelText("Cancel")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(final SweetAlertDialog dialog) {
                                                    dialog.dismiss();
                                                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                    }
                                                }
                                            }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    public void onClick(SweetAlertDialog dialog) {
                                                        finish();
                                                    }
                                                }).show();
                                } else {
                                    showAlertDialog(parentDetailApiResponse.body().getMessage());
                                }
                            }
                        } else {
                            // A non-2xx HTTP reply is reported the same way as a transport failure
                            // in onLoginError.
                            showNetworkIssueDialog();
                        }
                    }
                }, e -> onLoginError(e));

        subscriptions.add(subscription);
    }

    /**
     * Handles exceptions such as lost connectivity; the loading dialog must be closed here because
     * the response handler never runs.
     */
    private void onLoginError(Throwable e) {
        e.printStackTrace();
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }

    /**
     * Switches the field between plain text and masked password input and swaps the icon to match
     * the new state.
     */
    private void togglePasswordVisibility(View v) {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            togglePasswordButton.setImageResource(R.drawable.ic_password_hidden);
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            togglePasswordButton.setImageResource(R.drawable.ic_password_visible);
            passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Changing the input type moves the cursor, so it is put back at the end of the text.
        passwordInput.setSelection(passwordInput.getText().length());
    }

    private void openLanguageSelect(View v) {
        startActivity(new Intent(LoginActivity.this, SelectLanguageActivity.class).putExtra("isBackPressAllowed", true));
    }

    private void showForgotPasswordMessage(View v) {
        // Forgot password only shows a fixed message on this screen; nothing here opens
        // ForgotActivity.
        showAlertDialog(getString(R.string.login_forgot_password_message));
    }

    private void onSubmitClick(View v) {
        // The id field is checked before the password, so only the first empty field is reported;
        // TextUtils.isEmpty also treats null text as empty.
        if (TextUtils.isEmpty(emailInput.getText())) {
            showAlertDialog(getString(R.string.login_validation_admission_number));
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
            showAlertDialog(getString(R.string.login_validation_insert_password));
        } else {
            attemptLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);

        passwordInput = findViewById(R.id.edt_pass);
        emailInput = findViewById(R.id.edt_email);
        togglePasswordButton = findViewById(R.id.imgPass);
        languageButton = findViewById(R.id.imgSelectLang);

        TextView txtVersion = findViewById(R.id.txtVersion);
        // The format string gets an empty string as its first argument and the version name as its
        // second.
        txtVersion.setText(String.format(getString(R.string.dashboard_version), "", AppHelper.getVersionName(LoginActivity.this)));

        togglePasswordButton.setOnClickListener(v -> togglePasswordVisibility(v));
        // The button stays hidden while it is GONE, so the click handler set on the next line
        // cannot fire.
        languageButton.setVisibility(View.GONE);
        languageButton.setOnClickListener(v -> openLanguageSelect(v));
        findViewById(R.id.forgetPass).setOnClickListener(v -> showForgotPasswordMessage(v));
        Log.d("DEVICE_TOKEN",PrefsUtil.getString2("DEVICE_KEY", "",LoginActivity.this));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> onSubmitClick(v));
    }
}
