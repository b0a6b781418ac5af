/*
 * Signs the selected student into a survey site and shows the resulting page in a WebView.
 * loadSurveyUrl sends the academic year and the student's identifiers to autoLogin, and a
 * successful reply's result is appended to the base URL plus the student's survey path and loaded.
 * The WebViewClient toggles the loading indicator for each page. The chrome client hands file
 * inputs to a system chooser whose answer returns through onActivityResult under request code 100,
 * and downloads are passed to an ACTION_VIEW intent. Cookies are cleared when the view is
 * destroyed.
 */
package com.quaradex.parent.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.api.result.ResultResponse;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.PrefsUtil;

import retrofit2.Response;

import rx.Subscription;

public class SurveyFragment extends BaseFragment {

    WebView webView;
    String logTag = "WebView";
    Student student;
    int selectedStudentIndex;
    /**
     * Holds the callback of the chooser that is waiting for a result, between onShowFileChooser
     * and onActivityResult; it is null when none is pending.
     */
    public ValueCallback<Uri[]> fileUploadCallback;
    private ValueCallback<Uri> filePathCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_web, container, false);

        selectedStudentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());
        // The student comes from the app-wide list by the same preference index, so that index
        // must be in range for this list too.
        student = MyApp.getInstance().getStudents().get(selectedStudentIndex);
        webView = view.findViewById(R.id.web_servey);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        // Each page start shows the loading indicator and each finish hides it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(logTag, "Finished loading URL");
                showLoading(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(logTag, "start loading URL");
                showLoading(true);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePath, WebChromeClient.FileChooserParams fileChooserParams) {

                // Cancel any chooser still waiting for a result
                if (fileUploadCallback != null) {
                    // Passing null tells the WebView that the earlier chooser produced no files,
                    // so it can accept a new one.
                    fileUploadCallback.onReceiveValue(null);
                    fileUploadCallback = null;
                }

                fileUploadCallback = filePath;
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent = fileChooserParams.createIntent();
                }
                try {

                    // Request code 100 must match the check in onActivityResult, or the callback
                    // is never answered.
                    startActivityForResult(intent, 100);

                } catch (ActivityNotFoundException e) {
                    // Clearing the callback and returning false tells the WebView that this
                    // callback will not be invoked.
                    fileUploadCallback = null;
                    Toast.makeText(getActivity(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();

                    return false;
                }

                return true;
            }

        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL is handed to whichever app handles ACTION_VIEW for it; if no
                // app handles it, a toast is shown instead.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Cannot Open Download", Toast.LENGTH_LONG).show();
                }
            }

        });

        loadSurveyUrl();

        return view;
    }

    private void loadSurveyUrl() {
        showLoading(true);
        // The arguments are, in order, the academic year, school id, student id, branch id and
        // register number.
        Subscription subscription = RxRequestHelper.executeRequest(secondaryApiService.autoLogin(PrefsUtil.getString2("ACDM_YEAR", "", getActivity()), student.getStudentSchoolId(), student.getStudentId(), student.getBranchId(), student.getStudentRegisterNo()), this::onSurveyResponse, this::onSurveyError);
        subscriptions.add(subscription);
    }


    private void onSurveyResponse(Response response) {
        showLoading(false);
        if (response.isSuccessful()) {
            ResultResponse resultResponse = (ResultResponse) response.body();
            if (resultResponse.getStatus()) {
                // The three parts are joined with no separator, so the survey path must end where
                // the returned token is meant to begin.
                webView.loadUrl(NDKFiles.getBaseUrl() + student.getSurvey_url() + resultResponse.getResult());
                // The logged URL leaves out the returned result.
                Log.d(logTag, "getWebAutologinToken: URL ==> " + NDKFiles.getBaseUrl() + student.getSurvey_url());
            } else {
                showMessage(resultResponse.getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }

    }

    private void onSurveyError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }


    @Override
    public void onDestroyView() {
        Log.e("WEb Fragment In visible", " Clear Cookies");
        // Cookies are removed before the view is torn down, so cookies set by the survey pages do
        // not last beyond this screen.
        clearWebCookies(getActivity());
        super.onDestroyView();
    }

    @SuppressWarnings("deprecation")
    public void clearWebCookies(Context context) {
        // API 22 and later use removeAllCookies and flush. Older versions wrap the removal in a
        // CookieSyncManager start, stop and sync sequence so that the change is persisted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d(logTag, "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d(logTag, "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (fileUploadCallback == null) {
                    return;
                }
                // parseResult turns the result code and intent into the Uri array, or null when
                // the chooser was cancelled. The callback is then cleared so the next chooser
                // starts fresh.
                fileUploadCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                fileUploadCallback = null;
            }

        } else if (requestCode == 1) {
            // This single-Uri path runs only below Lollipop; the result stays null unless the
            // result is RESULT_OK and an intent is present.
            if (null == filePathCallback)
                return;

            Uri result = null;

            if (intent != null && Activity.RESULT_OK == resultCode) {
                result = intent.getData();
            }

            filePathCallback.onReceiveValue(result);
            filePathCallback = null;

        } else {
            // On versions below Lollipop, any request code other than 1 shows this toast; on
            // Lollipop and later, codes other than 100 are ignored.
            Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }


}
