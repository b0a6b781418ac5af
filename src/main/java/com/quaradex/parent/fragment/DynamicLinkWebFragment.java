/*
 * Opens the page described by the "dynamicLink" argument in a WebView for the selected student. A
 * link starting with "http" is loaded directly; otherwise loadDynamicLink calls autoLogin and
 * builds the final URL from NDKFiles.getBaseUrl(), the link and the returned result. File chooser
 * requests from the page go to another activity and come back through onActivityResult with
 * request code 100. Downloads are handed to an external app chooser, and onDestroyView removes all
 * cookies from the shared CookieManager.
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
import com.quaradex.parent.pojo.login.DynamicPageItem;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.PrefsUtil;

import retrofit2.Response;

import rx.Subscription;

public class DynamicLinkWebFragment extends BaseFragment {

    WebView webView;
    DynamicPageItem dynamicPage;
    Student student;
    int selectedStudentIndex;
    String logTag = DynamicLinkWebFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic_link_web, container, false);

        // The stored selected index is used directly as a position in the application's student
        // list.
        selectedStudentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        student = (Student) MyApp.getInstance().getStudents().get(selectedStudentIndex);

        dynamicPage = (DynamicPageItem) getArguments().getSerializable("dynamicLink");
        webView = view.findViewById(R.id.web_servey);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(logTag, "Finished loading URL");
                // showLoading is driven by page start and finish events, so each navigation inside
                // the page shows and hides the loading state.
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
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Only one chooser callback can be pending; an earlier one is answered with null
                // so its page stops waiting before the new one is kept.
                if (filePathCallbacks != null) {
                    filePathCallbacks.onReceiveValue(null);
                    filePathCallbacks = null;
                }
                filePathCallbacks = filePathCallback;

                Intent takePictureIntent = null;
                // FileChooserParams.createIntent exists only on API 21 and later.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent = fileChooserParams.createIntent();
                }
                try {
                    // Request code 100 is the value onActivityResult checks on API 21 and later.
                    startActivityForResult(takePictureIntent, 100);
                } catch (ActivityNotFoundException e) {
                    // When no activity can handle the intent, the callback is dropped and false is
                    // returned, telling the WebView that no chooser will answer.
                    filePathCallbacks = null;
                    Toast.makeText(getActivity(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // Any URL the page starts downloading is handed to an app chooser for ACTION_VIEW
                // instead of being downloaded by the WebView.
                Intent chooserIntent = Intent.createChooser(intent, "Select App");
                startActivity(chooserIntent);
            }
        });

        // startsWith("http") also matches "https"; a null link or a relative one goes through the
        // autoLogin request.
        if(dynamicPage.getLink() != null && dynamicPage.getLink().startsWith("http")){
            Log.d(logTag, dynamicPage.getLink());
            webView.loadUrl(dynamicPage.getLink());
        } else
            loadDynamicLink();

        return view;
    }

    private void loadDynamicLink() {
        showLoading(true);

        Subscription subscription = RxRequestHelper.executeRequest(
                apiService.autoLogin(PrefsUtil.getString("ACDM_YEAR", "", getActivity()),
                        student.getStudentSchoolId(), student.getStudentId(), student.getBranchId(), student.getStudentRegisterNo()),
                this::onDynamicLinkLoaded, this::onDynamicLinkError);
        subscriptions.add(subscription);
    }

    private void onDynamicLinkLoaded(Response apiResponse) {
        showLoading(false);
        if (apiResponse.isSuccessful()) {
            ResultResponse response = (ResultResponse) apiResponse.body();
            if (((ResultResponse) apiResponse.body()).getStatus()) {
                // The three parts are joined by plain concatenation, with no separator added
                // between them.
                String finalUrl = NDKFiles.getBaseUrl() + dynamicPage.getLink() + ((ResultResponse) apiResponse.body()).getResult();
                Log.d(logTag, NDKFiles.getBaseUrl() + dynamicPage.getLink());
                webView.loadUrl(finalUrl);
            }
            else
                showMessage(response.getMessage());
        } else
            showNetworkIssueDialog();
    }

    private void onDynamicLinkError(Throwable throwable) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    /**
     * Single-Uri callback read only on the pre-API-21 branch of onActivityResult; nothing shown
     * here assigns it.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending multi-Uri callback from onShowFileChooser, answered and cleared in onActivityResult.
     */
    public ValueCallback<Uri[]> filePathCallbacks;

    @Override
    public void onDestroyView() {
        Log.e("WEb Fragment In visible", " Clear Cookies");
        // Cookies are cleared before super.onDestroyView, each time the view is destroyed.
        clearCookies(getActivity());
        super.onDestroyView();
    }

    @SuppressWarnings("deprecation")
    public void clearCookies(Context context) {
        // Below API 22 cookies are removed through CookieSyncManager; from API 22 on,
        // removeAllCookies is used and flush writes the removal to storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d(logTag, "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        } else {
            Log.d(logTag, "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            // A null callback means the removal runs without any notification of its result.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 100) {
                if (filePathCallbacks == null)
                    return;

                // parseResult turns the result code and intent into the Uri array the WebView
                // expects, so a cancelled chooser passes no files.
                filePathCallbacks.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                filePathCallbacks = null;
            }
        } else {
            // On this branch only request code 1 is handled, and every other code shows the
            // failure toast.
            if (requestCode == 1) {
                if (filePathCallback == null)
                    return;

                // A Uri is passed only for RESULT_OK with a non-null intent; anything else passes
                // null.
                Uri result = intent != null && resultCode == Activity.RESULT_OK ?
                        intent.getData() : null;

                filePathCallback.onReceiveValue(result);
                filePathCallback = null;

            } else {
                Toast.makeText(getActivity(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }
    }
}
