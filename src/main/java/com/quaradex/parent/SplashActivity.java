/*
 * Decides where the app goes at launch. onCreate starts a Firebase token fetch and a
 * module-settings request, and whether that request succeeds or fails, checkPermissions runs next.
 * Once permissions are settled, or are not requested on the running Android version, a two-second
 * delayed task calls routeAfterSplash. A stored login is checked again against the server. Success
 * caches the parent details in MyApp, in preferences and in the Room login table; status code 111
 * offers an app update; any other refusal logs out the selected student and wipes local data.
 */
package com.quaradex.parent;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tbruyelle.rxpermissions.RxPermissions;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.api.ApiStatusMessage;
import com.quaradex.parent.api.dashboard.PrivacyPolicyResponse;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.Assignments.AssignmentRepository;
import com.quaradex.parent.roomDB.ClassNote.ClassNoteRepository;
import com.quaradex.parent.roomDB.DashBoard.DashboardRepository;
import com.quaradex.parent.roomDB.LoginData.LoginData;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.roomDB.Materials.MaterialRepository;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularRepository;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerRepository;
import com.quaradex.parent.roomDB.circular.CircularRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.LanguageHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

@SuppressWarnings("Convert2Lambda")
public class SplashActivity extends BaseActivity {

    /**
     * Index into the cached student list, used to pick which student is logged out; onCreate loads
     * it from SELECTED_STUDENT and callLogoutApi wraps it back to 0 when it is out of range.
     */
    int currentStudentIndex = 0;

    /**
     * Held as fields so onDestroy can cancel the delayed navigation if the activity dies before
     * the two seconds pass.
     */
    private Handler navigationHandler;
    private Runnable navigationRunnable;
    /**
     * Set just before the system app-settings screen opens, so onResume knows to check permissions
     * again when the user comes back.
     */
    private boolean awaitingSettingsReturn = false;

    /**
     * Picks the next screen from stored preferences. No IS_LOGIN goes to SelectLoginActivity; a
     * NEW_ADMISSION login opens its own dashboard with no server call; any other login is checked
     * with the server when the network is up.
     */
    private void routeAfterSplash() {
        boolean isLogin = (PrefsUtil.getBoolean("IS_LOGIN", false, this));
        if (isLogin) {
            String loginType = PrefsUtil.getString("LOGIN_TYPE", "", this);
            if (loginType.equals("NEW_ADMISSION")) {
                startActivity(new Intent(this, DashboardNewAdmissionActivity.class));
                finish();
            } else {
                if (isNetworkAvailable(false)) {
                    callLoginApi();
                } else {
                    // Offline, the server check is skipped and openMainActivity is passed as the
                    // dialog's callback, so the last cached session is used.
                    showAlertDialogWithCallback("No Network Connection", this::openMainActivity);
                }
            }
        } else {
            startActivity(new Intent(this, SelectLoginActivity.class));
            finish();
        }
    }

    private void handleLoginError(Throwable error) {
        error.printStackTrace();
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }

