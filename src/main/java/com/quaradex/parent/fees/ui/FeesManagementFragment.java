/*
 * Shows a fees page for the selected student in a WebView, and once the proceed button is pressed
 * swaps it for a pager with an installments tab and a history tab. The page is an HTML string
 * fetched for the student index and academic year saved in PrefsUtil. A receiver for the
 * show-history broadcast, which the installments tab sends after a confirmed payment, moves the
 * pager to the history tab. The receiver is registered in onCreateView and unregistered in
 * onDestroyView.
 */
package com.quaradex.parent.fees.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.fees.HtmlResponse;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class FeesManagementFragment extends BaseFragment {

    /**
     * Linear to hold WebView
     */
    private LinearLayout webContainer;
    /**
     * Linear to hold view pager
     */
    private LinearLayout feesContainer;
    /**
     * Hides the web page and shows the tabs.
     */
    private Button proceedButton;

    /**
     * Web view to show payment page
     */
    private WebView paymentWebView;

    /**
     * tab layout
     */
    private TabLayout tabLayout;

    /**
     * Holds the tabs, which have no adapter until the proceed button is pressed.
     */
    private ViewPager itemViewPager;

    /**
     * variable to store tab
     */
    TabsAdapter tabsAdapter;
    /**
     * filter to observe tab to show
     */
    IntentFilter paymentFilter;
    /**
     * Broad cast receiver
     */
    BroadcastReceiver paymentReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fee_mgmt_fragment, container, false);
        webContainer = view.findViewById(R.id.layout_webview);
        feesContainer = view.findViewById(R.id.layout_fees);
        proceedButton = view.findViewById(R.id.btnProceedToPay);
        paymentWebView = view.findViewById(R.id.webViewPayment);
        itemViewPager = view.findViewById(R.id.itemViewPager);
        tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(itemViewPager);
        paymentFilter = new IntentFilter();
        paymentFilter.addAction("com.action.SHOW_FEES_HISTORY_TAB");
        paymentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("FeesManagementFragment",intent.getAction());
                // Index 1 is the history tab, by the order used in setupTabs.
                itemViewPager.setCurrentItem(1);
            }
        };
        // Paired with the unregister call in onDestroyView.
        getActivity().registerReceiver(paymentReceiver, paymentFilter);
        // The web page is shown first and the tabs stay hidden.
        webContainer.setVisibility(View.VISIBLE);
        feesContainer.setVisibility(View.GONE);
        proceedButton.setOnClickListener(this::onProceedClick);
        loadPaymentPage();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(paymentReceiver);
    }

    private void loadPaymentPage() {
        /**
         * Function to load web view in payment page
         */
        int selectedStudent = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        Student student = MyApp.getInstance().getStudents().get(selectedStudent);
        showLoading(true);
        Subscription subscription = RxRequestHelper.executeRequest(apiService.getFeesInfo(student.getStudentRegisterNo(),
                student.getStudentClassId(), PrefsUtil.getString("ACDM_YEAR", "", getActivity())),
                response -> handlePaymentResponse(response), throwable -> handlePaymentError(throwable));
        subscriptions.add(subscription);
    }

    private void handlePaymentResponse(retrofit2.Response response) {
        showLoading(false);
        if (response.isSuccessful()) {
            HtmlResponse data = (HtmlResponse) response.body();
            if (data.isStatus()) { //if success
                // JavaScript and zoom are on, the app cache is off and the page is laid out in a
                // single column before the HTML is loaded.
                paymentWebView.getSettings().setJavaScriptEnabled(true);
                paymentWebView.getSettings().setSupportZoom(true);
                paymentWebView.getSettings().setAppCacheEnabled(false);
                paymentWebView.getSettings().setLoadWithOverviewMode(true);
                paymentWebView.setWebChromeClient(new WebChromeClient());
                paymentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Loads the returned HTML string directly, with empty base and history URLs.
                paymentWebView.loadDataWithBaseURL("", data.getHtml(), "text/html", "UTF-8", "");
            } else {
                showMessage(data.getMessage());
            }
        } else {//IF REQUEST FAILS
            showNetworkIssueDialog();
        }
    }

    private void handlePaymentError(Throwable error) {
        showLoading(false);
        error.printStackTrace();
        showNetworkIssueDialog();
    }

    /**
     * Each click makes a new adapter holding new tab fragments.
     */
    private void onProceedClick(View view) {
        webContainer.setVisibility(View.GONE);
        feesContainer.setVisibility(View.VISIBLE);
        showTabs();
    }

    /**
     * Function to show show fees and history tab
     */

    private void showTabs() {
        setupTabs(itemViewPager);
    }

    private void setupTabs(ViewPager viewPager) {
        /**
         * function to add fees tab
         */
        tabsAdapter = new TabsAdapter(getChildFragmentManager());
        tabsAdapter.addTab(new FeeInstallmentFragment(), getString(R.string.fees_tab_installments));
        tabsAdapter.addTab(new FeesHistoryFragment(), getString(R.string.fees_tab_history));
        viewPager.setAdapter(tabsAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Tab adapter
     */
    class TabsAdapter extends FragmentPagerAdapter {
        /**
         * Fragments and titles are parallel lists, and addTab appends to both so their indexes
         * stay aligned.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addTab(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
}
