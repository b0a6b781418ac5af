/*
 * Sends a password-reset request for the entered value and reports the server's answer. The submit
 * listener first checks that the field is not blank. submitForgotRequest then posts the value with
 * the platform name and app version. onForgotResponse or onForgotError turns the result into a
 * dialog, and only an accepted request leads on to the login screen.
 */
package com.quaradex.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaradex.parent.api.OperationResponse;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class ForgotActivity extends BaseActivity {


    TextView submitButton;
    EditText emailInput;

    /**
     * The loading dialog opened here is closed by whichever handler runs, the response one or the
     * error one.
     */
    private void submitForgotRequest() {
        showLoadingDialog(true);
        Subscription subscription = RxRequestHelper.executeRequest(fileService.forgotPassword(
                emailInput.getText().toString(),
                "android",
                AppHelper.getVersionName(ForgotActivity.this)), new Action1<Response<OperationResponse>>() {
            @Override
            public void call(Response<OperationResponse> apiOperationResponse) {
                onForgotResponse(apiOperationResponse);
            }
        }, e -> onForgotError(e));

        subscriptions.add(subscription);
    }

    private void onForgotResponse(Response<OperationResponse> apiOperationResponse) {
        showLoadingDialog(false);
        // A non-2xx reply is handled like a network failure; a 2xx reply with a false status shows
        // the server's own message.
        if (apiOperationResponse.isSuccessful()) {
            if (apiOperationResponse.body().isStatus()) {
                // On success the user must acknowledge the message before goToLogin runs; the
                // isFinishing check keeps the dialog off an activity that is closing.
                if (!isFinishing())
                    showAlertDialogWithCallback(apiOperationResponse.body().getMessage(), () -> goToLogin());
            } else {
                showAlertDialog(apiOperationResponse.body().getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onForgotError(Throwable throwable) {
        showLoadingDialog(false);
        showNetworkIssueDialog();
    }

    private void goToLogin() {
        startActivity(new Intent(ForgotActivity.this, LoginActivity.class));
        // Finishing removes this screen, so Back from the login screen does not return to the
        // reset form.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_layout);

        emailInput = findViewById(R.id.edt_email);
        submitButton = findViewById(R.id.btnSubmit);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input is flagged on the field itself, and no request is
                // sent.
                if (emailInput.getText().toString().trim().equals("")) {
                    emailInput.setError(getString(R.string.forgot_pass_validation_admission_no));
                } else {
                    submitForgotRequest();
                }
            }
        });
    }
}