    /**
     * The raw Response is cast to ParentDetail at each use, so this handler only fits the login
     * request built in callLoginApi.
     */
    private void handleLoginResponse(Response response) {
        if (response.isSuccessful()) {
            if (((ParentDetail) response.body()).getStatus()) {
                MyApp.getInstance().setParentDetail((ParentDetail) response.body());
                MyApp.getInstance().setStudents(((ParentDetail) response.body()).getStudents());

                // The whole body is also kept as JSON under PARENT_DETAIL, next to the single
                // fields stored below.
                PrefsUtil.setString("PARENT_DETAIL", new GsonBuilder().create().toJson(response.body()), this);
                PrefsUtil.setInt("BUS_SEC", ((ParentDetail) response.body()).getBusSec(), this);
                PrefsUtil.setString("ACDM_YEAR", ((ParentDetail) response.body()).getAcdm_year(), this);
                PrefsUtil.setInt("MORNING_MIDDLE_TIME", ((ParentDetail) response.body()).getMorning_middle_time(), this);
                PrefsUtil.setInt("EVENING_MIDDLE_TIME", ((ParentDetail) response.body()).getEvening_middle_time(), this);

                // The stored device key is overwritten only by a non-empty value, so a null or
                // blank key from the server keeps the existing one.
                if (((ParentDetail) response.body()).getDevice_key() != null && !((ParentDetail) response.body()).getDevice_key().equals("")) {
                    PrefsUtil.setString("DEVICE_KEY", ((ParentDetail) response.body()).getDevice_key(), this);
                }

                LoginData loginData = new LoginData();
                loginData.setMorning_middle_time(((ParentDetail) response.body()).getMorning_middle_time());
                loginData.setEvening_middle_time(((ParentDetail) response.body()).getEvening_middle_time());
                loginData.setBus_sec(((ParentDetail) response.body()).getBusSec());
                loginData.setDevice_key(((ParentDetail) response.body()).getDevice_key());
                loginData.setStudents(((ParentDetail) response.body()).getStudents());
                // Stamps the row with the current time in milliseconds, marking when these login
                // details were last refreshed.
                loginData.setUpdated_date(Calendar.getInstance().getTimeInMillis());

                LoginDataRepository repository = new LoginDataRepository(this);
                // The login table is treated as a single row: with no row one is inserted,
                // otherwise the new object takes the old row's id so updateTask replaces that row.
                LoginData loginData1 = repository.getTasks();
                if (loginData1 == null) {
                    boolean isSavedToDatabase = new LoginDataRepository(this).insertTask(loginData) > 0;
                    Log.d("SplashActivity", "callLoginApi: isSavedToDatabase : " + isSavedToDatabase);
                } else {
                    loginData.setId(loginData1.getId());
                    boolean isUpdatedTODatabase = new LoginDataRepository(this).updateTask(loginData) > 0;
                    Log.d("SplashActivity", "callLoginApi: isSavedToDatabase update : " + isUpdatedTODatabase);
                }

                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                // Status code 111 shows an update prompt; every other refused login falls through
                // to callLogoutApi and local data is cleared.
                if (((ParentDetail) response.body()).getStatusCode() == 111) {
                    SweetAlertDialog alertDialog = new SweetAlertDialog(this);
                    alertDialog.setTitleText(getString(R.string.app_name))
                            .setContentText(((ParentDetail) response.body()).getMessage())
                            .setConfirmText("Update")
                            .setCancelText("Cancel")
                            .setConfirmClickListener(dialog -> {
                                dialog.dismiss();
                                final String appPackageName = getPackageName();
                                try {
                                    // Opens the store app's page for this package; when no app
                                    // handles the market scheme, the web store page is opened.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            })
                            .setCancelClickListener(dialog -> {
                                dialog.dismiss();
                                // Declining the update closes the splash, so the app does not go
                                // on with a login the server refused.
                                finish();
                            })
                            .show();
                } else {
                    callLogoutApi();
                }

            }
        } else {
            // A non-2xx HTTP status counts as a network problem, not as a refused login.
            showNetworkIssueDialog();
        }
    }

    /**
     * The stored password is sent through AppHelper.encodePassword. The FCM token is read when
     * this runs, so it holds whatever fetchFcmToken has stored by then, or an empty string.
     */
    private void callLoginApi() {
        Subscription subscription = RxRequestHelper.executeRequest(
                fileService.login(
                        PrefsUtil.getString("USERNAME", "", this),
                        AppHelper.encodePassword(PrefsUtil.getString("USERPASS", "", this)),
                        "android", "android",
                        PrefsUtil.getString("FCM_TOKEN", "", this),
                        "",
                        AppHelper.getOsVersion(),
                        PrefsUtil.getString("DEVICE_KEY", "", this), AppHelper.getDeviceModel()),
                response -> handleLoginResponse(response),
                error -> handleLoginError(error)
        );
        // Added to the shared subscriptions collection, where the base activity can manage the
        // request's lifetime.
        subscriptions.add(subscription);
    }

    /**
     * Logs out on the server only when a cached login row exists; with no row there are no student
     * ids to send, so local data is wiped and the login screen opens at once.
     */
    private void callLogoutApi() {
        LoginDataRepository repository = new LoginDataRepository(getApplicationContext());
        LoginData loginData1 = repository.getTasks();
        if (loginData1 == null) {
            clearLocalData();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            List<Student> students = loginData1.getStudents();
            // Keeps the saved index valid after the student list shrinks, e.g. a saved index of 2
            // with two students becomes 0.
            if (currentStudentIndex >= students.size()) {
                currentStudentIndex = 0;
            }
            Subscription subscription = RxRequestHelper.executeRequest(
                    fileService.studentLogout("logout",
                            students.get(currentStudentIndex).getStudentParentId(),
                            students.get(currentStudentIndex).getStudentSchoolId(),
                            "android", AppHelper.getAppVersion(this),
                            PrefsUtil.getString("DEVICE_KEY", "", this),
                            PrefsUtil.getString("FCM_TOKEN", "", this),
                            PrefsUtil.getString("ACDM_YEAR", "", this)
                    ),
                    response -> handleLogoutResponse(response),
                    error -> handleLogoutError(error)
            );
            subscriptions.add(subscription);
        }
    }

    /**
     * Clears every cached table and marks the user logged out. The device key is blanked, so the
     * next login sends an empty key.
     */
    private void clearLocalData() {
        PrefsUtil.setString("DEVICE_KEY", "", this);
        PrefsUtil.setBoolean("IS_LOGIN", false, this);
        new CircularRepository(this).clearTable();
        new DashboardRepository(this).clearTable();
        new LoginDataRepository(this).clearTable();
        new StarredCircularRepository(this).clearTable();

        new MaterialRepository(this).clearMaterialTable();
        new MaterialRepository(this).clearSubjectTable();

        new AssignmentRepository(this).clearAssignmentTable();
        new ClassNoteRepository(this).clearNotesTable();
        new StudentCornerRepository(this).clearTable();
    }

    /**
     * Asynchronous: the token is written to FCM_TOKEN only when the Firebase task succeeds, and a
     * failure leaves the stored value unchanged.
     */
    private void fetchFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> {
            String newToken = result.getToken();
            Log.e("SplashActivity", "newToken : " + newToken);
            PrefsUtil.setString("FCM_TOKEN", newToken, this);
        });
    }

    private void handleLogoutResponse(Response response) {
        showLoadingDialog(false);
        // The null check comes before the cast, so an empty body leads to the network dialog and
        // never to a NullPointerException.
        if (response.isSuccessful() && response.body() != null && ((ApiStatusMessage) response.body()).getStatus()) {
            clearLocalData();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            showNetworkIssueDialog();
        }
    }

    private void handleLogoutError(Throwable error) {
        error.printStackTrace();
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }

    /**
     * Uses a Handler made on the calling thread, which here is the main thread, so
     * routeAfterSplash runs on the UI thread after 2000 ms.
     */
    public void scheduleNavigation() {
        navigationHandler = new Handler();

        navigationRunnable = () -> {
            routeAfterSplash();
        };
        // Start the initial runnable task by posting through the handler
        navigationHandler.postDelayed(navigationRunnable, 2000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with the app's chosen language before any resources are loaded.
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase));
    }

