/*
 * Opens the selected student's progress report in a WebView after an automatic sign-in.
 * loadProgressReport asks the server for an auto-login result, and onProgressReportResponse loads
 * the base URL plus the student's report link plus that result. The WebViewClient shows the
 * loading overlay while each page loads. The WebChromeClient sends file uploads to a system
 * picker, whose answer returns through onActivityResult via the fileActivityResultLauncher field.
 * Downloads are handed to another app, and cookies are cleared when the view is destroyed so the
 * web session's cookies do not outlive this screen.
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
import com.quaradex.parent.api.result.ResultResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.PrefsUtil;

import retrofit2.Response;

import rx.Subscription;

public class WebSurveyFragment extends BaseFragment {

    WebView webView;
    Student student;
    int studentIndex;

    private ValueCallback<Uri> uploadMessage;
    /**
     * Holds the upload callback of the open file chooser, or null when none is pending; it is
     * cleared after every answer so a callback is never answered twice.
     */
    public ValueCallback<Uri[]> fileActivityResultLauncher;
    String logTag = "WebView";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey_web, container, false);

        studentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity());
        student = MyApp.getInstance().getStudents().get(studentIndex);

        webView = view.findViewById(R.id.web_servey);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.setWebViewClient(new WebViewClient() {
            // Runs for every page the WebView finishes, so the overlay goes on and off with each
            // navigation, not only the first load.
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
        webView.setWebChromeClient(new WebChromeClient(){
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                if (fileActivityResultLauncher != null) {
                    // Cancel the previous file choser so we don't backup old callbacks that may leak
                    fileActivityResultLauncher.onReceiveValue(null);
                    fileActivityResultLauncher = null;
                }
                // Update class variable to new value and launch picker
                fileActivityResultLauncher = filePathCallback;
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // createIntent builds a picker intent from the page's accepted types and
                    // multiple-selection setting.
                    intent = fileChooserParams.createIntent();
                }
                try {
                    // Request code 100 is what onActivityResult checks before delivering the
                    // picked files.
                    startActivityForResult(intent, 100);
                } catch (ActivityNotFoundException e) {
                    // Clearing the field keeps a later result from reaching this callback;
                    // returning false tells the WebView that this code will not answer it.
                    fileActivityResultLauncher = null;
                    Toast.makeText(getActivity(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                // Returning true promises the WebView that onActivityResult will answer the
                // callback.
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.d(logTag, "onDownloadStart() called with: url = [" + url + "], userAgent = [" + userAgent + "], contentDisposition = [" + contentDisposition + "], mimetype = [" + mimetype + "], contentLength = [" + contentLength + "]");
                // The download URL goes to whichever app handles ACTION_VIEW for it; nothing is
                // downloaded inside this fragment.
                Intent dIntent = new Intent(Intent.ACTION_VIEW);
                dIntent.setData(Uri.parse(url));
                startActivity(dIntent);
            }
        });

        // The WebView stays blank until the auto-login reply arrives and onProgressReportResponse
        // loads the page.
        loadProgressReport();
        return view;
    }

    private void loadProgressReport() {
        showLoading(true);

        // The academic year, school, student and branch ids and the register number identify the
        // student whose session is requested.
        Subscription subscription = RxRequestHelper.executeRequest(secondaryApiService.autoLogin(
                PrefsUtil.getString2("ACDM_YEAR","",getActivity()),
                student.getStudentSchoolId(),
                student.getStudentId(),
                student.getBranchId(),student.getStudentRegisterNo()
        ), this::onProgressReportResponse, this::onProgressReportError);

        subscriptions.add(subscription);
    }

    private void onProgressReportResponse(Response apiResponse) {
        showLoading(false);
        if (apiResponse.isSuccessful()) {
            ResultResponse data = (ResultResponse) apiResponse.body();
            if (((ResultResponse) apiResponse.body()).getStatus()) {
                // The server's result is appended directly after the report link, so the link must
                // take it as its final part.
                webView.loadUrl(NDKFiles.getBaseUrl()+ student.getProgress_report_link() + ((ResultResponse) apiResponse.body()).getResult());
                // The login token is left out of the log
                Log.d(logTag, "getWebAutologinToken: URL ==> "+NDKFiles.getBaseUrl()+ student.getProgress_report_link());
            } else {
                showMessage(data.getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onProgressReportError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    @Override
    public void onDestroyView() {
        Log.e("WEb Fragment In visible", " Clear Cookies");
        // Cookies are cleared before super.onDestroyView, while getActivity still supplies the
        // context for the older-API path.
        clearCookies(getActivity());
        super.onDestroyView();
    }

    public void clearCookies(Context context)
    {
        // From API 22 on, removeAllCookies with a null callback clears without notifying, and
        // flush writes the cleared state to storage; older devices need CookieSyncManager started
        // around the removal and synced afterwards.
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
            // Results with another request code, or arriving when no callback is pending, are
            // ignored.
            if (requestCode != 100 || fileActivityResultLauncher == null) {
                return;
            }
            // parseResult turns the picker result into the chosen URIs, or null when the user
            // cancelled, and the field is then cleared for the next chooser.
            fileActivityResultLauncher.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            fileActivityResultLauncher = null;
        } else {
            // Below Lollipop, request code 1 answers uploadMessage with a single URI; any other
            // code shows an upload failure toast.
            if (requestCode == 1) {
                if (null == uploadMessage)
                    return;
                // A cancelled pick or a missing intent yields null, which tells the page that
                // nothing was chosen.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;

            } else
                Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }
}
