/*
 * Lets a parent change the selected student's account password, and offers a logout path when the
 * stored password still equals the username. onCreateView picks the student from the app-wide list
 * and wires the submit button to validateAndSubmit. When the stored password equals the username,
 * it hides and prefills the old-password field and shows a back-to-login link. validateAndSubmit
 * calls changePassword only once every local check passes. The reply goes to
 * onChangePasswordResponse, which saves the new password and opens the student overview after the
 * user acknowledges the message. Each showLoading(true) before a request is matched by
 * showLoading(false) in both of its result handlers.
 */
package com.quaradex.parent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.SelectLoginActivity;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.api.ApiStatusMessage;
import com.quaradex.parent.api.FlagResponse;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.Assignments.AssignmentRepository;
import com.quaradex.parent.roomDB.ClassNote.ClassNoteRepository;
import com.quaradex.parent.roomDB.DashBoard.DashboardRepository;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.roomDB.Materials.MaterialRepository;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularRepository;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerRepository;
import com.quaradex.parent.roomDB.circular.CircularRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import retrofit2.Response;

import rx.Subscription;

public class ChangePasswordFragment extends BaseFragment {
    EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    TextView oldPasswordLabel;
    TextView submitButton;
    /**
     * Set once in onCreateView; changePassword and logout3 read it, so neither may run before the
     * view has been created.
     */
    Student student;
    TextView backToLoginView;

    public ChangePasswordFragment() {
    }

    private void changePassword() {
        showLoading(true);
        // Both passwords are sent as MD5 digests of the untrimmed field text, so a trailing space
        // changes the digest even though validation trims; the academic year falls back to an
        // empty string when the preference is missing.
        Subscription subscription = RxRequestHelper.executeRequest(secondaryApiService.changePassword(
                student.getStudentId(),
                AppHelper.md5(oldPasswordEdit.getText().toString()),
                AppHelper.md5(newPasswordEdit.getText().toString()),
                "android",
                AppHelper.getVersionName(getActivity()),
                PrefsUtil.getString2("ACDM_YEAR","",getActivity())
        ), this::onChangePasswordResponse, this::onChangePasswordError);

        subscriptions.add(subscription);
    }

    private void logout3() {
        showLoading(true);

        // Sends the parent and school ids with the stored device key and push token so the server
        // can end this device's session; each preference falls back to an empty string.
        Subscription subscription = RxRequestHelper.executeRequest(
                secondaryApiService.studentLogout(
                        "logout",
                        student.getStudentParentId(),
                        student.getStudentSchoolId(),
                        "android",
                        AppHelper.getVersionName(getActivity()),
                        PrefsUtil.getString2("DEVICE_KEY","",getActivity()),
                        PrefsUtil.getString2("FCM_TOKEN","",getActivity()),
                        PrefsUtil.getString2("ACDM_YEAR","",getActivity())), this::onLogoutResponse, this::onLogoutError);

        subscriptions.add(subscription);
    }


