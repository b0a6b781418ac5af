/*
 * Shows a circular's document inside a WebView by appending the URL from the "detail" argument to
 * an embedded online viewer address. A loading dialog covers the page until the reported progress
 * reaches 100.
 */
package com.quaradex.parent.fragment;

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

public class CircularDetailFragment extends Fragment {
    SweetAlertDialog progressDialog;
    WebView webView;

    public CircularDetailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.circular_detail_fragment, container, false);
        // Arguments must be set with a "detail" string before the fragment is shown; the value is
        // appended to the viewer address as it is.
        String detail = getArguments().getString("detail");

        progressDialog = AppHelper.createLoadingDialog(getActivity());

        webView = view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (newProgress == 100) {
                    // The dialog is only hidden, not dismissed, once progress reports completion.
                    progressDialog.hide();
                }
            }
        });
        webView.loadUrl("http://drive.google.com/viewerng/viewer?embedded=true&" + "url=" + detail);
        progressDialog.show();

        return view;
    }

}
