/*
 * Lets a parent pick a feedback module from a spinner, type a comment and submit it for the
 * student selected in preferences. onResume calls loadModules, which fills modules with a hint
 * entry followed by the server's modules and sets the screen titles. The spinner listener stores
 * the chosen module's title in selectedModuleId. The submit click checks module then comment and
 * posts the feedback with the student's school, parent and student ids, the year and the device
 * model. students is set in onCreateView, which runs before onResume, so loadModules can index it.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.quaradex.parent.adapter.CustomModuleAdapter;
import com.quaradex.parent.adapter.StatusResponse;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.api.SchoolListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class FeedbackFragment extends BaseFragment {

    Spinner moduleSpinner;
    List<Student> students;
    AppCompatEditText commentText;
    /**
     * Spinner backing list; index 0 holds the hint entry added in onModulesLoaded, so spinner
     * positions match list indices.
     */
    List<SchoolListResponse.School> modules;
    public int selectedStudentIndex = 0;

    /**
     * Module value sent with the feedback; an empty string means none chosen and blocks
     * submission.
     */
    String selectedModuleId = "0";
    Button submitButton;

    public FeedbackFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, container, false);

        students = new ArrayList<>(MyApp.getInstance().getStudents());
        selectedStudentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());

        modules = new ArrayList<>();

        moduleSpinner = view.findViewById(R.id.moduleSpinner);

        commentText = view.findViewById(R.id.commentText);
        submitButton = view.findViewById(R.id.submitBtn);

        moduleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint, so it maps to an empty value; any other position sends
                // that module's title, not its id.
                if (position > 0) {
                    selectedModuleId = modules.get(position).getTitle();
                } else {
                    selectedModuleId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            private void onFeedbackSaved(Response response) {
                showLoading(false);
                if (response.isSuccessful()) {
                    // On success the comment is cleared and the spinner returns to the hint entry
                    // before the server message is shown.
                    if (((StatusResponse) response.body()).getStatus()) {
                        commentText.setText("");
                        moduleSpinner.setSelection(0);

                        showMessage(((StatusResponse) response.body()).getMessage());
                    } else if (((StatusResponse) response.body()).getCode() == 102) {
                        showLogoutDialog(((StatusResponse) response.body()).getMessage());
                    }
                }
            }

            // A failed request only hides the loader, with no dialog.
            private void onFeedbackError(Throwable throwable) {
                showLoading(false);
            }

            @Override
            public void onClick(View view) {
                // Checks run in order, module first and then the trimmed comment; the request is
                // sent only when both pass.
                if (TextUtils.isEmpty(selectedModuleId)) {
                    // Dialogs are shown only while an activity is attached and not finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.app_name)).setContentText(getString(R.string.feedback_validation_module)).setConfirmText(getString(R.string.button_ok));
                        dialog.setConfirmClickListener(pDialog -> pDialog.dismiss());
                        dialog.show();
                    }
                } else if (TextUtils.isEmpty(commentText.getText().toString().trim())) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        SweetAlertDialog dialog = new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.app_name)).setContentText(getString(R.string.feedback_validation_comment)).setConfirmText(getString(R.string.button_ok));
                        dialog.setConfirmClickListener(pDialog -> pDialog.dismiss());
                        dialog.show();
                    }
                } else {
                    showLoading(true);

                    // The trimmed comment is what gets sent, so leading and trailing whitespace is
                    // not submitted.
                    Subscription subscription = RxRequestHelper.executeRequest(
                            secondaryApiService.saveFeedback(
                                    students.get(selectedStudentIndex).getStudentSchoolId(),
                                    selectedModuleId,
                                    commentText.getText().toString().trim(),
                                    students.get(selectedStudentIndex).getStudentParentId(),
                                    students.get(selectedStudentIndex).getStudentId(),
                                    "android",
                                    AppHelper.getVersionName(getActivity()),
                                    PrefsUtil.getString2("ACDM_YEAR", "", getActivity()),
                                    AppHelper.getDeviceModel()
                            ),
                            this::onFeedbackSaved,
                            this::onFeedbackError
                    );
                    subscriptions.add(subscription);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Modules reload on every resume, and each load that returns items replaces the spinner
        // adapter.
        loadModules();
    }

    public void loadModules() {
        showLoading(true);

        // This request needs only the school id, the ACDM_YEAR value and the platform.
        Subscription subscription = RxRequestHelper.executeRequest(
                secondaryApiService.getFeedback(
                        students.get(selectedStudentIndex).getStudentSchoolId(),
                        PrefsUtil.getString2("ACDM_YEAR", "", getActivity()),
                        "android"
                ),
                this::onModulesLoaded,
                this::onModulesError
        );
        subscriptions.add(subscription);
    }

    private void onModulesLoaded(Response apiResponse) {
        showLoading(false);
        if (apiResponse.isSuccessful()) {
            if (((SchoolListResponse) apiResponse.body()).getStatus()) {
                ArrayList<String> schoolNames = new ArrayList<>();
                schoolNames.add(getString(R.string.feedback_hint_module));

                // An empty result keeps the previous modules and adapter and only shows the server
                // message.
                if (((SchoolListResponse) apiResponse.body()).getResult().size() > 0) {
                    modules.clear();
                    // First spinner entry is the hint, not a selectable module.
                    SchoolListResponse.School newSchool = new SchoolListResponse.School();
                    newSchool.setId("0");
                    newSchool.setSchoolId("0");
                    newSchool.setTitle(getString(R.string.feedback_hint_module));
                    modules.add(newSchool);
                    modules.addAll(((SchoolListResponse) apiResponse.body()).getResult());
                    // The spinner gets a new adapter over the refilled modules list. The host,
                    // cast to MainActivity, gets the feedback title plus the response message.
                    CustomModuleAdapter adapter1 = new CustomModuleAdapter(getActivity(), modules);
                    moduleSpinner.setAdapter(adapter1);
                    ((MainActivity) getActivity()).setTitles(getActivity().getString(R.string.nav_item_feedback), ((SchoolListResponse) apiResponse.body()).getMessage());
                } else {
                    showMessage(((SchoolListResponse) apiResponse.body()).getMessage());
                }

            } else if (((SchoolListResponse) apiResponse.body()).getStatusCode() == 102) {
                showLogoutDialog(((SchoolListResponse) apiResponse.body()).getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    /**
     * Failures hide the loader and show the network dialog, leaving any existing spinner entries
     * in place.
     */
    private void onModulesError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }
}
