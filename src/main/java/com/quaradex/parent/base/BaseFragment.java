/*
 * Provides the shared base for app fragments. In onCreate it builds two ApiService clients and a
 * CompositeSubscription; it also offers SweetAlert dialogs for loading, messages, confirmations,
 * connectivity problems and forced logout. Subclasses call isNetworkAvailable before a request,
 * showLoading around it, and the show* methods for results. The dialogs live in fields so
 * onDestroy can dismiss any still showing, and it unsubscribes everything collected. Logout runs
 * only from the confirm button of showLogoutDialog: it resets login prefs, empties the Room tables
 * and sends the user to LoginActivity.
 */
package com.quaradex.parent.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.LoginActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.callbacks.ActionCallback;
import com.quaradex.parent.callbacks.ResultCallback;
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
import com.quaradex.parent.utils.PrefsUtil;

import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment {

    /**
     * Uses the same ApiService interface as secondaryApiService, but is created from
     * ApisRetrofitProvider rather than ApiRetrofitProvider.
     */
    protected ApiService apiService;
    protected ApiService secondaryApiService;
    /**
     * Subclasses add their Rx subscriptions here, and onDestroy unsubscribes them all at once. In
     * RxJava 1, any subscription added after that is unsubscribed immediately.
     */
    protected CompositeSubscription subscriptions;

    /**
     * loadingDialog, noInternetDialog and networkIssueDialog are built once and reused.
     * messageDialog and logoutDialog are rebuilt on every call, so only the newest instance is
     * tracked for dismissal.
     */
    private SweetAlertDialog loadingDialog, messageDialog, networkIssueDialog, noInternetDialog, logoutDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = ApisRetrofitProvider.getApisRetrofit(getActivity()).create(ApiService.class);
        secondaryApiService = ApiRetrofitProvider.getApiRetrofit(getActivity()).create(ApiService.class);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Each repository is built with getActivity() before finish(), so the tables are emptied while
     * the activity is still available. Finishing the host activity last removes it once
     * LoginActivity has been started.
     */
    private void logout() {
        NotificationManagerCompat.from(getActivity()).cancelAll();
        PrefsUtil.setStringIfChanged("DEVICE_KEY", "", getActivity());
        PrefsUtil.setBoolean("IS_LOGIN", false, getActivity());

        Intent logoutIntent = new Intent(getActivity(), LoginActivity.class);
        startActivity(logoutIntent);

        // roomdb clean up

        new CircularRepository(getActivity()).clearTable();
        new DashboardRepository(getActivity()).clearTable();
        new LoginDataRepository(getActivity()).clearTable();
        new StarredCircularRepository(getActivity()).clearTable();
        new MaterialRepository(getActivity()).clearMaterialTable();
        new MaterialRepository(getActivity()).clearSubjectTable();
        new AssignmentRepository(getActivity()).clearAssignmentTable();
        new ClassNoteRepository(getActivity()).clearNotesTable();
        new StudentCornerRepository(getActivity()).clearTable();

        //End -> roomdb call

        getActivity().finish();
    }

    /**
     * Dismisses every dialog still showing so none outlives the fragment. If no loader exists yet,
     * showLoading(false) builds one and then dismisses it. Subscriptions are dropped before
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {

        // Hide all progress dialogs in the destroy event
        showLoading(false);


        if (noInternetDialog != null && noInternetDialog.isShowing())
            noInternetDialog.dismiss();
        if (messageDialog != null && messageDialog.isShowing())
            messageDialog.dismiss();
        if (networkIssueDialog != null && networkIssueDialog.isShowing())
            networkIssueDialog.dismiss();
        if (logoutDialog != null && logoutDialog.isShowing())
            logoutDialog.dismiss();

        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * A null active NetworkInfo, or one that is not connected, counts as offline. With showAlert
     * true, an offline result also shows the shared no-internet dialog. The method still returns
     * false, so the caller must stop its request itself.
     */
    public boolean isNetworkAvailable(boolean showAlert) {

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkAvailable = connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();

        if (isNetworkAvailable) { // Checks if the device has Internet connection
            return true;
        } else if (showAlert) {
            // Build no internet dialog
            showNoInternetDialog();
        }
        return false; // Return the false if no internet connection available.
    }

    /**
     * Builds a fresh non-cancelable dialog on each call, so OK is the only way out, and it always
     * runs logout. A null or empty message gives an empty body.
     */
    public void showLogoutDialog(String message) {
        logoutDialog = new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.app_name));
        logoutDialog.setContentText(TextUtils.isEmpty(message) ? "" : message);
        logoutDialog.setConfirmText("OK");
        logoutDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                logout();
            }
        });
        logoutDialog.setCancelable(false);
        logoutDialog.show();
    }

    /**
     * Builds the dialog once and reuses it. The isShowing check skips show() while it is already
     * on screen.
     */
    private void showNoInternetDialog() {
        if (noInternetDialog == null) {
            noInternetDialog = new SweetAlertDialog(getActivity()).setContentText(getString(R.string.no_internet_connection)).setTitleText(getString(R.string.app_name))
                    .setConfirmText(getString(R.string.button_ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    });
        }
        if (!noInternetDialog.isShowing())
            noInternetDialog.show();
    }

    /**
     * Follows the same build-once pattern as the no-internet dialog, with the NETWORK_ISSUE_MSG
     * text. It is protected so subclasses can show it.
     */
    protected void showNetworkIssueDialog() {
        if (networkIssueDialog == null) {
            networkIssueDialog = new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.app_name)).setContentText(getString(R.string.NETWORK_ISSUE_MSG)).setConfirmText(getString(R.string.button_ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    });
        }

        if (!networkIssueDialog.isShowing())
            networkIssueDialog.show();
    }

    /**
     * Creates the progress dialog on first use, then calls itself once to apply the requested
     * state; the recursion stops because loadingDialog is now set. E.g. a first showLoading(true)
     * builds the dialog, recurses, finds it hidden and shows it, and a later showLoading(false)
     * just dismisses it. Back presses and outside touches cannot close it, so every true needs a
     * matching false.
     */
    public void showLoading(boolean showLoading) {

        if (loadingDialog != null) {
            // Show loader if state set to true and dialog not showing
            if (showLoading) {
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            } else { // Hide loading otherwise
                loadingDialog.dismiss();
            }
        } else {

            loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            loadingDialog.setContentText(getString(R.string.title_loading));
            loadingDialog.setTitleText(getString(R.string.app_name));
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);

            // Loading dialog is set, call showLoading with loading status again
            showLoading(showLoading);
        }
    }

    /**
     * Each call replaces the messageDialog reference, so after several messages onDestroy only
     * dismisses the last one.
     */
    public void showMessage(String message) {
        messageDialog = new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.app_name));
        messageDialog.setContentText(TextUtils.isEmpty(message) ? "" : message);
        messageDialog.setConfirmText(getString(R.string.button_ok));
        messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
        messageDialog.show();
    }

    /**
     * callback.onComplete runs only after OK is pressed and the dialog is dismissed. The callback
     * must not be null.
     */
    public void showMessageWithCallback(String message, final ActionCallback callback) {
        messageDialog = new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.app_name));
        messageDialog.setContentText(TextUtils.isEmpty(message) ? "" : message);
        messageDialog.setConfirmText(getString(R.string.button_ok));
        messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                callback.onComplete();
            }
        });
        messageDialog.show();
    }

    /**
     * Yes dismisses and then calls callback.onSuccess; No dismisses and then calls
     * callback.onFailure. The dialog shares the messageDialog field with the plain message
     * dialogs.
     */
    public void showConfirmDialog(String message, final ResultCallback callback) {
        messageDialog = new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.app_name));
        messageDialog.setContentText(TextUtils.isEmpty(message) ? "" : message);
        messageDialog.setConfirmText(getString(R.string.button_yes));
        messageDialog.setCancelText(getString(R.string.button_no));
        messageDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                callback.onFailure();
            }
        });
        messageDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                callback.onSuccess();

            }
        });
        messageDialog.show();
    }
}
