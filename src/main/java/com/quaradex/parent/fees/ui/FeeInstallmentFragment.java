/*
 * Shows the fee items still due for one academic year, lets the parent edit the amount to pay for
 * each, checks those amounts and passes the chosen items to FeesConfirmationActivity. onCreateView
 * builds a de-duplicated year list from the logged-in students, registers a receiver for
 * year-change broadcasts and calls onYearChanged, which clears the list and calls loadFees. The
 * response sets feeYears and installmentEnabled, and loadFeeGroups then turns them into feeGroups
 * for the adapter. Both updateTotal and the pay button read each item's note as the amount to pay.
 * After a confirmed payment, onActivityResult broadcasts to the history tab and reloads the fees.
 */
package com.quaradex.parent.fees.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.fees.adapter.ExpandableFeesAdapter;
import com.quaradex.parent.fees.FeeItem;
import com.quaradex.parent.fees.FeeListResponse;
import com.quaradex.parent.fees.StudentProfile2;
import com.quaradex.parent.fees.StudentFees;
import com.quaradex.parent.fees_module.activity.FeesConfirmationActivity;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Subscription;

public class FeeInstallmentFragment extends BaseFragment {

    /**
     * selection state from the fees response applied to every fee item
     */
    boolean installmentEnabled=false;

    /**
     * view which show total amount that paid
     */
    TextView amountText;

    /**
     * view which show message from fees response
     */
    TextView messageText;

    /**
     * text view to show notice when student has tuition and emi fees
     */
    TextView noticeText;
    /**
     * view to show selected year
     */
    TextView selectedYearText;

    /**
     * view to open year selection dialog.
     */
    RelativeLayout yearSelectLayout;

    /**
     * button to perform payment process
     */
    Button payButton;
    /**
     * scroll view holding the fees list
     */
    NestedScrollView scrollView;
    /**
     * recycler view to list fees
     */
    RecyclerView feesRecycler;
    /**
     * variable to store fees adapter
     */
    ExpandableFeesAdapter feesAdapter;

    /**
     * list of academic years of the students
     */
    public List<String> years ;

    /**
     * Dialog of year list
     */
    Dialog yearDialog;

    /**
     * List to store student details
     */
    List<Student> students;

    /**
     * List of student fees
     */
    List<StudentFees> feeYears ;

    /**
     * broadcast receiver
     */
    BroadcastReceiver yearChangeReceiver;

    /**
     * Intent filter
     */
    IntentFilter yearFilter;

    /*
     * Variable stores fee group
     */
    ArrayList<StudentProfile2> feeGroups=new ArrayList<>();

    /*
     * To store total amount
     */
    double total=0;

    /**
     * Variable to store selected year
     */
    String selectedYear="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills years from the students held by MyApp, so at least one student is required: with
        // none, years.get(0) below throws.
        View view = inflater.inflate(R.layout.fee_installment_fragment_new, container, false);
        years=new ArrayList<>();
        students = MyApp.getInstance().getStudents();
        amountText = view.findViewById(R.id.amountFees);
        messageText = view.findViewById(R.id.temp_Message);
        selectedYearText = view.findViewById(R.id.tv_selected_year);
        yearSelectLayout = view.findViewById(R.id.rel_select_year);
        payButton = view.findViewById(R.id.payNowBtn);
        feesRecycler = view.findViewById(R.id.recyclerFees);
        scrollView = view.findViewById(R.id.scrollView);
        noticeText = view.findViewById(R.id.txtNotice);
        feesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        //to remove focus when scrolling
        scrollView.getViewTreeObserver().addOnScrollChangedListener(this::clearScrollFocus);

        //remove redundancies,filter the years
        for (int i = 0; i <students.size() ; i++) {
            // Keeps the first occurrence only, in order: students with years A, B, A give [A, B].
            if(!years.contains(students.get(i).getFees_acdm_year()))
             years.add(students.get(i).getFees_acdm_year());
        }

        //select the first year in fees
        selectedYear=years.get(0);