    //Permission Request
    public void checkPermissions() {

        // Runtime permissions are requested only from Marshmallow up to (not including) Android 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Ask for storage and location permissions
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions asks for all four at once and emits a single Boolean that is true only
            // when every one is granted.
            rxPermissions
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(this::onPermissionResult, throwable -> {
                        Log.d("SplashActivity", "checkPermission: " + throwable.getLocalizedMessage());
                    });
        } else {
            // On versions outside the requested range no runtime request is made and navigation is
            // scheduled straight away.
            scheduleNavigation();
        }
    }

    /**
     * Denied while a rationale may still be shown means the request is repeated. Once both checked
     * permissions are permanently denied, a Snackbar offers a Settings action instead, and
     * navigation waits.
     */
    private void onPermissionResult(Boolean permission) {
        if (permission) {
            scheduleNavigation();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If permissions were not permanently denied, ask again
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                checkPermissions();
            } else {
                Snackbar.make(findViewById(R.id.main_container), R.string.permission_denied_description, Snackbar.LENGTH_LONG)
                        .setAction(R.string.button_settings, this::openAppSettings)
                        .setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark)).show();
            }
        }
    }

    /**
     * Loads the server's module settings before anything else. Its result is optional: both
     * handlers continue to checkPermissions, so startup never stops on this call.
     */
    protected void fetchAppConfig() {
        Subscription subscription = RxRequestHelper.executeRequest(fileService.getMobileModuleSettings(),
                response -> handleConfigResponse(response),
                error -> handleConfigError(error)
        );
        subscriptions.add(subscription);
    }

    private void handleConfigResponse(Response response) {

        if (response.isSuccessful()) {
            if (response.body() != null) {
                if (((PrivacyPolicyResponse) response.body()).getStatus() && ((PrivacyPolicyResponse) response.body()).getResult() != null) {
                    // Stores the module list as JSON and the privacy policy page, but only when
                    // the status is true and the result is non-null; otherwise earlier values
                    // stay.
                    PrefsUtil.setString("pref_dynamic_module", new Gson().toJson(((PrivacyPolicyResponse) response.body()).getResult()), this);
                    PrefsUtil.setString("pref_privacy_policy", ((PrivacyPolicyResponse) response.body()).getPrivacyPolicyPage(), this);
                }
            }
        }
        checkPermissions();
    }

    private void handleConfigError(Throwable error) {
        error.printStackTrace();
        checkPermissions();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        // Loaded before any network call so callLogoutApi logs out the student the user last
        // selected.
        currentStudentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, this);
        fetchFcmToken();
        fetchAppConfig();
    }

    private void openAppSettings(View view) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", "com.quaradex.parent", null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Set before the settings screen starts, so the onResume that follows the return sees it.
        awaitingSettingsReturn = true;
        startActivity(intent);
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the app settings screen, the permissions are checked again.
        if (awaitingSettingsReturn) {
            // Cleared first, so each trip to settings triggers only one new permission check.
            awaitingSettingsReturn = false;
            checkPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending task so routeAfterSplash cannot start activities after this one is
        // destroyed.
        if (navigationHandler != null && navigationRunnable != null) {
            navigationHandler.removeCallbacks(navigationRunnable);
        }
        super.onDestroy();
    }

}
