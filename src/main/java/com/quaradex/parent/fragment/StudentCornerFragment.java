/*
 * Shows a Student Corner screen with four tabs for the selected student and caches server data in
 * a Room-backed repository. On open it reads the newest cached row for the student, class, section
 * and academic year. It calls the server when there is no cache, when pendingPageTitle names this
 * screen, or when the cache is not from the same day; otherwise it builds the pager straight from
 * the cache. loadCorners sends the last update time, and handleCornerResponse passes the result to
 * saveCorners. saveCorners upserts one row per subject and corner type, then rebuilds the pager.
 * Each tab page then reads its own rows from the repository. updateTime, selectedTab and tabTitles
 * are shared across these steps.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.R;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.pojo.student_corner.CornerAnswerKeyMeta;
import com.quaradex.parent.pojo.student_corner.CornerQuesPaperMeta;
import com.quaradex.parent.pojo.student_corner.CornerQuesPatternMeta;
import com.quaradex.parent.pojo.student_corner.CornerSubject;
import com.quaradex.parent.pojo.student_corner.CornerSyllabusMeta;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.StudentCorner.StudentCorner;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PagerSlidingTabStrip;
import com.quaradex.parent.utils.PrefsUtil;
import com.quaradex.parent.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

import rx.Subscription;

public class StudentCornerFragment extends BaseFragment {
    StudentCorner corner;
    CornerSubject subject = null;
    List<Student> students;
    Student student;
    int studentIndex;
    /**
     * Milliseconds of the newest cached row; 0 means nothing cached, and loadCorners then sends an
     * empty time string.
     */
    long updateTime = 0;

    SwipeRefreshLayout pullToRefresh;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;

    private StudentCornerPagerAdapter pagerAdapter;
    /**
     * Tab order has to match the pageIndex branches in StudentCornerPageFragment. Position 0 reads
     * devided_syllabus rows, 1 reads que_paper, 2 reads answer_key and 3 reads que_pattern.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Holds the title of the current tab rather than its index; setupViewPager turns it back into
     * a position with indexOf.
     */
    String selectedTab = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.studentcorner_mgmt_fragment, container, false);

        pullToRefresh = rootView.findViewById(R.id.pullToRefresh);
        tabStrip = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.itemViewPager);

        students = new ArrayList<>(MyApp.getInstance().getStudents());
        studentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        // This student supplies every repository key in this fragment, so the index from
        // preferences must be within the list.
        student = students.get(studentIndex);

        // tabTitles is a field and keeps its contents if onCreateView runs again on the same
        // instance; clearing it first stops the titles from being added twice.
        tabTitles.clear();
        tabTitles.add(getString(R.string.syllabus));
        tabTitles.add(getString(R.string.past_question_papers));
        tabTitles.add(getString(R.string.question_paper_with_key));
        tabTitles.add(getString(R.string.question_pattern));

        Bundle bundle = getArguments();
        // With no "type" argument the first tab, syllabus, is selected.
        if (bundle == null || !bundle.containsKey("type")) {

            selectedTab = tabTitles.get(0);

        } else {

            // The "type" value must equal one of the localized tab titles. Otherwise indexOf gives
            // -1 in setupViewPager, and ViewPager clamps that to the first page.
            selectedTab = bundle.getString("type");

        }

        // Null means no row is cached for this student, class, section and academic year.
        corner = new StudentCornerRepository(getActivity()).getLastCorner(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr());
        if (corner != null) {
            updateTime = corner.getUpdate_time();

            // Reload from the server when opened via the navigation entry or when the cached data fails the check
            if (AppHelper.pendingPageTitle.equalsIgnoreCase(getString(R.string.nav_item_student_corner)) || !AppUtils.isSameDay(updateTime)) {
                // Passing true shows the loading dialog, because the pager has not been built yet
                // in this path.
                loadCorners(true);
                // pendingPageTitle is cleared after one use. Later openings then refresh only when
                // isSameDay fails.
                if (AppHelper.pendingPageTitle.equalsIgnoreCase(getString(R.string.nav_item_student_corner)))
                    AppHelper.pendingPageTitle = "";
            } else {

                // A same-day cache builds the pages from the database without any network call.
                setupViewPager();
            }

        } else {
            // Nothing is cached, so updateTime stays 0 and the request carries an empty update
            // time.
            loadCorners(true);
        }

        pullToRefresh.setColorSchemeColors(getResources().getColor(R.color.white));
        pullToRefresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.colorPrimaryDark));
        // A pull re-reads the newest row first so updateTime reflects the last save. It passes
        // false because the swipe spinner already shows progress, and handleCornerResponse or
        // handleCornerError stops that spinner.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                corner = new StudentCornerRepository(getActivity()).getLastCorner(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr());

                if (corner != null) {
                    updateTime = corner.getUpdate_time();
                }
                loadCorners(false);

            }
        });

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The loading flag only controls the dialog; both the dialog and the swipe spinner are cleared
     * in the response and error handlers.
     */
    public void loadCorners(boolean loading) {


        if (loading) showLoading(true);

        Date date = new Date();

        String updatedTime = "";
        // When a cache exists, its millisecond timestamp is formatted as "yyyy-MM-dd HH:mm:ss" in
        // the Asia/Kuwait zone. The US locale keeps the digits ASCII whatever the device language
        // is.
        if (updateTime > 0) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kuwait"));

            cal.setTimeInMillis(updateTime);
            System.out.println(sdf.format(cal.getTime()));

            try {
                updatedTime = sdf.format(cal.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The request sends the student and school ids, the platform "android", the app version,
        // the stored academic year and the formatted update time, which is empty when nothing is
        // cached.
        Subscription sub = RxRequestHelper.executeRequest(apiService.getStudentCorner(students.get(studentIndex).getStudentId(), students.get(studentIndex).getStudentSchoolId(), "android", AppHelper.getCurrentVersion(getActivity()), PrefsUtil.getString("ACDM_YEAR", "", getActivity()), updatedTime),
                this::handleCornerResponse,
                this::handleCornerError);
        subscriptions.add(sub);
    }

    /**
     * A successful status with a body saves the rows, and saveCorners rebuilds the pager. A null
     * student_corner is only logged and the current pager stays as it is.
     */
    private void handleCornerResponse(Response<com.quaradex.parent.pojo.student_corner.StudentCorner> response) {
        showLoading(false);
        if (pullToRefresh.isRefreshing()) pullToRefresh.setRefreshing(false);
        if (response.isSuccessful()) {
            if (response.body().getStatus()) {

                if (response.body().getStudent_corner() == null) {
                    Log.d("StudentCornerManagement", "Student Corner In Api : get Null");
                } else {
                    saveCorners(response.body().getStudent_corner(), response.body().getAttachment_url());
                }

            } else {

                // Status code 102 opens the logout dialog without building the pager. Other
                // failures show the message and still show whatever is cached.
                if (response.body().getStatusCode() == 102)
                    showLogoutDialog(response.body().getMessage());
                else {
                    showMessage(response.body().getMessage());
                    setupViewPager();
                }
            }
        } else {
            // Dialogs are shown only while the host activity exists and is not finishing. The
            // pager rebuild is inside this check, so it is skipped when the activity is gone.
            if (getActivity() != null && !getActivity().isFinishing()) {
                int responseCode = response.code();
                switch (responseCode) {
                    case 404: {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.app_name))
                                .setContentText("not found")
                                .setConfirmText(getString(R.string.button_ok))
                                .show();
                        break;
                    }

                    case 500: {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.app_name))
                                .setContentText("server broken")
                                .setConfirmText(getString(R.string.button_ok))
                                .show();
                        break;
                    }
                    default: {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText(getString(R.string.app_name))
                                .setContentText("unknown error")
                                .setConfirmText(getString(R.string.button_ok))
                                .show();
                        break;
                    }
                }
                setupViewPager();
            }
        }
    }

    /**
     * A failed call still builds the pager, so any cached rows stay visible behind the network
     * dialog.
     */
    private void handleCornerError(Throwable throwable) {
        showLoading(false);
        if (pullToRefresh.isRefreshing()) pullToRefresh.setRefreshing(false);
        showNetworkIssueDialog();
        setupViewPager();
    }

    /**
     * Each of the four lists is written with the same pattern. A row is keyed by student, class,
     * section, academic year, subject id and corner type. If a row exists, its id is reused and
     * the row is updated; otherwise a new row is inserted. Every row gets the same timestamp from
     * one Date, so the next getLastCorner returns this save time as updateTime.
     */
    public void saveCorners(CornerSubject subject, String attachmentUrl) {
        if (subject == null) {
            Log.d("StudentCornerManagement", "student Corner Adapter Cast get Null");
        } else {

            List<CornerAnswerKeyMeta> answerKeyList = subject.getAnswer();
            List<CornerSyllabusMeta> dividedSyllabusList = subject.getDivided();
            List<CornerQuesPaperMeta> queryPaperList = subject.getQue_paper();
            List<CornerQuesPatternMeta> questionPatternList = subject.getQue_pattern();
            Date date = new Date();

            // The type string stored here, "answer_key", is the one page 2 of
            // StudentCornerPageFragment queries.
            for (CornerAnswerKeyMeta item : answerKeyList) {

                StudentCorner corner = new StudentCornerRepository(getActivity()).getCorner(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr(), item.getSubject().getSubject_id(), "answer_key");

                StudentCorner studentCorner = new StudentCorner();
                studentCorner.setStudent_id(student.getStudentId());
                studentCorner.setClass_id(student.getStudentClassId());
                studentCorner.setSection_id(student.getStudentSectionId());
                studentCorner.setAcdm_year(student.getMain_acdm_yr());
                studentCorner.setCorner_type("answer_key");
                studentCorner.setSubject_id(item.getSubject().getSubject_id());
                studentCorner.setSubject_title(item.getSubject().getSubject_title());
                studentCorner.setHas_practical(item.getSubject().getHas_practical());
                studentCorner.setData(item.getData());
                studentCorner.setUpdate_time(date.getTime());

                // Copying the existing id makes updateCorner replace that row instead of adding a
                // second row for the same subject and type.
                if (corner != null) {
                    studentCorner.setId(corner.getId());
                    new StudentCornerRepository(getActivity()).updateCorner(studentCorner);
                } else {
                    new StudentCornerRepository(getActivity()).insertCorner(studentCorner);
                }

            }

            // "devided_syllabus" must match the string page 0 queries, spelling included.
            for (CornerSyllabusMeta item : dividedSyllabusList) {

                StudentCorner corner = new StudentCornerRepository(getActivity()).getCorner(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr(), item.getSubject().getSubject_id(), "devided_syllabus");

                StudentCorner studentCorner = new StudentCorner();
                studentCorner.setStudent_id(student.getStudentId());
                studentCorner.setClass_id(student.getStudentClassId());
                studentCorner.setSection_id(student.getStudentSectionId());
                studentCorner.setAcdm_year(student.getMain_acdm_yr());
                studentCorner.setCorner_type("devided_syllabus");
                studentCorner.setSubject_id(item.getSubject().getSubject_id());
                studentCorner.setSubject_title(item.getSubject().getSubject_title());
                studentCorner.setHas_practical(item.getSubject().getHas_practical());
                studentCorner.setData(item.getData());
                studentCorner.setUpdate_time(date.getTime());

                if (corner != null) {
                    studentCorner.setId(corner.getId());
                    new StudentCornerRepository(getActivity()).updateCorner(studentCorner);
                } else {
                    new StudentCornerRepository(getActivity()).insertCorner(studentCorner);
                }

            }

            // Rows stored as "que_paper" are the ones page 1 shows.
            for (CornerQuesPaperMeta item : queryPaperList) {

                StudentCorner corner = new StudentCornerRepository(getActivity()).getCorner(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr(), item.getSubject().getSubject_id(), "que_paper");

                StudentCorner studentCorner = new StudentCorner();
                studentCorner.setStudent_id(student.getStudentId());
                studentCorner.setClass_id(student.getStudentClassId());
                studentCorner.setSection_id(student.getStudentSectionId());
                studentCorner.setAcdm_year(student.getMain_acdm_yr());
                studentCorner.setCorner_type("que_paper");
                studentCorner.setSubject_id(item.getSubject().getSubject_id());
                studentCorner.setSubject_title(item.getSubject().getSubject_title());
                studentCorner.setHas_practical(item.getSubject().getHas_practical());
                studentCorner.setData(item.getData());
                studentCorner.setUpdate_time(date.getTime());

                if (corner != null) {
                    studentCorner.setId(corner.getId());
                    new StudentCornerRepository(getActivity()).updateCorner(studentCorner);
                } else {
                    new StudentCornerRepository(getActivity()).insertCorner(studentCorner);
                }

            }


            // Rows stored as "que_pattern" are the ones page 3 shows.
            for (CornerQuesPatternMeta item : questionPatternList) {

                StudentCorner corner = new StudentCornerRepository(getActivity()).getCorner(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr(), item.getSubject().getSubject_id(), "que_pattern");

                StudentCorner studentCorner = new StudentCorner();
                studentCorner.setStudent_id(student.getStudentId());
                studentCorner.setClass_id(student.getStudentClassId());
                studentCorner.setSection_id(student.getStudentSectionId());
                studentCorner.setAcdm_year(student.getMain_acdm_yr());
                studentCorner.setCorner_type("que_pattern");
                studentCorner.setSubject_id(item.getSubject().getSubject_id());
                studentCorner.setSubject_title(item.getSubject().getSubject_title());
                studentCorner.setHas_practical(item.getSubject().getHas_practical());
                studentCorner.setData(item.getData());
                studentCorner.setUpdate_time(date.getTime());

                if (corner != null) {
                    studentCorner.setId(corner.getId());
                    new StudentCornerRepository(getActivity()).updateCorner(studentCorner);
                } else {
                    new StudentCornerRepository(getActivity()).insertCorner(studentCorner);
                }

            }

            // The pager is rebuilt only after all four lists are written, so the pages read the
            // fresh rows.
            setupViewPager();
        }

    }

    /**
     * Pages get only their position and the download base URL; each page loads its own rows from
     * the repository.
     */
    public class StudentCornerPagerAdapter extends FragmentPagerAdapter {
        String url = "";

        StudentCornerPagerAdapter(FragmentManager fm) {
            super(fm);
            // The base URL with "api/dl/sc/" appended is later put in front of each attachment
            // path in StudentCornerPageFragment.
            url = NDKFiles.getBaseUrl() + "api/dl/sc/";

            if (subject == null) {
                Log.d("Student Corner", "get Null");
            }

        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose fragment it cannot find in
            // the fragment manager; the position picks the corner type inside the page.
            return StudentCornerPageFragment.newInstance(position, url);
        }
    }

    /**
     * A new adapter is attached on each call, and selectedTab decides which page opens, so a
     * rebuild after a refresh keeps the tab the user was on.
     */
    public void setupViewPager() {
        pagerAdapter = new StudentCornerPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        // Converts 4 dp to pixels for the current screen; at a density of 2.0 this gives 8 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        tabStrip.setOnTabReselectedListener(new PagerSlidingTabStrip.OnTabReselectedListener() {
            @Override
            public void onTabReselected(int position) {

            }
        });

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recording the title here is what lets a later setupViewPager call return to this
                // tab.
                selectedTab = tabTitles.get(position);
            }
        });

        // Passing false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(tabTitles.indexOf(selectedTab), false);
    }
}
