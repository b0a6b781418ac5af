/*
 * Displays a document, whose URL comes in the "url" argument, inside a WebView. The text after the
 * last dot decides the route: common image extensions load directly, other extensions go through
 * Google Drive's embedded viewer, and URLs with no dot load directly. setupWebView runs before any
 * load, because it installs the client that owns the progress dialog and configures zoom and a
 * touch listener that keeps single-finger gestures at their starting x position.
 */
package com.quaradex.parent.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quaradex.parent.R;

public class DocumentViewFragment extends Fragment {

    WebView webView;
    /**
     * x coordinate of the most recent single-finger ACTION_DOWN, reused for every following move,
     * up or cancel event.
     */
    private float touchX;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.document_view_layout, container, false);
        String documentUrl = getArguments().getString("url");

        webView = fragmentView.findViewById(R.id.documentView);

        setupWebView();
        // The extension is everything from the last dot onward: a URL ending in report.pdf gives
        // ".pdf" and goes to the viewer, while one ending in photo.JPG matches case-insensitively
        // and loads directly.
        if (documentUrl.contains(".")) {
            String extension = documentUrl.substring(documentUrl.lastIndexOf("."));
            Log.d("URL EXTENSION : ", extension);
            if (extension.equalsIgnoreCase(".png") || extension.equalsIgnoreCase(".jpg")
                    || extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".gif")) {
                webView.loadUrl(documentUrl);
            } else {
                webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(documentUrl));
            }
        } else {
            webView.loadUrl(documentUrl);
        }
        return fragmentView;
    }

    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {
            String tag = "WebView ";
            // The progress dialog is shown as soon as the client object is built inside
            // setupWebView, which is before loadUrl is called.
            ProgressDialog dialog = ProgressDialog.show(getActivity(), getString(R.string.app_name), "Loading...");
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i(tag, "Finished loading URL: " + url);
                // Guarded so that later finished pages, for example after following a link, do not
                // dismiss it again.
                if (dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(tag, "Error: " + description);
                Toast.makeText(getActivity(), "Oh no! " + description, Toast.LENGTH_SHORT).show();
                alertDialog.setTitle("Error");
                alertDialog.setMessage(description);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        return;
                    }
                });
                alertDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i(tag, "Processing webview url click...");
                view.loadUrl(url);
                return true;
            }
        });

        // Cache and history are cleared before the first load, so the document is fetched fresh
        // each time the fragment is created.
        webView.clearCache(true);
        webView.clearHistory();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Single-finger gestures keep the x position of the initial touch, so only vertical scrolling remains
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Gestures with two or more pointers are consumed here and never reach the
                // WebView.
                if (motionEvent.getPointerCount() > 1) {
                    return true;
                }
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = motionEvent.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_MOVE:
                        // Moving the event back to touchX means the WebView sees no horizontal
                        // movement, only changes in y.
                        motionEvent.setLocation(touchX, motionEvent.getY());
                        break;
                }
                // Returning false lets the WebView handle the event with its adjusted location.
                return false;
            }
        });
    }
}
