/*
 * Lets a parent apply for leave for the currently selected student. The radio group switches
 * between single-day and multi-day leave, and for single-day leave it hides the to-date row.
 * Tapping a date field opens a date picker whose earliest date is tomorrow. onDateSet2 writes the
 * chosen date back to the tapped field and keeps the to-date in line with the from-date. On
 * submit, onClick checks the dates and the reason, then sends the request through RxRequestHelper.
 * handleLeaveResponse or handleLeaveError hides the loading dialog and reports the outcome.
 */
package com.quaradex.parent;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.api.BasicResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Response;

import rx.Subscription;

public class ApplyForLeaveActivity extends BaseActivity implements View.OnClickListener {


    ImageView backButton, drawerButton;
    TextView titleHeader;

    TextView fromDateView, toDateView;

    AppCompatEditText commentInput;
    LinearLayout toDateLayout;
    RadioGroup radioGroup;

    private void goBack() {
        onBackPressed();
    }

    /**
     * Hides the loading dialog first on every path. A 2xx response with status true shows the
     * server message and goes back once it is acknowledged. Status false with status code 102
     * shows the logout dialog instead, and any other false status shows the message and leaves the
     * screen open. A non-2xx HTTP response is treated as a network issue.
     */
    private void handleLeaveResponse(Response response) {
        showLoadingDialog(false);
        if (response.isSuccessful()) {
            BasicResponse bResponse = (BasicResponse) response.body();
            if (bResponse.getStatus()) {
                showAlertDialogWithCallback(bResponse.getMessage(), this::goBack);
            } else {
                if (((BasicResponse) response.body()).getStatusCode() == 102) {
                    showLogoutDialog(((BasicResponse) response.body()).getMessage());
                } else {
                    showAlertDialog(bResponse.getMessage());
                }
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    /**
     * Transport or parsing failures from the Rx request end here. The loading dialog shown in
     * onClick must be hidden here too, or it would stay on screen.
     */
    private void handleLeaveError(Throwable error) {
        error.printStackTrace();
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }

    private void closeScreen(View view) {
        finish();
    }

    /**
     * Any checked id other than singleDay shows the to-date row. Hiding the row does not clear its
     * text, but submit ignores that text unless multiPleDay is checked.
     */
    private void onLeaveTypeChanged(RadioGroup rGroup, int checkId) {
        if (checkId == R.id.singleDay) {
            toDateLayout.setVisibility(View.GONE);
        } else {
            toDateLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * DatePicker months are zero-based, and Calendar.set also takes zero-based months, so the
     * value passes through unchanged (month 0 formats as "Jan"). Locale.US keeps the month
     * abbreviation English, which the parse below depends on.
     */
    private void onDateSet2(TextView fromDateView, DatePicker view, int year, int month, int day) {
        Log.d("From Date", "onDateSet() called with: year = [" + year + "], month = [" + month + "], dayOfMonth = [" + day + "]");
        Calendar newDate = Calendar.getInstance();
        newDate.set(year, month, day, 0, 0, 0);
        fromDateView.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(newDate.getTime()));
        // Picking a from-date overwrites the to-date with the same day. Any earlier to-date is
        // therefore reset and can't be left before the new from-date.
        if (fromDateView.getId() == R.id.fromDate) {
            toDateView.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(newDate.getTime()));
        } else {
            if (!this.fromDateView.getText().toString().equals("")) {
                Calendar fromDate = Calendar.getInstance();

                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                try {
                    // The from-date is re-read from its text, so it parses to midnight with zero
                    // milliseconds. newDate keeps the milliseconds left over from getInstance, so
                    // a to-date on the same day compares as equal or later and is accepted.
                    fromDate.setTimeInMillis(sdf.parse(this.fromDateView.getText().toString()).getTime());
                    Log.e("TAG", "fromDate: " + fromDate.toString());
                    Log.e("TAG", "toDate:   " + newDate.toString());
                    // Only a to-date strictly earlier than the from-date is rejected; the field is
                    // then cleared so submit sees it as empty.
                    if (newDate.getTimeInMillis() < fromDate.getTimeInMillis()) {
                        showAlertDialog("Please select greater then from date");
                        this.toDateView.setText("");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both the initial selection and the minimum date are set to tomorrow, so today and past days
     * can't be picked. The lambda captures the tapped view, which tells onDateSet2 whether it is
     * setting the from-date or the to-date.
     */
    public void showDatePicker(TextView view) {
        Calendar now = Calendar.getInstance();

        now.add(Calendar.DATE, 1);


        DatePickerDialog datePickerDialog = new DatePickerDialog(ApplyForLeaveActivity.this, R.style.MyDatePickerDialogTheme, (v, year, month, dayOfMonth) -> onDateSet2(view, v, year, month, dayOfMonth),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));


        datePickerDialog.getDatePicker().setMinDate(now.getTimeInMillis());
        datePickerDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.apply_for_leave);
        // The result is set to OK as soon as the screen is created, so the caller receives OK
        // however the screen is left, whether or not a leave was sent.
        setResult(Activity.RESULT_OK);

        backButton = findViewById(R.id.backButton);

        drawerButton = findViewById(R.id.drawerButton);

        titleHeader = findViewById(R.id.titleHeader);

        titleHeader.setText(getString(R.string.leave_apply_for_leave));

        drawerButton.setVisibility(View.GONE);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(view -> closeScreen(view));


        fromDateView = findViewById(R.id.fromDate);
        toDateView = findViewById(R.id.toDate);
        commentInput = findViewById(R.id.commentText);
        toDateLayout = findViewById(R.id.lin_to_date);

        radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((rGroup, checkId) -> onLeaveTypeChanged(rGroup, checkId));
        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);

        View submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fromDate:
                showDatePicker(fromDateView);
                break;
            case R.id.toDate:
                // The to-date picker only opens after a from-date exists, because onDateSet2
                // compares the to-date against the from-date text.
                if (fromDateView.getText().toString().length() == 0) {
                    new SweetAlertDialog(this).setTitleText(getString(R.string.app_name)).setContentText(getString(R.string.leave_from_date_first))
                            .setConfirmText(getString(R.string.button_ok)).setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismiss();
                            }).show();
                } else {
                    showDatePicker(toDateView);
                }
                break;

            case R.id.submitBtn:
                // A to-date is required only for multi-day leave. For single-day leave the from-date
                // is also submitted as the to-date.
                if (TextUtils.isEmpty(fromDateView.getText()) || (radioGroup.getCheckedRadioButtonId() == R.id.multiPleDay && TextUtils.isEmpty(toDateView.getText()))) {
                    showAlertDialog(getString(R.string.leave_select_dates_for_leave));
                } else if (TextUtils.isEmpty(commentInput.getText())) {
                    showAlertDialog(getString(R.string.leave_mention_reason_for_leave));
                } else {
                    showLoadingDialog(true);
                    // The selected student is the index stored under "SELECTED_STUDENT", or 0 if
                    // none is stored. That index must exist in the application's student list.
                    Student student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt("SELECTED_STUDENT", 0, this));
                    // Sends the student's school, branch, class, section and semester ids along
                    // with the dates, the reason, the platform, the app version name and the
                    // stored academic year (empty if unset). The subscription is added to the
                    // inherited subscriptions collection.
                    Subscription subscription = RxRequestHelper.executeRequest(apiService.addStudentLeave("student",
                            student.getStudentSchoolId(),
                            student.getBranchId(),
                            student.getStudentId(),
                            student.getDepartmentId(),
                            student.getStudentClassId(),
                            student.getStudentSectionId(),
                            student.getStudentSemester(),
                            fromDateView.getText().toString(),
                            radioGroup.getCheckedRadioButtonId() == R.id.multiPleDay ? toDateView.getText().toString() : fromDateView.getText().toString(),
                            commentInput.getText().toString(),
                            "android",
                            AppHelper.getVersionName(),
                            PrefsUtil.getString("ACDM_YEAR", "", this)
                    ), this::handleLeaveResponse, this::handleLeaveError);
                    subscriptions.add(subscription);
                }
                break;
        }
    }
}
