/*
 * Shows a document whose address arrives in the "detail" fragment argument by loading it,
 * URL-encoded, into an embedded viewer inside a WebView that has JavaScript enabled. A loading
 * dialog is shown once the load is queued, and the progress callback hides it.
 */
package com.quaradex.parent.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.utils.AppHelper;

public class CircularDetailFragment2 extends Fragment {

    WebView webView;
    SweetAlertDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circular_detail_fragment, container, false);

        // getArguments() must carry a "detail" string; it is URL-encoded before it is appended, so
        // its own query characters stay inside the viewer's url parameter.
        String filePath = getArguments().getString("detail");
        loadingDialog = AppHelper.createLoadingDialog(getActivity());

        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Only the final progress value of 100 hides the dialog; all lower values leave it
                // on screen.
                if (progress == 100) {
                    loadingDialog.hide();
                }
            }
        });
        // The document is shown through the Google Drive viewer
        webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(filePath));

        loadingDialog.show();

        return view;
    }
}
