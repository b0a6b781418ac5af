/*
 * Shows the online registration page inside a WebView with JavaScript, file and content access
 * enabled. Page start and finish toggle the loading dialog. File inputs on the page open the
 * system chooser through onShowFileChooser, and the result comes back through onActivityResult.
 * Download links are handed to an ACTION_VIEW intent. Back walks the WebView history before
 * leaving, and onDestroy clears every cookie.
 */
package com.quaradex.parent;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.utils.LanguageHelper;

public class RegistrationWebActivity extends BaseActivity {

    private static final String TAG = "RegistrationWebActivity";
    /**
     * FCR is the request code used by the chooser started in onShowFileChooser.
     * FILECHOOSER_RESULTCODE is only checked in the pre-Lollipop branch of onActivityResult.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    private final static int FCR = 100;

    /**
     * These are pending file-chooser callbacks. Each is answered once and then set to null, so the
     * WebView is never handed two results for one request.
     */
    private ValueCallback<Uri> filePathCallbackLegacy;
    public ValueCallback<Uri[]> filePathCallback;

    ImageView backButton, drawerButton;
    TextView titleView;
    WebView webView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageHelper.getSavedLocaleContext(newBase));
    }

    /**
     * Removes every cookie from the shared CookieManager. From API 22 it uses removeAllCookies
     * followed by flush. Older releases wrap the removal in CookieSyncManager start and stop, then
     * call sync.
     */
    public void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Log.d(TAG, "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Log.d(TAG, "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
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
        // parseResult turns the chooser result into a Uri array, or null when the pick was
        // cancelled. The callback is then cleared so the next chooser request starts fresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == FCR) {
                if (filePathCallback == null) return;
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                filePathCallback = null;
            }
        } else {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (filePathCallbackLegacy == null) return;

                Uri result = null;

                // A cancelled pick or missing data still answers the callback, with null, so the
                // page's file input is not left waiting.
                if (intent != null && resultCode == RESULT_OK)
                    result = intent.getData();

                filePathCallbackLegacy.onReceiveValue(result);
                filePathCallbackLegacy = null;
            } else {
                Toast.makeText(this, "Failed to Upload Image", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back through pages loaded in the WebView first. Only on the first page does back
        // close the activity.
        if (webView != null && webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_web);

        backButton = findViewById(R.id.backButton);
        drawerButton = findViewById(R.id.drawerButton);
        titleView = findViewById(R.id.titleHeader);

        titleView.setText(getResources().getString(R.string.login_button_new_admission));
        drawerButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(view -> onBackClicked(view));

        webView = findViewById(R.id.web_servey);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);

        // Every page start shows the loading dialog and every finish hides it, so a chain of
        // redirects shows and hides it several times.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(TAG, "Finished loading URL: " + url);
                showLoadingDialog(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "start loading URL: " + url);
                showLoadingDialog(true);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // An earlier request still waiting is answered with null before the new callback
                // is stored, so the earlier input is not left pending.
                if (RegistrationWebActivity.this.filePathCallback != null) {
                    RegistrationWebActivity.this.filePathCallback.onReceiveValue(null);
                    RegistrationWebActivity.this.filePathCallback = null;
                }

                RegistrationWebActivity.this.filePathCallback = filePathCallback;

                Intent takePictureIntent = null;
                // createIntent builds a picker intent from the input's chooser parameters. Below
                // Lollipop the intent stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent = fileChooserParams.createIntent();
                }
                // If no app can handle the intent, the stored callback is dropped and false is
                // returned. That tells the WebView this method will not answer the callback.
                try {
                    startActivityForResult(takePictureIntent, RegistrationWebActivity.FCR);
                } catch (ActivityNotFoundException e) {
                    RegistrationWebActivity.this.filePathCallback = null;
                    Toast.makeText(RegistrationWebActivity.this, "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }

                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                                        final String contentDisposition, final String mimeType,
                                        final long contentLength) {
                Log.d(TAG, "onDownloadStart() called with: url = [" + url + "], userAgent = ["
                        + userAgent + "], contentDisposition = [" + contentDisposition
                        + "], mimetype = [" + mimeType + "], contentLength = [" + contentLength + "]");

                // Downloads are not fetched inside the app; the URL goes to whichever app handles
                // ACTION_VIEW for it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // The page address is NDKFiles.getBaseUrl() followed by "registration", the same address
        // SelectLoginActivity opens in a browser.
        webView.loadUrl(NDKFiles.getBaseUrl()+"registration");
    }

    @Override
    protected void onDestroy() {
        // Clears the registration session's cookies as the activity is destroyed.
        clearCookies(this);
        super.onDestroy();
    }

}
