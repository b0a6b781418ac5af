/*
 * Lists clinic records for the student chosen in preferences and lets the parent add or edit a
 * special-case note. On creation the student list is copied from the local login store and
 * loadClinics requests the records. onLoadResult fills the list, keeps the server's special case
 * in specialCase and sets the FIRST_TIME flag to match. Tapping the label opens a dialog prefilled
 * from specialCase, and a non-empty entry is stored there and sent by submitSpecialCase. Both
 * requests run through RxRequestHelper, and their subscriptions are added to the base fragment's
 * subscriptions collection.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.ClinicAdapter;
import com.quaradex.parent.api.health.HealthResponse;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.LoginData.LoginData;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.utils.PrefsUtil;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class ClinicFragment extends BaseFragment {

    RecyclerView clinicList;
    TextView specialCaseLabel;
    TextView noRecordText;
    /**
     * editButton and specialCaseInput are bound only when the dialog opens, so both stay null
     * until the label is first tapped.
     */
    Button editButton;
    EditText specialCaseInput;
    /**
     * Index into students, read from SELECTED_STUDENT with a default of 0; both requests index
     * students with it, so it must be within the list's bounds.
     */
    int selectedStudentIndex;
    List<Student> students;
    /**
     * Last known special-case text; empty means none is recorded. It decides whether the dialog is
     * prefilled and labelled "Edit", and it is the value submitSpecialCase sends.
     */
    String specialCase = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clinic, container, false);

        selectedStudentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());
        LoginData data = new LoginDataRepository(getActivity()).getTasks();
        students = new ArrayList<>(data.getStudents());

        clinicList = view.findViewById(R.id.clinicList);
        specialCaseLabel = view.findViewById(R.id.special_case);
        noRecordText = view.findViewById(R.id.txtNoRecord);

        clinicList.setLayoutManager(new LinearLayoutManager(getActivity()));
        clinicList.setHasFixedSize(true);

        // The request starts before the label's listener is attached, so a tap that comes before
        // the reply finds specialCase still empty and opens a blank dialog.
        loadClinics();

        specialCaseLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog holding the special case input and its add/edit button
                ViewHolder layout = new ViewHolder(R.layout.clinic_add_special_case);
                DialogPlus dialog = DialogPlus.newDialog(getActivity()).setContentBackgroundResource(R.drawable.rounded_diolague)
                        .setContentHolder(layout)
                        .setGravity(Gravity.CENTER)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(DialogPlus builder, View view) {
                                // Only clicks on the add/edit button are handled; clicks on other
                                // views in the dialog do nothing.
                                if (view.getId() == R.id.add_special_case) {
                                    // Input is trimmed for this check only, so "   " counts as
                                    // empty: the warning appears and the dialog stays open.
                                    if (TextUtils.isEmpty(specialCaseInput.getText().toString().trim())) {
                                        showEmptyCaseWarning();
                                    } else {
                                        // FIRST_TIME true means no special case is saved yet; the
                                        // first accepted entry sets it to false and relabels the
                                        // button before the dialog closes.
                                        if (PrefsUtil.getBoolean2("FIRST_TIME", true, getActivity())) {
                                            PrefsUtil.setBoolean("FIRST_TIME", false, getActivity());
                                            editButton.setText("Edit");
                                        }
                                        // The untrimmed text is stored and sent, so surrounding
                                        // spaces go to the server as typed.
                                        specialCase = specialCaseInput.getText().toString();
                                        submitSpecialCase();
                                        builder.dismiss();
                                    }
                                }
                            }
                        })
                        .setCancelable(true)
                        .create();
                dialog.show();

                // The views are looked up after show(), when the dialog's content is in place; the
                // click listener above reads these fields.
                editButton = (Button) dialog.findViewById(R.id.add_special_case);
                specialCaseInput = (EditText) dialog.findViewById(R.id.tv_special_case);

                // A known special case prefills the input, so the button edits it rather than
                // adding a new one.
                if (!specialCase.equalsIgnoreCase("")) {
                    specialCaseInput.setText(specialCase);
                    editButton.setText("Edit");
                }
            }
        });

        return view;
    }

    private void submitSpecialCase() {
        showLoading(true);
        JsonObject postdata = new JsonObject();
        postdata.addProperty("student_id", students.get(selectedStudentIndex).getStudentId());
        postdata.addProperty("branch_id", students.get(selectedStudentIndex).getBranchId());
        postdata.addProperty("clinic_specialcases", specialCase);
        postdata.addProperty("device_type", "android");
        postdata.addProperty("acdm_year", PrefsUtil.getString2("ACDM_YEAR", "", getActivity()));
        // The reply goes to onSubmitResult and a transport failure to onSubmitError, and both
        // clear the loading indicator first.
        Subscription subscription = RxRequestHelper.executeRequest(apiService.updateClinicSpecial(postdata), this::onSubmitResult, this::onSubmitError);
        subscriptions.add(subscription);
    }

    private void loadClinics() {
        showLoading(true);
        JsonObject postData = new JsonObject();
        postData.addProperty("student_id", students.get(selectedStudentIndex).getStudentId());
        postData.addProperty("selected_year", PrefsUtil.getString2("ACDM_YEAR", "", getActivity()));
        Subscription subscription = RxRequestHelper.executeRequest(apiService.getClinicDetails(postData), this::onLoadResult, this::onLoadError);
        subscriptions.add(subscription);
    }

    /**
     * A status of true shows the server message, while false with status code 102 opens the logout
     * dialog. Any other false shows the message, and a non-2xx reply opens the network dialog.
     */
    private void onSubmitResult(Response response) {
        showLoading(false);
        if (response.isSuccessful()) {
            HealthResponse resultResponse = (HealthResponse) response.body();
            if (resultResponse.getStatus()) {
                showMessage(resultResponse.getMessage());
            } else {
                // 102 means the session is no longer valid
                if (((HealthResponse) response.body()).getStatusCode() == 102) {
                    showLogoutDialog(((HealthResponse) response.body()).getMessage());
                } else {
                    showMessage(resultResponse.getMessage());
                }
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onSubmitError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    private void onLoadResult(Response response) {
        showLoading(false);
        if (response.isSuccessful()) {
            HealthResponse resultResponse = (HealthResponse) response.body();
            if (resultResponse.getStatus()) {
                // A new adapter is built from the returned results on every successful load,
                // replacing any earlier list.
                ClinicAdapter clinicAdapter = new ClinicAdapter(getActivity(), resultResponse.getResults());
                clinicList.setAdapter(clinicAdapter);
                noRecordText.setVisibility(View.GONE);

            } else {
                if (((HealthResponse) response.body()).getStatusCode() == 102) {
                    showLogoutDialog(((HealthResponse) response.body()).getMessage());
                } else {
                    noRecordText.setVisibility(View.VISIBLE);
                    // The message is shown only while the host activity exists and is not
                    // finishing.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showMessage(resultResponse.getMessage());
                    }
                }
            }

            // The special case is read from any 2xx reply, including one whose status is false.
            // For example, a reply with no records but a special case of "asthma" still hides
            // nothing from the dialog: specialCase becomes "asthma" and FIRST_TIME becomes false.
            if (!TextUtils.isEmpty(resultResponse.getSpecial())) {
                PrefsUtil.setBoolean("FIRST_TIME", false, getActivity());
                specialCase = resultResponse.getSpecial();
            } else {
                PrefsUtil.setBoolean("FIRST_TIME", true, getActivity());
            }
        } else {
            // A non-2xx reply forgets the cached case and marks it as not set, so the next dialog
            // opens empty.
            specialCase = "";
            PrefsUtil.setBoolean("FIRST_TIME", true, getActivity());
            showNetworkIssueDialog();
        }
    }

    /**
     * A transport failure resets specialCase and FIRST_TIME in the same way as a non-2xx reply.
     */
    private void onLoadError(Throwable throwable) {
        showLoading(false);
        specialCase = "";
        PrefsUtil.setBoolean("FIRST_TIME", true, getActivity());
        showNetworkIssueDialog();
    }


    /**
     * Dismissing this warning closes only the warning itself; the input dialog under it stays open
     * for correction.
     */
    private void showEmptyCaseWarning() {
        new SweetAlertDialog(getActivity())
                .setTitleText(getString(R.string.app_name))
                .setContentText("Please enter the special case")
                .setConfirmText(getString(R.string.button_ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }
}