        payButton.setOnClickListener(new View.OnClickListener() {
            /*
            OnClick event of payment button
             */
            @Override
            public void onClick(View v) {
                // Builds copies of the groups that hold only the items that passed the checks, so
                // feeGroups itself keeps every item.
                ArrayList<StudentProfile2> selectedGroups = new ArrayList<>();
                boolean hasInvalid = false;
                boolean hasSelected = false;
                // Local float total, separate from the field of the same name, summing only the
                // amounts that passed the checks.
                float total = 0;

                for (int i = 0; i < feeGroups.size(); i++) {
                    StudentProfile2 current = feeGroups.get(i);
                    final List<FeeItem> items = new ArrayList<>();

                    for (int j = 0; j < current.getFeeItems().size(); j++) {
                        // Only items whose isPaid flag is set are checked and collected.
                        if (current.getFeeItems().get(j).isPaid()) {
                            // An empty note is rejected with the not-less-than-zero message.
                            if(!current.getFeeItems().get(j).getNote().trim().isEmpty()) {
                                float due = Float.parseFloat(current.getFeeItems().get(j).getDueFee());
                                String note=current.getFeeItems().get(j).getNote().trim();

                                // Turns partial decimals into full ones: "." becomes "0", ".5"
                                // becomes "0.5" and "5." becomes "5.0".
                                if(note.length()==1  && note.equalsIgnoreCase("."))
                                    note="0";
                                else if(note.startsWith("."))
                                    note="0"+note;
                                else if(note.endsWith("."))
                                    note=note+"0";
                                // Writes the normalised text back into the shared FeeItem, so the
                                // adapter's data now holds it.
                                current.getFeeItems().get(j).setNote(note);
                                float paid = Float.parseFloat(current.getFeeItems().get(j).getNote());
                                if (paid != 0) {
                                    // The amount is accepted only when it has the same sign as the
                                    // due and is no larger in size. With due 500, paid 200 passes
                                    // and 600 fails. With due -100, paid -50 passes.
                                    if ((due > 0 && paid > 0 && paid <= due) || (due < 0 && paid < 0 && paid >= due)) {
                                        total += paid; //valid
                                        items.add(current.getFeeItems().get(j));
                                    }
                                    else {
                                        hasInvalid = true;
                                        // A negative amount against a positive due gets the
                                        // not-less-than-zero message; any other rejected amount
                                        // gets the not-exceed-due message.
                                        showMessage(paid < 0 && due > 0 ? getString(R.string.fees_valid_not_be_less_than_zero) : getString(R.string.fees_valid_not_exceed_due));
                                        // The break leaves only this group's item loop, so later
                                        // groups are still checked, and hasInvalid then stops
                                        // navigation.
                                        break;
                                    }
                                    // Set only after a nonzero amount passes the check, so a group
                                    // whose every item fails leaves it false.
                                    hasSelected = true;
                                } else {
                                    hasInvalid = true;
                                    showMessage(getString(R.string.fees_valid_not_be_zero));
                                    break;
                                }
                            } else {
                                hasInvalid = true;
                                showMessage(getString(R.string.fees_valid_not_be_less_than_zero));
                                break;
                            }
                        }
                    }
                    //to check is selected item or not.
                    if (items.size() > 0) {
                        // Copies the student identifiers and attaches only the validated items.
                        StudentProfile2 item = new StudentProfile2();
                        item.setStudentName(current.getStudentName());
                        item.setAdmissionNo(current.getAdmissionNo());
                        item.setStudentId(current.getStudentId());
                        item.setClassId(current.getClassId());
                        item.setSectionId(current.getSectionId());
                        item.setBranchId(current.getBranchId());
                        item.setFeeItems(items);
                        selectedGroups.add(item);
                    }
                }
                if(hasInvalid) {
                    return;
                }
                // A selection whose credits outweigh its dues is refused. Items of 100 and -150
                // sum to -50, so the alert asking for a selection is shown instead.
                if(hasSelected && total>=0) {
                    // Request code 1010 is matched in onActivityResult.
                    startActivityForResult(FeesConfirmationActivity.newIntent(getActivity(),selectedGroups,selectedYear), 1010);
                } else if (getActivity() != null && !getActivity().isFinishing()) {
                    new SweetAlertDialog(getActivity())
                            .setTitleText(getString(R.string.app_name))
                            .setContentText(getString(R.string.fees_please_select_at_least_one_fees))
                            .setConfirmText(getString(R.string.button_ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        });
        // Underscores are shown as hyphens, while selectedYear keeps the raw form used in requests
        // and broadcasts.
        selectedYearText.setText(selectedYear.replace("_","-"));
        yearSelectLayout.setOnClickListener(this::onYearSelectClick);
        yearFilter = new IntentFilter();
        yearFilter.addAction("com.action.INSTALLMENT_YEAR_CHANGE");

        // Accepts only years already in the list, then reloads through onYearChanged.
        yearChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("SELECTED_YEAR")) {
                    String year = intent.getStringExtra("SELECTED_YEAR");
                    if (year == null || !years.contains(year)) {
                        return;
                    }
                    Log.e("SELECTED_YEAR", year);
                    selectedYear= year;
                    onYearChanged();
                }
            }
        };
        // Registered on the activity and unregistered in onDestroy, so the two calls must stay
        // paired.
        getActivity().registerReceiver(yearChangeReceiver, yearFilter);
        // First load, for the first year in the list.
        onYearChanged();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(yearChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Makes one StudentProfile2 per StudentFees entry, keeping only items whose due is nonzero.
     * Each note is prefilled with the full due, so by default the full amount is paid. A student
     * left with no such items is left out entirely.
     */
    public void loadFeeGroups(){
        feeGroups.clear();
        boolean hasTuition = false;
        for (int i = 0; i <feeYears.size() ; i++) {
            boolean tuition=false;
            boolean emi=false;
            StudentProfile2 item = new StudentProfile2();
            StudentFees studentFee = feeYears.get(i);
            item.setStudentName(studentFee.getName());
            item.setAdmissionNo(studentFee.getAdmissionNumber());
            item.setStudentId(studentFee.getStudentId());
            item.setClassId(studentFee.getClassId());
            item.setSectionId(studentFee.getSectionId());
            item.setBranchId(studentFee.getBranchId());
            final List<FeeItem> feeItems = new ArrayList<>();

            for (int j = 0; j <studentFee.getFees().size() ; j++) {
                FeeItem feeItem =studentFee.getFees().get(j);
                // Applies the response's partial flag to every item, so all items start selected
                // or all start unselected.
                feeItem.setSelected(installmentEnabled);
                // The due text must parse as a number; otherwise Float.parseFloat throws.
                if(Float.parseFloat(feeItem.getDueFee())!=0) {
                    if(feeItem.getType().equals("emi")){
                        emi=true;
                    }

                    if(feeItem.getType().equals("tuition")) {
                        // Marks the group as having a tuition item.
                        item.setTermAvailable(true);
                        tuition=true;
                    }
                    feeItem.setNote(feeItem.getDueFee());
                    feeItems.add(feeItem);
                }
            }
            item.setFeeItems(feeItems);
            if(feeItems.size()>0) {
                // The notice depends on one student having both tuition and emi items, not on
                // these being spread across students.
                if(tuition && emi)
                    hasTuition=true;
                feeGroups.add(item);
            }

        }
        if(hasTuition) {
            noticeText.setVisibility(View.VISIBLE);
        }
        else {
            noticeText.setVisibility(View.GONE);
        }
        // A new adapter is made on every load, with refreshTotal as its callback so that edits
        // update the total.
        feesAdapter = new ExpandableFeesAdapter(getActivity(), feeGroups,this::refreshTotal);
        feesRecycler.setAdapter(feesAdapter);
        updateTotal();

    }

    /**
     * Uses the same normalisation as the pay button, but neither writes the note back nor shows
     * messages.
     */
    private void updateTotal(){
        float total = 0;
        for (int i = 0; i < feeGroups.size(); i++) {
            StudentProfile2 current = feeGroups.get(i);
            for (int j = 0; j < current.getFeeItems().size(); j++) {
                if (current.getFeeItems().get(j).isPaid()) {
                    if (!current.getFeeItems().get(j).getNote().trim().isEmpty()) {
                        float due = Float.parseFloat(current.getFeeItems().get(j).getDueFee());
                        String note = current.getFeeItems().get(j).getNote().trim();
                        if (note.length() == 1 && note.equalsIgnoreCase("."))
                            note = "0";
                        else if (note.startsWith("."))
                            note = "0" + note;
                        else if (note.endsWith("."))
                            note = note + "0";
                        float paid = Float.parseFloat(note);
                        // Since && binds tighter than ||, a nonzero amount counts when it is not
                        // above the due, or when the due is negative and the amount lies between
                        // the due and zero. With due 500, a note of "200" adds 200 and "700" adds
                        // nothing.
                        if (paid != 0 && due < 0 && paid < 0 && paid >= due
                                || paid != 0 && paid <= due) {
                            total += paid;
                        }
                    }
                }
            }
        }
        // Locale.US keeps a dot as the separator: 200 shows as "200.000".
        amountText.setText(String.format(Locale.US, "%.3f",total));
    }
    private void refreshTotal(){
        updateTotal();
    }

    /**
     * Removes focus from the list's views while the outer scroll view moves.
     */
    private void clearScrollFocus() {
        //clear focus when scrolling
        feesRecycler.clearFocus();
    }

    private void onYearSelectClick(View view) {
        showYearDialog();
    }

    /**
     * Resets the screen before the request so the old groups and total are not shown; updateTotal
     * on an empty list shows 0.000.
     */
    private void onYearChanged() {
        selectedYearText.setText(selectedYear.replace("_","-"));
        noticeText.setVisibility(View.GONE);
        feeGroups.clear();
        updateTotal();
        loadFees();
    }

    private void loadFees() {
        /*
        Function to load installments.
         */
        showLoading(true);
        // The request uses the first student's register number and school id together with the
        // selected year; the result is added to subscriptions.
        Subscription subscription = RxRequestHelper.executeRequest(apiService.getMyFees(students.get(0).getStudentRegisterNo(),"1",students.get(0).getStudentSchoolId(),selectedYear,"android",students.get(0).getStudentRegisterNo()),
                response -> handleFeesResponse(response), throwable -> handleFeesError(throwable));
        subscriptions.add(subscription);
    }

    /**
     * The body is cast to FeeListResponse. A false status shows the server message, and a failed
     * HTTP response shows the network dialog.
     */
    private void handleFeesResponse(retrofit2.Response response){
        showLoading(false);
        if(response.isSuccessful()){
            if(((FeeListResponse)response.body()).isStatus()){
                messageText.setVisibility(View.VISIBLE);
                messageText.setText(((FeeListResponse)response.body()).getMessage());
                feeYears=((FeeListResponse)response.body()).getResult();
                // Must be set before loadFeeGroups, which copies this flag into each item.
                installmentEnabled=((FeeListResponse)response.body()).isPartial();
                loadFeeGroups();
            }else {
                showMessage(((FeeListResponse)response.body()).getMessage());
            }

        }else {//IF REQUEST FAILS
            showNetworkIssueDialog();
        }
    }
    private void handleFeesError(Throwable error){
        showLoading(false);
        error.printStackTrace();
        showNetworkIssueDialog();
    }

    /**
     * A new dialog is built on each call.
     */
    private void showYearDialog() {
        yearDialog = new Dialog(getActivity());
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setCancelable(true);
        yearDialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.stud_list_alert, null);
        yearDialog.setContentView(view);
        TextView title = view.findViewById(R.id.title);
        ListView listView = view.findViewById(R.id.studList);
        title.setText("Select Year");
        listView.setAdapter(new YearAdapter(getActivity(),years));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The displayed text is compared with the hyphenated form, so picking the current
                // year only dismisses the dialog.
                if(!selectedYearText.getText().toString().equals(years.get(position).replace("_","-"))) {
                    selectedYear =years.get(position);
                    selectedYearText.setText(selectedYear.replace("_","-"));
                    // Tells the history fragment, within this package only, to use the raw year.
                    // This fragment listens on a different action, so it reloads by calling
                    // onYearChanged directly.
                    Intent intent = new Intent("com.action.FEES_HISTORY_YEAR_CHANGE");
                    intent.setPackage(getActivity().getPackageName());
                    intent.putExtra("SELECTED_YEAR", selectedYear);
                    getActivity().sendBroadcast(intent);
                    onYearChanged();
                }
                yearDialog.dismiss();
            }
        });
        yearDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the confirmation returns RESULT_OK, this switches to the history tab, passes the
        // year on and reloads so that paid items drop out.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent("com.action.SHOW_FEES_HISTORY_TAB");
            intent.setPackage(getActivity().getPackageName());
            getActivity().sendBroadcast(intent);
            Intent intent1 = new Intent("com.action.FEES_HISTORY_YEAR_CHANGE");
            intent1.setPackage(getActivity().getPackageName());
            intent1.putExtra("SELECTED_YEAR", selectedYear);
            getActivity().sendBroadcast(intent1);
            loadFees();
        }
    }

    /**
     * Lists the years with underscores shown as hyphens, reusing each row's label through a view
     * holder stored in the row's tag.
     */
    public class YearAdapter extends BaseAdapter {

        private Context context;
        private List<String> years;

        public YearAdapter(Context context, List<String> years) {
            this.context = context;
            this.years = years;
        }

        @Override
        public String getItem(int arg0) {
            return years.get(arg0);
        }

        @Override
        public int getCount() {
            return years.size();
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        class YearViewHolder {
            TextView label;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            YearViewHolder viewHolder;
            View rowView = convertView;

            // A row is inflated only when there is no recycled view to reuse.
            if (rowView == null) {
                viewHolder = new YearViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(R.layout.stud_list_row, parent, false);

                viewHolder.label = rowView.findViewById(R.id.subjectName);
                rowView.setTag(viewHolder);
            } else {
                viewHolder = (YearViewHolder) rowView.getTag();
            }
            viewHolder.label.setText(years.get(position).replace("_","-"));

            return rowView;
        }
    }
}
