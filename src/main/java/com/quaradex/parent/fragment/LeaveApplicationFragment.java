/*
 * Collects a leave request for the currently selected student (a from date, a to date and a
 * reason) and posts it through apiService.addStudentLeave. Tapping a date field stores which field
 * is being edited in the static selectedDateViewId and opens the nested DatePickerFragment. Its
 * onDateSet checks the pick against today and against the other field, then writes the result
 * straight into the static views. The submit button needs both dates and a comment before it
 * sends, and the reply goes to handleLeaveResponse or handleLeaveError. The static fields are how
 * the static picker class reaches this fragment's views, so onCreateView must run before any
 * picker opens.
 */
package com.quaradex.parent.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.api.BasicResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Response;

import rx.Subscription;

public class LeaveApplicationFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static so the static DatePickerFragment can read and write them; each onCreateView replaces
     * them with the newly inflated views. Dates are held as text in dd-MMM-yyyy form, and
     * onDateSet parses that same text back.
     */
    static TextView fromDateView;
    static TextView toDateView;
    /**
     * Id of the date view the open picker will fill. onClick sets it to fromDateView's or
     * toDateView's id just before showing the picker, and onDateSet compares it with
     * fromDateView's id to choose its branch.
     */
    static int selectedDateViewId;
    AppCompatEditText commentInput;
    /**
     * Only its check-change listener is used here: checking singleDay copies the current from-date
     * text into the to-date field.
     */
    static RadioGroup radioGroup;

    /**
     * Returns the short month name for a zero-based Calendar month, such as 2 giving "Mar" in an
     * English locale. It formats with the device's default locale, the same locale onDateSet later
     * parses with. Any exception leaves the result as the empty string.
     */
    public static String formatMonthName(int month){
        String output = "";
        try{

            final Calendar calendar = Calendar.getInstance();
            // Avoid rolling over into the next month when today's day does not exist in the target month
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, month);
            SimpleDateFormat sdf = null;
            sdf = new SimpleDateFormat("MMM");
            output = sdf.format(calendar.getTime());
        }catch(Exception e){

        }
        return output;
    }
    /**
     * Date picker dialog whose selection is checked and then written into
     * LeaveApplicationFragment's static views; it keeps no state of its own.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(),R.style.MyDatePickerDialogTheme, this, year, month, day);
        }

        /**
         * Rebuilds the picked date as dd-MMM-yyyy text, so day 5 with month index 2 becomes
         * "05-Mar-" plus the year, matching the format used for comparisons and for submission. A
         * day before today is refused. Otherwise a from date must be on or before a non-empty to
         * date, and a to date must be on or after the from date.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String selectedDate = "";
            // Pads single-digit days to two characters so the text matches the dd pattern.
            if(day < 10){
                selectedDate += "0"+day;
            }else{
                selectedDate += "" + day;
            }
            String monthName = LeaveApplicationFragment.formatMonthName(month);
            selectedDate = selectedDate + "-" + monthName +"-"+ year;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            Date selectedDateTime = null;
            try {
                selectedDateTime = sdf.parse(selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date currentDate = null;
            Date today = null;
            try {
                // Formatting and reparsing the current time drops the time of day, giving today's
                // midnight so that equals can match a same-day pick.
                today = sdf.parse(sdf.format(new Date()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // selectedDateTime is midnight of the picked day, so new Date().before accepts any
            // later day; today's own date passes only through the equals check.
            if(new Date().before(selectedDateTime) || selectedDateTime.equals(today)){
                // From-date branch: when no to date exists yet, any valid day is taken as is.
                if(LeaveApplicationFragment.selectedDateViewId == LeaveApplicationFragment.fromDateView.getId()){
                    if(LeaveApplicationFragment.toDateView.getText().length() > 0){
                        try {
                            currentDate = sdf.parse(LeaveApplicationFragment.toDateView.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Equal dates are allowed, so a one-day leave can have the same from and
                        // to date.
                        if(selectedDateTime.before(currentDate) || selectedDateTime.equals(currentDate)){
                            LeaveApplicationFragment.fromDateView.setText(selectedDate);
                        }else{
                            if(getActivity()!=null && !getActivity().isFinishing())
                                new SweetAlertDialog(getActivity())
                                        .setTitleText(getString(R.string.app_name))
                                        .setContentText("Please select lesser than to date")
                                        .setConfirmText(getString(R.string.button_ok))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                                        {
                                            @Override
                                            public void onClick(SweetAlertDialog dialog)
                                            {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                        }
                    }
                    else{
                        LeaveApplicationFragment.fromDateView.setText(selectedDate);
                    }
                }
                else{
                    // To-date branch; onClick opens it only once fromDateView holds text, so the
                    // parse has a value to compare against.
                    try {
                        currentDate = sdf.parse(LeaveApplicationFragment.fromDateView.getText().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if(selectedDateTime.after(currentDate) || selectedDateTime.equals(currentDate)) {
                        LeaveApplicationFragment.toDateView.setText(selectedDate);
                    }else{
                        // A to date earlier than the from date is cleared as well as refused.
                        LeaveApplicationFragment.toDateView.setText("");
                        if(getActivity()!=null && !getActivity().isFinishing())
                            new SweetAlertDialog(getActivity())
                                    .setTitleText(getString(R.string.app_name))
                                    .setContentText("Please select greater then from date")
                                    .setConfirmText(getString(R.string.button_ok))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                                    {
                                        @Override
                                        public void onClick(SweetAlertDialog dialog)
                                        {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                    }
                }
            }else{
                // A past date clears the to-date field even when the from date was the one being
                // picked.
                LeaveApplicationFragment.toDateView.setText("");
                if(getActivity()!=null && !getActivity().isFinishing())
                    new SweetAlertDialog(getActivity())
                            .setTitleText(getString(R.string.app_name))
                            .setContentText("Please select future date")
                            .setConfirmText(getString(R.string.button_ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                            {
                                @Override
                                public void onClick(SweetAlertDialog dialog)
                                {
                                    dialog.dismiss();
                                }
                            })
                            .show();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.apply_for_leave, container, false);
        fromDateView = rootView.findViewById(R.id.fromDate);
        toDateView = rootView.findViewById(R.id.toDate);
        commentInput = rootView.findViewById(R.id.commentText);
        radioGroup = rootView.findViewById(R.id.radioGroup);
        // Copies the from date into the to date only at the moment singleDay becomes checked;
        // later changes to the from date are not copied.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.singleDay){
                    toDateView.setText(fromDateView.getText());
                }
            }
        });
        // All three clickable views share this fragment's onClick, which switches on the view id.
        fromDateView.setOnClickListener(this);
        toDateView.setOnClickListener(this);
        rootView.findViewById(R.id.submitBtn).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Sets the toolbar title through MainActivity when the fragment becomes visible; the cast
        // needs the host to be MainActivity.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ((MainActivity) getActivity()).setTitles("Apply For Leave", "");
        }
    }

    /**
     * Passed as the callback of the success message, so the screen closes only after the user
     * acknowledges the server's message.
     */
    private void navigateBack(){
        ((MainActivity) getActivity()).onBackPressed();
    }
    /**
     * Hides the loader first, then picks one outcome. A true status shows the message and goes
     * back, status code 102 shows the logout dialog, any other false status shows the server
     * message, and a non-successful HTTP reply shows the network-issue dialog.
     */
    private void handleLeaveResponse(Response<BasicResponse> response) {
        showLoading(false);
        if(response.isSuccessful()) {
            BasicResponse data = response.body();
            if(data.getStatus()){
                showMessageWithCallback(data.getMessage(), () -> navigateBack());
            }else {
                if (response.body().getStatusCode() == 102) {
                    showLogoutDialog(response.body().getMessage());
                } else {
                    showMessage(data.getMessage());
                }
            }
        }else {
            showNetworkIssueDialog();
        }
    }

    /**
     * Failures thrown by the request end up here and are shown as a network issue.
     */
    private void handleLeaveError(Throwable throwable) {
        throwable.printStackTrace();
        showLoading(false);
        showNetworkIssueDialog();
    }

    @Override
    public void onClick(View view) {
        // A new picker is built on every click, though only the two date cases show it.
        DialogFragment newFragment = new DatePickerFragment();

        switch (view.getId()) {
            case R.id.fromDate:
                // Must be set before show, because onDateSet reads it when the user confirms.
                selectedDateViewId = fromDateView.getId();
                newFragment.show(((MainActivity)getActivity()).getSupportFragmentManager(), "datePicker");
                break;
            case R.id.toDate:
                // The to date is checked against the from date, so it can be picked only after the
                // from date holds text.
                if(fromDateView.getText().toString().length() == 0){
                    if(getActivity()!=null && !getActivity().isFinishing())
                        new SweetAlertDialog(getActivity())
                                .setTitleText(getString(R.string.app_name))
                                .setContentText("Please select From Date First")
                                .setConfirmText(getString(R.string.button_ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                                {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog)
                                    {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                }
                else{
                    selectedDateViewId = toDateView.getId();
                    newFragment.show(((MainActivity)getActivity()).getSupportFragmentManager(), "datePicker");
                }
                break;

            case R.id.submitBtn:
                // Dates are checked before the comment, so when both are missing the dates message
                // is the one shown.
                boolean check = !TextUtils.isEmpty(fromDateView.getText()) && !TextUtils.isEmpty(toDateView.getText());
                if(check) {
                    check = !TextUtils.isEmpty(commentInput.getText());
                    if(check){
                        showLoading(true);
                        // The student comes from the app's student list at the index stored under
                        // SELECTED_STUDENT, which defaults to 0.
                        Student student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity()));
                        // Arguments are positional: the fixed "student" and "android" values, the
                        // student's ids, both date strings as displayed, the comment, the app
                        // version name and the stored academic year (empty if unset).
                        Subscription subscription =
                                RxRequestHelper.executeRequest(
                                        apiService.addStudentLeave(
                                                "student",
                                                student.getStudentSchoolId(),
                                                student.getBranchId(),
                                                student.getStudentId(),
                                                student.getDepartmentId(),
                                                student.getStudentClassId(),
                                                student.getStudentSectionId(),
                                                student.getStudentSemester(),
                                                fromDateView.getText().toString(),
                                                toDateView.getText().toString(),
                                                commentInput.getText().toString(),
                                                "android",
                                                AppHelper.getVersionName(getActivity()),
                                                PrefsUtil.getString2("ACDM_YEAR", "", getActivity()))
                                        , response -> handleLeaveResponse(response)
                                        , err -> handleLeaveError(err));
                        // Kept in the base fragment's subscriptions collection together with the
                        // fragment's other requests.
                        subscriptions.add(subscription);
                    }
                    else{
                        showMessage("Please mention reason for leave");
                    }
                }else{
                    showMessage("Please select dates for leave");
                }
                break;
            default:
                break;
        }
    }
}
