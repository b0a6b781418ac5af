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

import c.c.c.i_2;
import c.c.c.o;

import com.quaradex.parent.R;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.fees.adapter.ExpandableFeeTermAdapter;
import com.quaradex.parent.fees.FeeItem;
import com.quaradex.parent.fees.PaymentLinkResponse;
import com.quaradex.parent.fees.StudentProfile2;
import com.quaradex.parent.retrofit.RxRequestHelper;

import h.b0;
import h.g0;

import java.util.ArrayList;
import java.util.Locale;

import k.r;

import rx.Subscription;

public class FeesConfirmationActivity extends BaseActivity {
    ImageView backButton;
    ImageView drawerButton;
    TextView titleHeader;
    Button payNowButton;
    TextView amountText;
    RecyclerView recyclerFees;

    ArrayList<StudentProfile2> studentFees = new ArrayList<>();
    String selectedYear;

    o requestBody = new o();

    private void calculateSelectedFees() {
        float totalAmount = 0.0f;

        try {
            i_2 students = new i_2();
            i_2 admissionNos = new i_2();
            for (int indexOfStudents = 0; indexOfStudents < studentFees.size(); indexOfStudents++) {
                StudentProfile2 studentProfile = studentFees.get(indexOfStudents);

                //calculate payment for students
                float amountForSingleStudent = 0;
                i_2 feesInfo = new i_2();
                for (int indexOfFees = 0; indexOfFees < studentProfile.getFeeItems().size(); indexOfFees++) {
                    FeeItem item = studentProfile.getFeeItems().get(indexOfFees);

                    if (!item.getNote().trim().isEmpty()) {
                        float dueFee = Float.parseFloat(item.getDueFee());
                        float amount = Float.parseFloat(item.getNote());

                        if (amount == 0) {
                            continue;
                        }

                        amountForSingleStudent = amountForSingleStudent + amount;
                        totalAmount = totalAmount + amount;

                        o feeInfo = new o();
                        feeInfo.r("term", item.getTerm());
                        feeInfo.r("type", item.getType());
                        feeInfo.r("title", item.getTitle());
                        feeInfo.r("code", item.getCode());
                        feeInfo.r("other_discount", item.getOtherDiscount());
                        feeInfo.r("special_discount", item.getSpecialDiscount());
                        feeInfo.r("due_fee", item.getDueFee());
                        feeInfo.r("discount", "0.000");
                        feeInfo.r("amount", String.format(Locale.US, "%.3f", amount));

                        feesInfo.o(feeInfo);
                    }
                }
                if (feesInfo.size() > 0) {
                    o singleStudent = new o();
                    singleStudent.r("student_id", studentProfile.getStudentId());
                    singleStudent.r("branch_id", studentProfile.getBranchId());
                    singleStudent.r("class_id", studentProfile.getClassId());
                    singleStudent.r("section_id", studentProfile.getSectionId());
                    singleStudent.r("wallet", "0.000");
                    singleStudent.r("discount", "0.000");
                    singleStudent.r("amount", String.format(Locale.US, "%.3f", amountForSingleStudent));
                    singleStudent.r("paid_amount", String.format(Locale.US, "%.3f", amountForSingleStudent));
                    singleStudent.o("fees_info", feesInfo);

                    students.o(singleStudent);
                    admissionNos.r(studentProfile.getAdmissionNo());
                }
            }
            requestBody.o("admission_no", admissionNos);
            requestBody.r("selected_year", selectedYear.replace("_", "-"));
            requestBody.r("branch_id", students.s(0).f().t("branch_id").h());
            requestBody.r("device_type", "android");
            requestBody.r("payment_type", "online");
            requestBody.r("fees_type", "online");
            requestBody.r("discount", "0.000");
            requestBody.r("amount", String.format(Locale.US, "%.3f", totalAmount));
            requestBody.r("paid_amount", String.format(Locale.US, "%.3f", totalAmount));
            requestBody.o("students", students);
        } catch (Exception e) {
            e.printStackTrace();
        }

        amountText.setText(String.format(Locale.US, "%.3f", totalAmount));
        Log.d("FeesConfirmationAct", "calculateSelectedFees: " + requestBody.toString());
    }

    private void submitPayment() {
        Log.d("FeesConfirmationAct", "calculateSelectedFees: " + requestBody.toString());

        showLoadingDialog(true);
        g0 body = g0.d(b0.g("application/json; charset=utf-8"), requestBody.toString());
        Subscription subscription = RxRequestHelper.executeRequest(fileService.createPaymentLink(body)
                , this::onPaymentResponse, this::onPaymentError);
        subscriptions.add(subscription);
    }

    public static Intent newIntent(Context context, ArrayList<StudentProfile2> studentFees, String selectedYear) {
        Intent intent = new Intent(context, FeesConfirmationActivity.class);
        intent.putExtra("studentFees", studentFees);
        intent.putExtra("selected_year", selectedYear);
        return intent;
    }

    private void onPaymentResponse(r paymentResponse) {
        showLoadingDialog(false);
        if (paymentResponse.d()) {
            PaymentLinkResponse paymentLinkResponse = (PaymentLinkResponse) paymentResponse.a();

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

        if (getIntent() != null) {
            studentFees = (ArrayList<StudentProfile2>) getIntent().getSerializableExtra("studentFees");
            selectedYear = getIntent().getStringExtra("selected_year");
        }

        amountText = findViewById(R.id.amountFees);
        recyclerFees = findViewById(R.id.recyclerFees);
        recyclerFees.setLayoutManager(new LinearLayoutManager(this));
        ExpandableFeeTermAdapter adapter = new ExpandableFeeTermAdapter(this, studentFees);
        recyclerFees.setAdapter(adapter);

        new Handler().postDelayed(() -> {
            adapter.setExpanded(true);
            adapter.notifyDataSetChanged();
        }, 100);

        calculateSelectedFees();
    }
}
