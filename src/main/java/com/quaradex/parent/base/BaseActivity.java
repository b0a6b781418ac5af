/*
 * Shared base activity that gives subclasses localized resources, two ApiService instances backed
 * by Retrofit, an RxJava subscription container and a set of SweetAlert dialogs. onCreate builds
 * the services and the container; onDestroy dismisses any dialog still showing and unsubscribes
 * everything. Subclasses can check connectivity with isNetworkAvailable, toggle a shared loading
 * dialog, and report messages through the alert methods. Confirming the logout dialog clears
 * stored login state and cached tables, opens the login chooser and finishes the activity.
 */
package com.quaradex.parent.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.SelectLoginActivity;
import com.quaradex.parent.callbacks.ActionCallback;
import com.quaradex.parent.retrofit.ApiRetrofitProvider;
import com.quaradex.parent.retrofit.ApiService;
import com.quaradex.parent.retrofit.ApisRetrofitProvider;
import com.quaradex.parent.roomDB.Assignments.AssignmentRepository;
import com.quaradex.parent.roomDB.ClassNote.ClassNoteRepository;
import com.quaradex.parent.roomDB.DashBoard.DashboardRepository;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.roomDB.Materials.MaterialRepository;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularRepository;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerRepository;
import com.quaradex.parent.roomDB.circular.CircularRepository;
import com.quaradex.parent.utils.LanguageHelper;
import com.quaradex.parent.utils.PrefsUtil;

