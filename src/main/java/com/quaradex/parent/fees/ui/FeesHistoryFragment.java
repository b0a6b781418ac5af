/*
 * Lists fee payment history for one fee academic year and lets the user switch years. The years
 * come from the students held by MyApp, deduplicated, and the first one is preselected.
 * loadPaymentHistory requests the history and onPaymentHistoryResponse binds a fresh
 * StudentFeeHistoryAdapter. The year changes in two ways: a pick in the year dialog, or a
 * FEES_HISTORY_YEAR_CHANGE broadcast. Both update selectedYear and its label, then reload. The
 * receiver is registered in onCreateView and unregistered in onDestroyView, so both calls go
 * through the same activity.
 */
package com.quaradex.parent.fees.ui;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.fees.adapter.StudentFeeHistoryAdapter;
import com.quaradex.parent.fees_module.models.PaymentHistory.PaymentHistory;
import com.quaradex.parent.fees_module.models.PaymentHistory.StudentWiseHistory;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import rx.Subscription;

public class FeesHistoryFragment extends BaseFragment {
    RelativeLayout yearSelector;
    TextView selectedYearView;
    RecyclerView historyRecycler;

    /**
     * Distinct fee academic years in first-seen order, stored with underscores and displayed with
     * hyphens.
     */
    public List<String> years;
    List<Student> students;
    List<StudentWiseHistory> payments;
    /**
     * Rebuilt on every loadPaymentHistory call from students whose fee year equals selectedYear.
     */
    List<String> studentIds;
    StudentFeeHistoryAdapter paymentAdapter;
    /**
     * Raw year value with underscores, sent to the API and to the adapter.
     */
    String selectedYear = "";
    Student student;
    Dialog yearDialog;
    BroadcastReceiver yearReceiver;
    IntentFilter yearFilter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fees_history_fragment, container, false);

        years = new ArrayList<>();
        payments = new ArrayList<>();
        students = MyApp.getInstance().getStudents();
        studentIds = new ArrayList<>();

        selectedYearView = v.findViewById(R.id.tv_selected_year);
        yearSelector = v.findViewById(R.id.rel_select_year);

        historyRecycler = v.findViewById(R.id.historyRecycler);
        historyRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Index comes from the "SELECTED_STUDENT" preference, defaulting to 0; an index past the
        // list end throws.
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity()));

        // Distinct fee academic years of all students
        for (int i = 0; i < students.size(); i++) {
            if (!years.contains(students.get(i).getFees_acdm_year())) {
                years.add(students.get(i).getFees_acdm_year());
            }
        }

        // Needs at least one student; an empty list throws IndexOutOfBoundsException here.
        selectedYear = years.get(0);

        yearSelector.setOnClickListener(view -> {
            showYearDialog();
        });

        // Creating the BroadcastReceiver object and tracking changes in selected year
        yearFilter = new IntentFilter();
        yearFilter.addAction("com.action.FEES_HISTORY_YEAR_CHANGE");
        yearReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Intents without the SELECTED_YEAR extra are ignored.
                if (intent.hasExtra("SELECTED_YEAR")) {
                    Log.e("SELECTED_YEAR", intent.getStringExtra("SELECTED_YEAR"));
                    selectedYear = intent.getStringExtra("SELECTED_YEAR");
                    // "A_B" is shown as "A-B"; the raw value stays in selectedYear.
                    selectedYearView.setText(selectedYear.replace("_", "-"));
                    loadPaymentHistory();
                }
            }
        };

        // This registration is paired with the unregister in onDestroyView. Both must change together.
        getActivity().registerReceiver(yearReceiver, yearFilter);

        selectedYearView.setText(selectedYear.replace("_", "-"));

        loadPaymentHistory();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Must match the registerReceiver call in onCreateView; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(yearReceiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void loadPaymentHistory() {
        // Collect the ids of the students in the selected year
        studentIds.clear();

        for (int i = 0; i < students.size(); i++) {
            if (students.get(i).getFees_acdm_year().equals(selectedYear)) {
                studentIds.add(students.get(i).getStudentId());
            }
        }
        // Show the progress loading view
        showLoading(true);

        // Both register-number parameters use the first student in the list, together with the
        // platform "android" and the app version name.
        Subscription s = RxRequestHelper.executeRequest(apiService.getPaymentHistory(students.get(0).getStudentRegisterNo(), "android",
                AppHelper.getVersionName(), selectedYear, students.get(0).getStudentRegisterNo()), response -> {
            onPaymentHistoryResponse(response);
        }, error -> {
            onPaymentHistoryError(error);
        });
        subscriptions.add(s);
    }

    /**
     * On HTTP success payments is cleared and replaced only when status is true and details are
     * non-empty. Status code 102 shows the logout dialog with the server message. A new adapter is
     * always bound, so an empty or failed result clears the old rows.
     */
    private void onPaymentHistoryResponse(Response<PaymentHistory> response) {
        showLoading(false);
        if (response.isSuccessful()) {
            PaymentHistory history = response.body();
            payments.clear();

            if (history != null && history.isStatus()) {
                if (history.getDetails().size() > 0) {
                    // Replaces the list reference rather than copying, so the adapter built below
                    // receives the server's list itself.
                    payments = history.getDetails();
                }
            } else {
                if(history != null && history.getStatusCode()==102){
                    showLogoutDialog(history.getMessage());
                }
            }

            paymentAdapter = new StudentFeeHistoryAdapter(getActivity(), payments,selectedYear);
            historyRecycler.setAdapter(paymentAdapter);
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onPaymentHistoryError(Throwable throwable) {
        throwable.printStackTrace();
        showLoading(false);
        showNetworkIssueDialog();
    }


    /**
     * Backs the year dialog's ListView and reuses rows through a ViewHolder stored in each row's
     * tag.
     */
    public class YearAdapter extends BaseAdapter {
        private List<String> years;
        private Context context;

        public YearAdapter(Context context, List<String> years) {
            this.context = context;
            this.years = years;
        }

        @Override
        public int getCount() {
            return years.size();
        }

        @Override
        public String getItem(int position) {
            return years.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means no recycled row exists, so one is inflated and tagged;
            // otherwise the stored holder is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.stud_list_row, parent, false);
                holder.subjectView = convertView.findViewById(R.id.subjectName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.subjectView.setText(years.get(position).replace("_", "-"));
            return convertView;
        }

        class ViewHolder {
            TextView subjectView;
        }
    }

    /**
     * Builds a new dialog on every tap; back or an outside touch cancels it without changing the
     * year.
     */
    private void showYearDialog() {
        yearDialog = new Dialog(getActivity());
        yearDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        yearDialog.setCancelable(true);
        yearDialog.setCanceledOnTouchOutside(true);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.stud_list_alert, null);
        yearDialog.setContentView(view);

        TextView title = view.findViewById(R.id.title);
        ListView list = view.findViewById(R.id.studList);

        title.setText("Select Year");
        list.setAdapter(new YearAdapter(getActivity(), years));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only react when a different year is picked
                if (!selectedYearView.getText().toString().equals(years.get(position).replace("_", "-"))) {
                    selectedYear = years.get(position);
                    selectedYearView.setText(selectedYear.replace("_", "-"));

                    // Tells other screens the year changed through the INSTALLMENT_YEAR_CHANGE
                    // action. This fragment's receiver listens on a different action, so the
                    // reload below is called directly.
                    Intent intent = new Intent("com.action.INSTALLMENT_YEAR_CHANGE");
                    intent.putExtra("SELECTED_YEAR", selectedYear);
                    getActivity().sendBroadcast(intent);

                    selectedYearView.setText(selectedYear.replace("_", "-"));
                    loadPaymentHistory();
                }
                // Runs on every pick, whether or not the year changed.
                yearDialog.dismiss();
            }
        });
        yearDialog.show();
    }
}
