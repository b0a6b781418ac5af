/*
 * Shows a file, whose URL comes in the "detail" argument, inside a WebView by loading it through
 * Google Drive's embedded viewer, with the file URL percent-encoded as one query parameter. A
 * loading dialog is shown right after the load is started and is hidden once the WebChromeClient
 * reports full progress.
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

public class CircularDetailFragment3 extends Fragment {

    WebView webView;
    SweetAlertDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circular_detail_fragment, container, false);
        String fileUrl = getArguments().getString("detail");

        progressDialog = AppHelper.createLoadingDialog(getActivity());
        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Only the exact value 100 hides the dialog; intermediate reports such as 10 or 80
                // leave it on screen.
                if (progress == 100)
                    progressDialog.hide();
            }
        });
        // Uri.encode escapes characters such as ':', '/' and '&' in the file URL, so the viewer
        // receives it as a single parameter value.
        webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(fileUrl));

        progressDialog.show();
        return view;
    }
}
