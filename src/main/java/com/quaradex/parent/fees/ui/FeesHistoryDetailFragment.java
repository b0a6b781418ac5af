/*
 * Shows the details of one fee payment and the per-term breakdown of its receipt, and opens a
 * downloadable receipt file on request. The payment record arrives as JSON in the fragment
 * arguments together with the year and admission number. Those values feed two server calls: one
 * in "view" mode, started when the view is created, and one in "download" mode, started by the
 * download button. Each call's subscription joins the shared subscriptions list, and every
 * response or error handler first hides the loading indicator that the request turned on.
 */
package com.quaradex.parent.fees.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.fees.adapter.ReceiptTermAdapter;
import com.quaradex.parent.fees.SimpleResponse;
import com.quaradex.parent.fees_module.models.PaymentHistory.HistoryMeta;
import com.quaradex.parent.fees_module.models.PaymentHistory.ViewReceiptResponse;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.FileUtility;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;
import rx.Subscription;

public class FeesHistoryDetailFragment extends BaseFragment {
    /**
     * Widgets bound in onCreateView; the handlers below assume they are already set.
     */
    TextView amountTotalView;
    TextView paidByView;
    TextView paidOnView;
    TextView receiptNumView;
    TextView tranIdView;
    LinearLayout downloadButton;
    RecyclerView historyList;

    /**
     * Parsed from the "detail" argument, and every request reads its id and receipt number, so it
     * must be set before either request starts.
     */
    HistoryMeta paymentMeta;

    String selectedYear;
    String admissionNo;

    /**
     * Parses the API's 24-hour timestamp and shows it with a month abbreviation, 12-hour clock and
     * AM/PM marker; Locale.US keeps month names and digits in English on any device locale.
     */
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.US);
    SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fees_history_detail_new, container, false);

        // Requires arguments carrying "detail", "selected_year" and "admn_no"; missing arguments
        // make getArguments() return null and this line throws.
        paymentMeta = new Gson().fromJson(getArguments().getString("detail"), HistoryMeta.class);
        selectedYear = getArguments().getString("selected_year");
        admissionNo = getArguments().getString("admn_no");

        amountTotalView = view.findViewById(R.id.amountTotal);
        paidByView = view.findViewById(R.id.paidBy);
        paidOnView = view.findViewById(R.id.paidOn);
        receiptNumView = view.findViewById(R.id.receiptNum);
        tranIdView = view.findViewById(R.id.tran_id);
        downloadButton = view.findViewById(R.id.btnDownload);

        downloadButton.setOnClickListener(v -> onDownloadClicked(v));

        // Download is only possible once a receipt number exists
        if (!TextUtils.isEmpty(paymentMeta.getRecp_no())) {
            downloadButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.GONE);
        }

        // The paid amount is a string parsed as a float and shown to three decimals, so "12.5"
        // becomes "KD 12.500"; a non-numeric value throws NumberFormatException.
        amountTotalView.setText(String.format(Locale.US, "KD %.3f", Float.valueOf(paymentMeta.getPaid_amount())));
        // Map the gateway payment status to a readable label
        if(paymentMeta.getPayment_status().equalsIgnoreCase("CAPTURED")) {
            paidByView.setText("SUCCESS");
        }else if(paymentMeta.getPayment_status().equalsIgnoreCase("NOT CAPTURED")) {
            paidByView.setText("FAILED");
        }else {
            paidByView.setText(paymentMeta.getPayment_status());
        }

        // An unparseable date leaves the field blank instead of failing view creation.
        try {
            Date paidOn = apiDateFormat.parse(paymentMeta.getAdd_date());
            paidOnView.setText(displayDateFormat.format(paidOn));
        } catch (ParseException e) {
            e.printStackTrace();
            paidOnView.setText("");
        }
        receiptNumView.setText(paymentMeta.getRecp_no());
        tranIdView.setText(paymentMeta.getTransaction_id());
        historyList = view.findViewById(R.id.historyRecycler);
        // The layout manager is set before loadReceiptView so the adapter attached in
        // onViewResponse can lay out its rows.
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadReceiptView();
        return view;
    }

    /**
     * Requests the receipt in "download" mode with the same identifiers as the view request;
     * onDownloadResponse opens the returned file.
     */
    private void downloadReceipt() {
        showLoading(true);
        Subscription s = RxRequestHelper.executeRequest(apiService.getReceipt(admissionNo, paymentMeta.getId(),
                paymentMeta.getRecp_no(), "download", selectedYear), response -> {
            onDownloadResponse(response);
        }, error -> {
            onDownloadError(error);
        });
        subscriptions.add(s);
    }

    /**
     * Requests the receipt in "view" mode; the result fills historyList through onViewResponse.
     */
    private void loadReceiptView() {
        showLoading(true);
        Subscription s = RxRequestHelper.executeRequest(apiService.getViewReceipt(admissionNo, paymentMeta.getId(),
                paymentMeta.getRecp_no(), "view", selectedYear), response -> {
            onViewResponse(response);
        }, error -> {
            onViewError(error);
        });
        subscriptions.add(s);
    }

    /**
     * Three outcomes: an HTTP failure or empty body shows the network dialog, a false status shows
     * the server message, and a true status opens the file.
     */
    private void onDownloadResponse(Response<SimpleResponse> response) {
        showLoading(false);
        if (response.isSuccessful() && response.body() != null) {
            SimpleResponse simpleResponse = response.body();
            if (simpleResponse.isStatus()) {
                // Open the receipt file in the web view
                if (!TextUtils.isEmpty(simpleResponse.getResult())) {
                    // The result is a file location; its file name is derived from that path for
                    // the web view.
                    startActivity(WebviewActivity.createIntentWithFileName(getActivity(), simpleResponse.getResult(), FileUtility.getFileNameFromPath(simpleResponse.getResult()), ""));
                } else {
                    // A successful status with an empty result is reported with the network-issue
                    // message, because there is nothing to open.
                    showMessage(getString(R.string.NETWORK_ISSUE_MSG));
                }
            } else {
                showMessage(simpleResponse.getMessage());
            }
        } else {
            // Network issue
            showNetworkIssueDialog();
        }
    }

    private void onDownloadError(Throwable throwable) {
        showLoading(false);
        throwable.printStackTrace();
        showNetworkIssueDialog();
    }

    private void onViewResponse(Response<ViewReceiptResponse> response) {
        showLoading(false);

        if (response.isSuccessful() && response.body() != null) {
            ViewReceiptResponse receiptResponse = response.body();
            if (receiptResponse.isStatus()) {
                // The adapter is built from the receipt_meta list inside the result, so the result
                // must be non-null when status is true.
                historyList.setAdapter(new ReceiptTermAdapter(getActivity(), receiptResponse.getResult().getReceipt_meta()));
            } else {
                showMessage(receiptResponse.getMessage());
            }
        } else {
            // Network issue
            showNetworkIssueDialog();
        }
    }

    private void onViewError(Throwable throwable) {
        showLoading(false);
        throwable.printStackTrace();
        showNetworkIssueDialog();
    }

    private void onDownloadClicked(View v) {
        downloadReceipt();
    }
}
