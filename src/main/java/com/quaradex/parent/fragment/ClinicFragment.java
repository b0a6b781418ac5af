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

import c.c.c.o;
import c.d.a.a_2;
import c.d.a.j_2;
import c.d.a.u;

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

import k.r;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Shows the clinic records of the student chosen in SELECTED_STUDENT and lets the parent add or
 * edit one free-text special case for that student.
 */
public class ClinicFragment extends BaseFragment {

    RecyclerView clinicList;
    TextView specialCaseLabel;
    TextView noRecordText;
    Button editButton;
    EditText specialCaseInput;
    int selectedStudentIndex;
    List<Student> students;
    /**
     * Holds the last special case loaded from the server or just submitted. Empty means there is
     * none, so the dialog opens ready to add rather than edit.
     */
    String specialCase = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clinic, container, false);

        // The index must fall inside the stored student list, because both requests read students
        // at this index and an index past the end throws.
        selectedStudentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, m());
        LoginData data = new LoginDataRepository(m()).getTasks();
        students = new ArrayList<>(data.getStudents());

        clinicList = (RecyclerView) view.findViewById(R.id.clinicList);
        specialCaseLabel = (TextView) view.findViewById(R.id.special_case);
        noRecordText = (TextView) view.findViewById(R.id.txtNoRecord);

        clinicList.setLayoutManager(new LinearLayoutManager(m()));
        // Item changes never resize the list view itself.
        clinicList.setHasFixedSize(true);

        loadClinics();

        specialCaseLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog holding the special case input and its add/edit button
                u layout = new u(R.layout.clinic_add_special_case);
                a_2 dialog = a_2.s(m()).y(R.drawable.rounded_diolague)
                        .z(layout)
                        .A(Gravity.CENTER)
                        .B(new j_2() {
                            @Override
                            public void a(a_2 builder, View view) {
                                if (view.getId() == R.id.add_special_case) {
                                    // Input of only spaces counts as empty, but a non-empty entry
                                    // is stored and sent untrimmed.
                                    if (TextUtils.isEmpty(specialCaseInput.getText().toString().trim())) {
                                        showEmptyCaseWarning();
                                    } else {
                                        // FIRST_TIME true means no special case is on record yet.
                                        // Only the first successful entry relabels the button to
                                        // Edit.
                                        if (PrefsUtil.getBoolean2("FIRST_TIME", true, m())) {
                                            PrefsUtil.setBoolean("FIRST_TIME", false, m());
                                            editButton.setText("Edit");
                                        }
                                        specialCase = specialCaseInput.getText().toString();
                                        submitSpecialCase();
                                        builder.l();
                                    }
                                }
                            }
                        })
                        .x(true)
                        .a();
                dialog.w();

                // The add/edit handler above reads both fields. They are filled here, inside this
                // click, before any press on the dialog button can be handled.
                editButton = (Button) dialog.m(R.id.add_special_case);
                specialCaseInput = (EditText) dialog.m(R.id.tv_special_case);

                // The prefill comes from onLoadResult, so opening the dialog before the load
                // request returns shows an empty input.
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
        o postdata = new o();
        postdata.r("student_id", students.get(selectedStudentIndex).getStudentId());
        postdata.r("branch_id", students.get(selectedStudentIndex).getBranchId());
        postdata.r("clinic_specialcases", specialCase);
        postdata.r("device_type", "android");
        // Without a stored ACDM_YEAR an empty year is sent.
        postdata.r("acdm_year", PrefsUtil.getString2("ACDM_YEAR", "", m()));
        Subscription subscription = RxRequestHelper.executeRequest(apiRequests.submitSpecialCase(postdata), this::onSubmitResult, this::onSubmitError);
        subscriptions.add(subscription);
    }

    private void loadClinics() {
        showLoading(true);
        o postData = new o();
        postData.r("student_id", students.get(selectedStudentIndex).getStudentId());
        postData.r("selected_year", PrefsUtil.getString2("ACDM_YEAR", "", m()));
        Subscription subscription = RxRequestHelper.executeRequest(apiRequests.getClinicList(postData), this::onLoadResult, this::onLoadError);
        subscriptions.add(subscription);
    }

    private void onSubmitResult(r response) {
        if (response.d()) {
            HealthResponse resultResponse = (HealthResponse) response.a();
            if (resultResponse.getStatus()) {
                showMessage(resultResponse.getMessage());
            } else {
                // 102 means the session is no longer valid
                if (((HealthResponse) response.a()).getStatusCode() == 102) {
                    showLogoutDialog(((HealthResponse) response.a()).getMessage());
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

    private void onLoadResult(r response) {
        showLoading(false);
        if (response.d()) {
            HealthResponse resultResponse = (HealthResponse) response.a();
            if (resultResponse.getStatus()) {
                ClinicAdapter clinicAdapter = new ClinicAdapter(m(), resultResponse.getResults());
                clinicList.setAdapter(clinicAdapter);
                noRecordText.setVisibility(View.GONE);

            } else {
                if (((HealthResponse) response.a()).getStatusCode() == 102) {
                    showLogoutDialog(((HealthResponse) response.a()).getMessage());
                } else {
                    noRecordText.setVisibility(View.VISIBLE);
                    // The message is skipped once the hosting activity is gone or finishing.
                    if (m() != null && !m().isFinishing()) {
                        showMessage(resultResponse.getMessage());
                    }
                }
            }

            // The special case is read whatever the status was, so a failed clinic lookup can
            // still carry one. FIRST_TIME is set to match whether one came back.
            if (!TextUtils.isEmpty(resultResponse.getSpecial())) {
                PrefsUtil.setBoolean("FIRST_TIME", false, m());
                specialCase = resultResponse.getSpecial();
            } else {
                PrefsUtil.setBoolean("FIRST_TIME", true, m());
            }
        } else {
            // Without a usable response the special case is unknown, so it is cleared and the
            // dialog falls back to adding.
            specialCase = "";
            PrefsUtil.setBoolean("FIRST_TIME", true, m());
            showNetworkIssueDialog();
        }
    }

    private void onLoadError(Throwable throwable) {
        showLoading(false);
        specialCase = "";
        PrefsUtil.setBoolean("FIRST_TIME", true, m());
        showNetworkIssueDialog();
    }


    private void showEmptyCaseWarning() {
        new SweetAlertDialog(m())
                .q(getString(R.string.app_name))
                .o("Please enter the special case")
                .n(getString(R.string.button_ok))
                .m(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }
}
