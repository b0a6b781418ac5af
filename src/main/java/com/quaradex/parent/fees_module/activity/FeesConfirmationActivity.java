/*
 * Shows a summary of the fees passed in from the previous screen, builds the JSON body for an
 * online payment from them, and posts it when the pay button is pressed. onCreate reads the
 * student list and year from the intent, binds the list to an expandable adapter, and calls
 * calculateSelectedFees once. That call fills the shared requestBody field and the total label.
 * submitPayment sends the body, and a successful reply with a payment link opens
 * PaymentWithWebviewActivity under request code 1010. When that screen returns, onActivityResult
 * finishes this one and passes RESULT_OK back to the caller.
 */
package com.quaradex.parent.fees_module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.quaradex.parent.R;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.fees.adapter.ExpandableFeeTermAdapter;
import com.quaradex.parent.fees.FeeItem;
import com.quaradex.parent.fees.PaymentLinkResponse;
import com.quaradex.parent.fees.StudentProfile2;
import com.quaradex.parent.retrofit.RxRequestHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Response;

import rx.Subscription;

public class FeesConfirmationActivity extends BaseActivity {
    ImageView backButton;
    ImageView drawerButton;
    TextView titleHeader;
    Button payNowButton;
    TextView amountText;
    RecyclerView recyclerFees;

    /**
     * Replaced in onCreate by the list deserialized from the intent extra.
     */
    ArrayList<StudentProfile2> studentFees = new ArrayList<>();
    String selectedYear;

    /**
     * Filled once by calculateSelectedFees and later serialized as it stands by submitPayment, so
     * any new request field belongs there.
     */
    JsonObject requestBody = new JsonObject();

    /**
     * For each student, sums the fee items whose note holds a nonblank amount, and builds one
     * students entry per student with at least one nonzero item. Example: notes "10.5" and "2.25"
     * for one student, plus a blank note elsewhere, give that student amount and paid_amount
     * "12.750"; with no other student the overall total is also "12.750". BigDecimal keeps the
     * sums exact, and Locale.US forces a dot as the decimal separator in every formatted value.
     */
    private void calculateSelectedFees() {
        BigDecimal totalAmount = BigDecimal.ZERO;

        try {
            JsonArray students = new JsonArray();
            JsonArray admissionNos = new JsonArray();
            for (int indexOfStudents = 0; indexOfStudents < studentFees.size(); indexOfStudents++) {
                StudentProfile2 studentProfile = studentFees.get(indexOfStudents);

                //calculate payment for students
                BigDecimal amountForSingleStudent = BigDecimal.ZERO;
                JsonArray feesInfo = new JsonArray();
                for (int indexOfFees = 0; indexOfFees < studentProfile.getFeeItems().size(); indexOfFees++) {
                    FeeItem item = studentProfile.getFeeItems().get(indexOfFees);

                    // The note, not due_fee, is the amount being paid, and a blank note skips the
                    // item. A note that is not a decimal number, or a due fee that is not a float,
                    // throws and lands in the outer catch, abandoning the rest of the build.
                    if (!item.getNote().trim().isEmpty()) {
                        float dueFee = Float.parseFloat(item.getDueFee());
                        BigDecimal amount = new BigDecimal(item.getNote().trim());

                        // Zero amounts such as "0" or "0.000" are dropped, so they add no
                        // fees_info row and nothing to the sums.
                        if (amount.signum() == 0) {
                            continue;
                        }

                        amountForSingleStudent = amountForSingleStudent.add(amount);
                        totalAmount = totalAmount.add(amount);

                        JsonObject feeInfo = new JsonObject();
                        feeInfo.addProperty("term", item.getTerm());
                        feeInfo.addProperty("type", item.getType());
                        feeInfo.addProperty("title", item.getTitle());
                        feeInfo.addProperty("code", item.getCode());
                        feeInfo.addProperty("other_discount", item.getOtherDiscount());
                        feeInfo.addProperty("special_discount", item.getSpecialDiscount());
                        feeInfo.addProperty("due_fee", item.getDueFee());
                        feeInfo.addProperty("discount", "0.000");
                        feeInfo.addProperty("amount", String.format(Locale.US, "%.3f", amount));

                        feesInfo.add(feeInfo);
                    }
                }
                // Students with no payable item are left out of both students and admission_no,
                // which keeps the two arrays index-aligned.
                if (feesInfo.size() > 0) {
                    JsonObject singleStudent = new JsonObject();
                    singleStudent.addProperty("student_id", studentProfile.getStudentId());
                    singleStudent.addProperty("branch_id", studentProfile.getBranchId());
                    singleStudent.addProperty("class_id", studentProfile.getClassId());
                    singleStudent.addProperty("section_id", studentProfile.getSectionId());
                    singleStudent.addProperty("wallet", "0.000");
                    singleStudent.addProperty("discount", "0.000");
                    singleStudent.addProperty("amount", String.format(Locale.US, "%.3f", amountForSingleStudent));
                    singleStudent.addProperty("paid_amount", String.format(Locale.US, "%.3f", amountForSingleStudent));
                    singleStudent.add("fees_info", feesInfo);

                    students.add(singleStudent);
                    admissionNos.add(studentProfile.getAdmissionNo());
                }
            }
            // These top-level fields are written only after every student is processed, so an
            // exception inside the loop leaves requestBody without any of them.
            requestBody.add("admission_no", admissionNos);
            // Underscores become hyphens, so "x_y" is sent as "x-y". A null selectedYear throws
            // here and stops the build.
            requestBody.addProperty("selected_year", selectedYear.replace("_", "-"));
            // Takes branch_id from the first included student. If no student has a payable item,
            // students is empty and get(0) throws, so the catch leaves requestBody holding only
            // admission_no and selected_year.
            requestBody.addProperty("branch_id", students.get(0).getAsJsonObject().get("branch_id").getAsString());
            requestBody.addProperty("device_type", "android");
            requestBody.addProperty("payment_type", "online");
            requestBody.addProperty("fees_type", "online");
            requestBody.addProperty("discount", "0.000");
            requestBody.addProperty("amount", String.format(Locale.US, "%.3f", totalAmount));
            requestBody.addProperty("paid_amount", String.format(Locale.US, "%.3f", totalAmount));
            requestBody.add("students", students);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a failure in the try block, showing whatever total had been summed
        // before the exception.
        amountText.setText(String.format(Locale.US, "%.3f", totalAmount));
        Log.d("FeesConfirmationAct", "calculateSelectedFees: " + requestBody.toString());
    }

    /**
     * Sends requestBody exactly as calculateSelectedFees left it, as UTF-8 JSON. The loading
     * dialog stays up until onPaymentResponse or onPaymentError hides it.
     */
    private void submitPayment() {
        Log.d("FeesConfirmationAct", "calculateSelectedFees: " + requestBody.toString());

        showLoadingDialog(true);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody.toString());
        Subscription subscription = RxRequestHelper.executeRequest(fileService.payFees(body)
                , this::onPaymentResponse, this::onPaymentError);
        subscriptions.add(subscription);
    }

