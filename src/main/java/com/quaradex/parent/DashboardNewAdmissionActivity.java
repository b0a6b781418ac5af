/*
 * Fetches the student list for a new-admission parent and shows one tab per student, each holding
 * an AdmissionFragment. The request sends the stored registration number and father civil id along
 * with device details. An accepted reply is cached in MyApp and in preferences.
 * fetchAdmissionDetails clears tabItems and sends the request, and both the response handler and
 * onLoadError hide the progress indicators and then always call setupViewPager. setupViewPager
 * builds a fresh TabPagerAdapter from tabItems. adapterGeneration is shared by the activity and
 * every adapter it creates, so each rebuild gets item ids of its own.
 */
package com.quaradex.parent;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.api.students.StudentListResponse;
import com.quaradex.parent.api.students.StudentRecord;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.fragment.AdmissionFragment;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class DashboardNewAdmissionActivity extends BaseActivity  {
    ViewPager pager;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Students shown as tabs. The list is emptied at the start of each fetch and refilled only
     * when a 2xx reply carries a true status, so any other outcome rebuilds the pager with zero
     * tabs.
     */
    List<StudentRecord> tabItems = new ArrayList<>();
    private TabLayout tabLayout;
    /**
     * Counts TabPagerAdapter instances: each adapter increments it once when it is created and
     * uses the new value as the high 32 bits of its item ids.
     */
    private int adapterGeneration = 0;

    /**
     * Called once from onCreate with showLoading true, and from pull-to-refresh with false, since
     * the swipe spinner already shows progress there.
     */
    private void fetchAdmissionDetails(boolean showLoading) {
        if (showLoading) showLoadingDialog(true);
        tabItems.clear();

        JsonObject requestParams = new JsonObject();
        // These values come from preferences saved earlier; a missing key is sent as an empty
        // string.
        requestParams.addProperty("registration_no", PrefsUtil.getString2("REGISTERNO", "", DashboardNewAdmissionActivity.this));
        requestParams.addProperty("father_civil_id", PrefsUtil.getString2("FATHER_CIVIL_ID", "", DashboardNewAdmissionActivity.this));

        requestParams.addProperty("device_token", PrefsUtil.getString2("FCM_TOKEN", "", DashboardNewAdmissionActivity.this));
        requestParams.addProperty("app_version", "3.1");
        requestParams.addProperty("model_name", AppHelper.getDeviceModel());
        requestParams.addProperty("device_type", "android");


        // The success callback receives every HTTP reply: isSuccessful separates 2xx replies from
        // server errors, and the body's status separates accepted requests from rejected ones.
        Subscription subscription = RxRequestHelper.executeRequest(fileService.registerLogin(requestParams),
                new Action1<Response<StudentListResponse>>() {
                    @Override
                    public void call(Response<StudentListResponse> response) {
                        // Both the dialog and the refresh spinner are cleared before branching, so
                        // neither stays visible on any path.
                        showLoadingDialog(false);
                        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                // The body is kept in memory and as JSON under ADMISSION_DETAIL,
                                // and IS_LOGIN and LOGIN_TYPE NEW_ADMISSION are stored with it, so
                                // this login can be read back on later launches.
                                MyApp.getInstance().setAdmissionDetail(response.body());
                                MyApp.getInstance().setAdmissions(response.body().getStudentDetails());
                                PrefsUtil.setStringIfChanged("ADMISSION_DETAIL", new GsonBuilder().create().toJson(response.body()), DashboardNewAdmissionActivity.this);
                                PrefsUtil.setBoolean("IS_LOGIN", true, DashboardNewAdmissionActivity.this);
                                PrefsUtil.setStringIfChanged("LOGIN_TYPE", "NEW_ADMISSION", DashboardNewAdmissionActivity.this);

                                tabItems.addAll(response.body().getStudentDetails());
                            } else {
                                // Status code 111 gets a two-button prompt instead of a plain
                                // message: Update opens this app's store page and Cancel closes
                                // the activity. The isFinishing check keeps the dialog off an
                                // activity that is already closing.
                                if (response.body().getStatusCode() == 111) {
                                    if (!isFinishing()) {
                                        new SweetAlertDialog(DashboardNewAdmissionActivity.this)
                                                .setTitleText(getString(R.string.app_name))
                                                .setContentText(response.body().getMessage())
                                                .setConfirmText("Update")
                                                .setCancelText("Cancel")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(final SweetAlertDialog dialog) {
                                                    dialog.dismiss();
                                                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                                    try {
                                                        // The market scheme needs an installed store app;
                                                        // without one, startActivity throws
                                                        // ActivityNotFoundException and the https listing
                                                        // page is opened instead.
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                                    }
                                                }
                                            }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    public void onClick(SweetAlertDialog dialog) {
                                                        finish();
                                                    }
                                                }).show();
                                    }
                                } else {
                                    showAlertDialog(response.body().getMessage());
                                }
                            }
                        } else {
                            showNetworkIssueDialog();
                        }
                        // Runs after every branch, so a rejected or failed reply still replaces
                        // the pager, this time with an adapter built from the empty list.
                        setupViewPager(pager);
                    }
                }, e -> onLoadError(e));

        subscriptions.add(subscription);
    }

    /**
     * Transport failures such as lost connectivity land here. This handler repeats the response
     * path's cleanup and rebuilds the pager from the list cleared before the request.
     */
    private void onLoadError(Throwable e) {
        e.printStackTrace();
        showLoadingDialog(false);
        if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
        showNetworkIssueDialog();
        setupViewPager(pager);
    }

    /**
     * Tab order follows tabItems, and each tab is titled with the student's full name and gets a
     * fragment built from its admission number and other status.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        for (StudentRecord record : tabItems) {
            adapter.addFragment(new AdmissionFragment().newInstance(record.getAdmissionNumber(), record.getOtherStatus()), record.getFullname());
        }

        pager.setAdapter(adapter);
        // TabLayout takes its tab labels from getPageTitle of the adapter that was just set.
        tabLayout.setupWithViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_new_admission);
        tabItems = new ArrayList<>();
        pager = findViewById(R.id.itemViewPager);
        tabLayout = findViewById(R.id.tab_layout);

        swipeRefresh = findViewById(R.id.pullToRefresh);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.white));
        swipeRefresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.colorPrimaryDark));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchAdmissionDetails(false);
            }
        });

        fetchAdmissionDetails(true);
    }

    /**
     * Holds prebuilt fragments and their titles in two parallel lists; index i in each list
     * belongs to the same page, and getCount follows the title list.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles = new ArrayList<>();
        private List<Fragment> fragments = new ArrayList<>();
        /**
         * FragmentPagerAdapter looks up an existing fragment by a tag built from getItemId, so ids
         * must differ between adapters, or a rebuilt pager would reattach the previous adapter's
         * fragments. Example: the second adapter gets 2 << 32 = 8589934592, so its page 3 has id
         * 8589934595, while page 3 of the first adapter has 4294967299.
         */
        private final long idBase = ((long) ++adapterGeneration) << 32;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // A position is a non-negative int, so it fits in the low 32 bits and the OR never
            // changes the generation part.
            return idBase | position;
        }


        /**
         * Each call notifies observers so the pager's count stays in step with the two lists.
         */
        public void addFragment(Fragment fragment, String title) {
            titles.add(title);
            fragments.add(fragment);
            notifyDataSetChanged();
        }
    }
}