    private void onChangePasswordResponse(Response response) {
        showLoading(false);

        if (response.isSuccessful()) {
            // The body is cast to FlagResponse, so the changePassword call must return that type;
            // a false status shows the server's message and leaves the form as it is.
            if (((FlagResponse) response.body()).isStatus()) {
                // onPasswordChanged runs only after the user dismisses the success message, not as
                // soon as the reply arrives.
                showMessageWithCallback(((FlagResponse) response.body()).getMessage(), () -> onPasswordChanged());
            } else {
                showMessage(((FlagResponse) response.body()).getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onChangePasswordError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    private void onLogoutResponse(Response response) {
        showLoading(false);

        if (response.isSuccessful()) {
            // On success the device key and login flag are reset, the login selection screen is
            // started, the cached tables are emptied, and the hosting activity is finished last,
            // so the tables are cleared before that activity goes away.
            if (((ApiStatusMessage)response.body()).getStatus()) {

                PrefsUtil.setStringIfChanged("DEVICE_KEY", "", getActivity());
                PrefsUtil.setBoolean("IS_LOGIN", false, getActivity());

                startActivity(new Intent(getActivity(), SelectLoginActivity.class));
                new CircularRepository(getActivity()).clearTable();
                new DashboardRepository(getActivity()).clearTable();
                new LoginDataRepository(getActivity()).clearTable();
                new StarredCircularRepository(getActivity()).clearTable();
                // Materials need two calls, one for each table method of the same repository.
                new MaterialRepository(getActivity()).clearMaterialTable();
                new MaterialRepository(getActivity()).clearSubjectTable();
                new AssignmentRepository(getActivity()).clearAssignmentTable();
                new ClassNoteRepository(getActivity()).clearNotesTable();
                new StudentCornerRepository(getActivity()).clearTable();
                getActivity().finish();
            } else {
                showMessage(((ApiStatusMessage)response.body()).getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onLogoutError(Throwable throwable) {
        throwable.printStackTrace();
        showLoading(false);
        showNetworkIssueDialog();
    }

    private void onPasswordChanged() {
        // Saves the typed new password untrimmed under USERPASS; onCreateView compares this value
        // with USERNAME, so once they differ the old-password field is shown on the next visit.
        PrefsUtil.setStringIfChanged("USERPASS", newPasswordEdit.getText().toString(), getActivity());
        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_student_overview));
    }

    /**
     * Checks run in order and stop at the first failure, showing one message. Emptiness, length
     * and the old/new comparison use trimmed text, but new and confirm are compared exactly.
     * Example: new "abc12" fails the six-character rule; new "secret1 " with confirm "secret1"
     * passes the earlier checks and then fails the match check.
     */
    private void validateAndSubmit(View view) {
        if (oldPasswordEdit.getText().toString().trim().equals("")) {
            showMessage(getString(R.string.change_pass_validation_enter_old_pass));
        } else if (newPasswordEdit.getText().toString().trim().equals("")) {
            showMessage(getString(R.string.change_pass_validation_enter_new_pass));
        } else if (newPasswordEdit.getText().toString().trim().length() < 6) {
            showMessage(getString(R.string.valid_new_password_6_letter));
        } else if (confirmPasswordEdit.getText().toString().trim().equals("")) {
            showMessage(getString(R.string.change_pass_validation_enter_confirm_pass));
        } else if (newPasswordEdit.getText().toString().trim().equals(oldPasswordEdit.getText().toString().trim())) {
            showMessage(getString(R.string.change_pass_validation_both_same_pass));
        } else if (!newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            showMessage(getString(R.string.change_pass_validation_new_pass_not_match));
        } else {
            changePassword();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_changepassword, container, false);
        oldPasswordLabel = view.findViewById(R.id.tvOldPassword);
        oldPasswordEdit = view.findViewById(R.id.editOldPassword);
        newPasswordEdit = view.findViewById(R.id.editNewPassword);
        confirmPasswordEdit = view.findViewById(R.id.editConfirmPassword);
        submitButton = view.findViewById(R.id.btnSubmit);
        backToLoginView = view.findViewById(R.id.txtBackToLogin);

        // The index stored under SELECTED_STUDENT, default 0, must be valid for the app-wide
        // student list.
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0,getActivity()));

        ((MainActivity) getActivity()).setTitles(getString(R.string.nav_item_change_pass), student.getFullName());


        submitButton.setOnClickListener(this::validateAndSubmit);

        String uname = PrefsUtil.getString2("USERNAME", "", getActivity());
        String passw = PrefsUtil.getString2("USERPASS", "", getActivity());
        // When the stored password equals the username ignoring case, the old password is not
        // asked for: the field is hidden and filled with the stored value, so validateAndSubmit's
        // empty check passes and changePassword sends that value.
        if(passw.equalsIgnoreCase(uname)){
            ((MainActivity) getActivity()).setTitles(getString(R.string.nav_item_change_pass)+"\n"+uname, student.getFullName());

            // The back-to-login link appears only in this case; its click runs logout3 instead of
            // changing the password.
            backToLoginView.setVisibility(View.VISIBLE);

            oldPasswordLabel.setVisibility(View.GONE);
            oldPasswordEdit.setVisibility(View.GONE);
            oldPasswordEdit.setText(passw);
        } else {
            ((MainActivity) getActivity()).setTitles(getString(R.string.nav_item_change_pass), student.getFullName());

            backToLoginView.setVisibility(View.GONE);

            oldPasswordLabel.setVisibility(View.VISIBLE);
            oldPasswordEdit.setVisibility(View.VISIBLE);
        }

        backToLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout3();
            }
        });

        return view;
    }
}