    /**
     * The extra keys must match the ones read in onCreate. The list travels as a Serializable
     * extra.
     */
    public static Intent newIntent(Context context, ArrayList<StudentProfile2> studentFees, String selectedYear) {
        Intent intent = new Intent(context, FeesConfirmationActivity.class);
        intent.putExtra("studentFees", studentFees);
        intent.putExtra("selected_year", selectedYear);
        return intent;
    }

    /**
     * Has three outcomes. A non-2xx reply shows the network dialog, and a 2xx body with status
     * false shows the server's message. Status true opens the payment link in
     * PaymentWithWebviewActivity, or shows a generic error when the link is empty or null.
     */
    private void onPaymentResponse(Response paymentResponse) {
        showLoadingDialog(false);
        if (paymentResponse.isSuccessful()) {
            PaymentLinkResponse paymentLinkResponse = (PaymentLinkResponse) paymentResponse.body();

            if (paymentLinkResponse.isStatus()) {
                if (!TextUtils.isEmpty(paymentLinkResponse.getPaymentLink())) {
                    Intent intent = new Intent(this, PaymentWithWebviewActivity.class);
                    intent.putExtra("PAYMENT_URL", paymentLinkResponse.getPaymentLink());
                    startActivityForResult(intent, 1010);
                } else {
                    showAlertDialog("There is some error we faced while we make your payment, please try again");
                }
            } else {
                showAlertDialog(paymentLinkResponse.getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onPaymentError(Throwable throwable) {
        showLoadingDialog(false);
        throwable.printStackTrace();
        showNetworkIssueDialog();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onPayClicked(View v) {
        submitPayment();
    }

    /**
     * Any return from the payment screen (request 1010) closes this one too. Only RESULT_OK is
     * forwarded; otherwise the caller sees this activity's default result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
        }

        if (requestCode == 1010) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView, so the window is configured before any
        // content is attached.
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees_confirmation);

        //Initialize header views
        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        titleHeader = findViewById(R.id.titleHeader);
        titleHeader.setText(getString(R.string.fees_summary));
        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this::onBackClicked);

        //Initialize pay now button
        payNowButton = findViewById(R.id.payNowBtn);
        payNowButton.setOnClickListener(this::onPayClicked);

        // Both extras are read before the adapter is built, because the adapter and
        // calculateSelectedFees depend on studentFees and selectedYear.
        if (getIntent() != null) {
            studentFees = (ArrayList<StudentProfile2>) getIntent().getSerializableExtra("studentFees");
            selectedYear = getIntent().getStringExtra("selected_year");
        }

        amountText = findViewById(R.id.amountFees);
        recyclerFees = findViewById(R.id.recyclerFees);
        recyclerFees.setLayoutManager(new LinearLayoutManager(this));
        ExpandableFeeTermAdapter adapter = new ExpandableFeeTermAdapter(this, studentFees);
        recyclerFees.setAdapter(adapter);

        // Expands every term 100 ms after setup, on the looper of the creating thread, then
        // redraws the whole list.
        new Handler().postDelayed(() -> {
            adapter.setExpanded(true);
            adapter.notifyDataSetChanged();
        }, 100);

        // Must come after the lookup of amountText, which it writes to.
        calculateSelectedFees();
    }
}
