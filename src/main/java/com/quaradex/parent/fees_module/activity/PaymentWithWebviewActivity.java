/*
 * Loads a payment page in a WebView and detects completion by URL. onCreate prepares a progress
 * dialog and, when the intent carries PAYMENT_URL, callPaymentMethod loads that address. When a
 * page that starts loading has a URL containing the base URL plus "payment/order-status/", the
 * activity sets RESULT_OK and requests a fresh login. It finishes once that reply arrives, whether
 * it succeeds or fails. A successful login reply refreshes the parent data kept in MyApp, in
 * preferences and in the local LoginData table.
 */
package com.quaradex.parent.fees_module.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.LoginData.LoginData;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.Calendar;

import retrofit2.Response;

import rx.Subscription;

public class PaymentWithWebviewActivity extends BaseActivity {

    WebView webView;
    String paymentUrl = "";
    ImageView backButton, drawerButton;
    SweetAlertDialog pageLoadingDialog;
    TextView subTitleText;

    /**
     * Reuses the credentials saved in preferences and hashes the stored password with
     * AppHelper.md5 before sending. Each value defaults to an empty string when absent.
     */
    private void callLoginApi() {
        Subscription subscription = RxRequestHelper.executeRequest(fileService.login(
                PrefsUtil.getString2("USERNAME", "", this),
                AppHelper.md5(PrefsUtil.getString2("USERPASS", "", this)),
                "android",
                "android",
                PrefsUtil.getString2("FCM_TOKEN", "", this),
                "", AppHelper.getVersionName(),
                PrefsUtil.getString2("DEVICE_KEY", "", this),
                AppHelper.getDeviceModel()), this::onLoginResponse, this::onLoginError);
        subscriptions.add(subscription);
    }

    /**
     * Only a 2xx reply whose status is true updates state; any other reply goes straight to
     * closeScreen. The stored DEVICE_KEY is replaced only by a non-empty key.
     */
    private void onLoginResponse(Response apiResponse) {
        if (apiResponse.isSuccessful() && ((ParentDetail) apiResponse.body()).getStatus()) {
            MyApp.getInstance().setParentDetail((ParentDetail) apiResponse.body());
            MyApp.getInstance().setStudents(((ParentDetail) apiResponse.body()).getStudents());
            PrefsUtil.setStringIfChanged("PARENT_DETAIL", new GsonBuilder().create().toJson(apiResponse.body()), PaymentWithWebviewActivity.this);
            PrefsUtil.setInt("BUS_SEC", ((ParentDetail) apiResponse.body()).getBusSec(), PaymentWithWebviewActivity.this);
            PrefsUtil.setStringIfChanged("ACDM_YEAR", ((ParentDetail) apiResponse.body()).getAcdm_year(), PaymentWithWebviewActivity.this);
            PrefsUtil.setInt("MORNING_MIDDLE_TIME", ((ParentDetail) apiResponse.body()).getMorning_middle_time(), PaymentWithWebviewActivity.this);
            PrefsUtil.setInt("EVENING_MIDDLE_TIME", ((ParentDetail) apiResponse.body()).getEvening_middle_time(), PaymentWithWebviewActivity.this);

            if (((ParentDetail) apiResponse.body()).getDevice_key() != null && !((ParentDetail) apiResponse.body()).getDevice_key().equals("")) {
                PrefsUtil.setStringIfChanged("DEVICE_KEY", ((ParentDetail) apiResponse.body()).getDevice_key(), PaymentWithWebviewActivity.this);
            }

            //Save data to DB
            LoginData loginData = new LoginData();
            loginData.setMorning_middle_time(((ParentDetail) apiResponse.body()).getMorning_middle_time());
            loginData.setEvening_middle_time(((ParentDetail) apiResponse.body()).getEvening_middle_time());
            loginData.setBus_sec(((ParentDetail) apiResponse.body()).getBusSec());
            loginData.setDevice_key(((ParentDetail) apiResponse.body()).getDevice_key());
            loginData.setStudents(((ParentDetail) apiResponse.body()).getStudents());
            loginData.setUpdated_date(Calendar.getInstance().getTimeInMillis());

            // Keeps a single LoginData row. It inserts when getTasks returns nothing; otherwise it
            // copies the existing id onto the new object so updateTask overwrites that row.
            LoginDataRepository loginDataRepository = new LoginDataRepository(this);
            LoginData loginData1 = loginDataRepository.getTasks();
            if (loginData1 == null) {
                boolean flag = new LoginDataRepository(this).insertTask(loginData) > 0;
                Log.d("PaymentWithWebviewActiv", "callLoginApi: isSavedToDatabase : " + flag);
            } else {
                loginData.setId(loginData1.getId());
                boolean flag = new LoginDataRepository(this).updateTask(loginData) > 0;
                Log.d("PaymentWithWebviewActiv", "callLoginApi: isSavedToDatabase update : " + flag);
            }
        }
        // Runs for every reply, so the screen always closes once the login call returns.
        closeScreen();
    }

    private void onLoginError(Throwable throwable) {
        throwable.printStackTrace();
        showLoadingDialog(false);
        closeScreen();
    }


    private void closeScreen() {
        finish();
    }

    /**
     * JavaScript is turned on for the payment page while file-scheme access stays off. getExtras()
     * must be non-null here, as onCreate already requires.
     */
    private void callPaymentMethod() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        String paymentUrl = getIntent().getExtras().getString("PAYMENT_URL");

        Log.d("PaymentWithWebviewActiv", "callPaymentMethod: " + paymentUrl);

        webView.loadUrl(paymentUrl);
        pageLoadingDialog.show();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isDestroyed exists only from API 17, so older versions fall back to isFinishing.
                // Either way, a closed activity leaves the dialog untouched.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (isDestroyed()) {
                        return;
                    }
                } else if (isFinishing()) {
                    return;
                }
                if (pageLoadingDialog != null) {
                    if (pageLoadingDialog.isShowing()) {
                        pageLoadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                subTitleText.setText("");
                Log.d("WebView", "url loading.. finish --> " + url);
                // Completion is detected when the order-status page starts loading, before it
                // renders, and every matching URL triggers another login call. The result is set
                // before callLoginApi, so it is already in place when closeScreen finishes the
                // activity.
                if (url.contains(NDKFiles.getBaseUrl() + "payment/order-status/")) {
                    setResult(Activity.RESULT_OK);
                    if (pageLoadingDialog.isShowing()) {
                        pageLoadingDialog.dismiss();
                    }
                    callLoginApi();
                }
            }
        });
    }

    /**
     * Closes without setting a result, so unless the order-status URL was seen first, the caller
     * receives the default RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    protected void makeStatusBarTransparent(@NonNull Window window) {
        // Lets content draw under the status bar. The color is made transparent only on API 21 and
        // above, where setStatusBarColor exists.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_with_webview);

        webView = findViewById(R.id.mWebView);
        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        subTitleText = findViewById(R.id.subTitleHeader);

        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pageLoadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pageLoadingDialog.setContentText("Loading");
        pageLoadingDialog.setTitleText(getString(R.string.app_name));
        // Without PAYMENT_URL the page stays empty until the user goes back. getExtras() must not
        // be null at this point.
        if (getIntent().getExtras().containsKey("PAYMENT_URL")) {
            callPaymentMethod();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        if (pageLoadingDialog != null && pageLoadingDialog.isShowing()) {
            pageLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