import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {

    /**
     * Each dialog is kept in a field so that onDestroy can dismiss it if it is still showing.
     */
    private SweetAlertDialog alertDialog, loadingDialog, noInternetDialog, networkIssueDialog, logoutDialog;

    protected ApiService apiService;
    /**
     * Built from ApiRetrofitProvider, while apiService comes from ApisRetrofitProvider; both
     * expose the same ApiService interface.
     */
    protected ApiService fileService;
    /**
     * Owned by this activity and unsubscribed in onDestroy, so subscriptions added to it are cut
     * off when the activity is destroyed.
     */
    protected CompositeSubscription subscriptions;

    protected void makeStatusBarTransparent(Window window) {
        // These flags let content lay out under the status bar. setStatusBarColor needs API 21
        // (Lollipop), so older versions keep only the flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;
        else
            window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before the activity is created, makes every resource
        // lookup in the activity use the saved language.
        super.attachBaseContext(LanguageHelper.getSavedLocaleContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApisRetrofitProvider.getApisRetrofit(getApplicationContext()).create(ApiService.class);
        fileService = ApiRetrofitProvider.getApiRetrofit(getApplicationContext()).create(ApiService.class);
        subscriptions = new CompositeSubscription();
    }


    @Override
    protected void onDestroy() {
        // Passing false dismisses the loading dialog; if none existed yet, it is created and then
        // dismissed.
        showLoadingDialog(false); // Dismiss the loading dialog

        if (noInternetDialog != null && noInternetDialog.isShowing()) {
            noInternetDialog.dismiss();
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        if (networkIssueDialog != null && networkIssueDialog.isShowing()) {
            networkIssueDialog.dismiss();
        }

        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }

        // Unsubscribing stops pending Rx callbacks from reaching a destroyed activity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    public void showLogoutDialog(String msg) {
        // Confirming this dialog is the only path to logoutAndExit in this class. A null or empty
        // message shows empty text.
        logoutDialog = new SweetAlertDialog(this)
                .setTitleText(getString(R.string.app_name))
                .setContentText(TextUtils.isEmpty(msg) ? "" : msg)
                .setConfirmText("OK")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog logoutDialog) {
                        // The parameter is the dialog that was clicked, named like the field. It
                        // is dismissed before logoutAndExit finishes the activity.
                        logoutDialog.dismiss();
                        logoutAndExit();
                    }
                });

        logoutDialog.show();
    }

    /**
     * Clears all notifications, the stored device key and the login flag, and starts
     * SelectLoginActivity. It then empties each local repository table listed below and finishes
     * this activity.
     */
    private void logoutAndExit() {
        NotificationManagerCompat.from(BaseActivity.this).cancelAll();
        PrefsUtil.setStringIfChanged("DEVICE_KEY", "", BaseActivity.this);
        PrefsUtil.setBoolean("IS_LOGIN", false, BaseActivity.this);
        startActivity(new Intent(BaseActivity.this, SelectLoginActivity.class));


        CircularRepository circularRepository = new CircularRepository(this);
        circularRepository.clearTable();

        DashboardRepository dashboardRepository = new DashboardRepository(this);
        dashboardRepository.clearTable();

        LoginDataRepository loginDataRepository = new LoginDataRepository(this);
        loginDataRepository.clearTable();

        StarredCircularRepository starredCircularRepository = new StarredCircularRepository(this);
        starredCircularRepository.clearTable();

        MaterialRepository materialRepository = new MaterialRepository(this);
        materialRepository.clearMaterialTable();

        materialRepository = new MaterialRepository(this);
        materialRepository.clearSubjectTable();

        AssignmentRepository assignmentRepository = new AssignmentRepository(this);
        assignmentRepository.clearAssignmentTable();

        ClassNoteRepository classNoteRepository = new ClassNoteRepository(this);
        classNoteRepository.clearNotesTable();

        StudentCornerRepository studentCornerRepository = new StudentCornerRepository(this);
        studentCornerRepository.clearTable();


        finish();
    }

    protected void showNetworkIssueDialog() {
        // Created once and reused; the isShowing check keeps repeated network errors from stacking
        // copies of the same dialog.
        if (networkIssueDialog == null) {
            networkIssueDialog = new SweetAlertDialog(this)
                    .setTitleText(getString(R.string.app_name))
                    .setContentText(getString(R.string.NETWORK_ISSUE_MSG))
                    .setConfirmText(this.getString(R.string.button_ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }

        if (!networkIssueDialog.isShowing()) {
            networkIssueDialog.show();
        }
    }

    public void showLoadingDialog(boolean visibility) {
        if (loadingDialog != null) {
            if (visibility) {
                // The guard avoids calling show again when the method is called twice with true.
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        } else {
            // On first use the dialog is built non-cancelable, so back presses and outside taps
            // cannot close it. The method then calls itself once; the field is now set, so the
            // recursion ends in the branch above.
            loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
                    .setContentText(getString(R.string.title_loading))
                    .setTitleText(getString(R.string.app_name));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            showLoadingDialog(visibility);
        }
    }

    public void showAlertDialog(String message) {
        // A fresh dialog is built on each call, and a null or empty message shows empty text.
        alertDialog = new SweetAlertDialog(this)
                .setTitleText(getString(R.string.app_name))
                .setContentText(TextUtils.isEmpty(message) ? "" : message)
                .setConfirmText(getString(R.string.button_ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    public void showAlertDialogWithCallback(String message, final ActionCallback callback) {
        alertDialog = new SweetAlertDialog(this)
                .setTitleText(getString(R.string.app_name))
                .setContentText(TextUtils.isEmpty(message) ? "" : message)
                .setConfirmText(getString(R.string.button_ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog alertDialog) {
                        // The callback runs only after the user confirms and the dialog has been
                        // dismissed.
                        alertDialog.dismiss();
                        callback.onComplete();
                    }
                });

        alertDialog.show();
    }

    private void showNoInternetDialog() {
        // Uses the same create-once, show-if-hidden pattern as the network-issue dialog.
        if (noInternetDialog == null) {
            noInternetDialog = new SweetAlertDialog(this)
                    .setContentText(getString(R.string.no_internet_connection))
                    .setTitleText(getString(R.string.app_name))
                    .setConfirmText(getString(R.string.button_ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog noInternetDialog) {
                            noInternetDialog.dismiss();
                        }
                    });
        }

        if (!noInternetDialog.isShowing()) {
            noInternetDialog.show();
        }
    }

    public boolean isNetworkAvailable(boolean showMessage) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, so the null check
        // must come before isConnected.
        boolean networkAvailable = connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();

        // Passing false for showMessage lets callers test connectivity silently. The dialog
        // appears only when offline and asked for.
        if (!networkAvailable && showMessage) {
            showNoInternetDialog();
        }

        return networkAvailable;
    }
}
