/*
 * Shows a parent's dashboard for one selected student: header details, attendance, fees,
 * assignments, materials, transport, a circulars badge, recent notifications and a grid of enabled
 * modules. onCreateView binds the views and click targets and builds the module grid from a JSON
 * list kept in preferences. onResume then calls updateStudentInfo, which re-reads the students
 * from the PARENT_DETAIL preference, and then loadDashboard. loadDashboard either renders the
 * stored Room dashboard row for the student, when that row exists and AppUtils.isSameDay accepts
 * its update time, or requests it from the server; onDashboardResponse stores the reply as that
 * student's row and renders it through updateDashboard. The selectedStudentIndex and students
 * fields are shared by all of these methods, and most click targets hand a page title to
 * MainActivity.showPage.
 */
package com.quaradex.parent.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.api.dashboard.NotificationAdapter;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.model.dashboard.AssignmentSummary;
import com.quaradex.parent.model.dashboard.AttendanceSummary;
import com.quaradex.parent.model.dashboard.DashboardResponse;
import com.quaradex.parent.model.dashboard.FeesSummary;
import com.quaradex.parent.model.dashboard.NotificationInfo;
import com.quaradex.parent.model.dashboard.TransportInfo;
import com.quaradex.parent.api.dashboard.DashboardMenu;
import com.quaradex.parent.api.dashboard.DashboardMenuAdapter;
import com.quaradex.parent.pojo.login.DriverDetail;
import com.quaradex.parent.pojo.login.DynamicPageItem;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.DashBoard.DashBoard;
import com.quaradex.parent.roomDB.DashBoard.DashboardRepository;
import com.quaradex.parent.roomDB.circular.CircularRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.AppUtils;
import com.quaradex.parent.utils.BadgeView;
import com.quaradex.parent.utils.PrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

public class OverviewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Scrolled back to the top after each render in updateDashboard.
     */
    private NestedScrollView scrollView;
    private RecyclerView notificationsRecycler;
    private RecyclerView menuRecycler;
    SwipeRefreshLayout refreshLayout;
    public TextView studentNameText, admissionNoText, branchNameText;
    public ImageView studentPhotoImage;
    ImageView changeStudentLeftImage, changeStudentRightImage;
    /**
     * Index into students, restored from the SELECTED_STUDENT preference in onCreateView and
     * written back whenever the arrows move it. Every method reads
     * students.get(selectedStudentIndex), so it must stay between 0 and students.size() - 1;
     * updateStudentInfo hides the arrow at each end to keep it there.
     */
    public int selectedStudentIndex;
    /**
     * First filled from MyApp in onCreateView, then replaced in updateStudentInfo by the list
     * parsed from the PARENT_DETAIL preference.
     */
    List<Student> students;
    private NotificationAdapter notificationsAdapter;
    /**
     * List handed to the notification adapter. After updateDashboard it is never null, because an
     * empty list replaces a missing one.
     */
    private List<NotificationInfo> notifications;
    TextView paidFeesText, dueFeesText, assignmentText, attendancePercentText, materialsText,driverNameText, driverNoText,busNoText,routeNameText,notificationCounterText, eventTitleText, eventDateText,attendanceText,schoolNameText, docSharedText;
    LinearLayout paidFeesLayout, dueFeesLayout,assignmentLayout,materialLayout,attendanceLayout, transportDetailLayout;
    CardView transportCard;
    /**
     * Text for the circulars badge. The value "0" hides the badge and any other value shows it.
     */
    public String circularCountText = "0";
    public BadgeView circularsBadge;
    ImageView circularsIcon;
    /**
     * Second transport row, filled from the going driver, next to the row filled from the coming
     * driver.
     */
    LinearLayout transportDetailLayout_Going;
    TextView driverNameText_Going, driverNoText_Going,busNoText_Going,routeNameText_Going;

    TextView notificationTitleText;
    LinearLayout notificationBigSlice;

    LinearLayout viewAllNotificationLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.overview_fragment, container, false);

        scrollView = rootView.findViewById(R.id.scrollView);
        notificationsRecycler = rootView.findViewById(R.id.recycler_notifications);

        // Notifications are listed vertically; the adapter is only set later, in updateDashboard.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        notificationsRecycler.setLayoutManager(llm);
        notificationsRecycler.setItemAnimator(new DefaultItemAnimator());
        refreshLayout = rootView.findViewById(R.id.pullToRefresh);
        changeStudentLeftImage = rootView.findViewById(R.id.changeStudentLeft);
        changeStudentRightImage = rootView.findViewById(R.id.changeStudentRight);

        eventTitleText = rootView.findViewById(R.id.eventTitle);
        eventDateText = rootView.findViewById(R.id.eventDate);

        attendanceText = rootView.findViewById(R.id.attendamce);

        studentPhotoImage = rootView.findViewById(R.id.imgStudentPhoto);
        studentNameText = rootView.findViewById(R.id.studentName);
        admissionNoText = rootView.findViewById(R.id.studentAddmissionNo);
        branchNameText = rootView.findViewById(R.id.studentBranchName);
        docSharedText = rootView.findViewById(R.id.docShared);
        schoolNameText = rootView.findViewById(R.id.schoolName);

        paidFeesText = rootView.findViewById(R.id.tv_paid_fees);
        dueFeesText = rootView.findViewById(R.id.tv_due_fees);

        assignmentText = rootView.findViewById(R.id.tv_assignments);

        changeStudentRightImage.setOnClickListener(this);
        changeStudentLeftImage.setOnClickListener(this);
        studentPhotoImage.setOnClickListener(this);
        studentNameText.setOnClickListener(this);
        admissionNoText.setOnClickListener(this);
        branchNameText.setOnClickListener(this);

        attendancePercentText = rootView.findViewById(R.id.tv_attandance_per);
        materialsText = rootView.findViewById(R.id.tv_materials);

        // Restores the student picked last time; 0, the first student, is used when nothing is
        // stored yet.
        selectedStudentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        // Used until onResume calls updateStudentInfo, which swaps in the list from preferences.
        students = new ArrayList<>(MyApp.getInstance().getStudents());

        /*******************Transport Details*/
        driverNameText_Going = rootView.findViewById(R.id.tv_driver_name_going);
        busNoText_Going = rootView.findViewById(R.id.tv_bus_no_going);
        routeNameText_Going = rootView.findViewById(R.id.tv_route_name_going);
        driverNoText_Going = rootView.findViewById(R.id.tv_driver_no_going);

        transportDetailLayout = rootView.findViewById(R.id.lin_transport_detail);
        transportDetailLayout_Going = rootView.findViewById(R.id.lin_transport_detail_going);
        // Both transport rows start hidden; updateDashboard shows a row only when it has a driver
        // for it.
        transportDetailLayout.setVisibility(View.GONE);
        transportDetailLayout_Going.setVisibility(View.GONE);

        notificationTitleText = rootView.findViewById(R.id.tvTitleNotification);
        notificationBigSlice = rootView.findViewById(R.id.lin_big_slices_notification);
        // The notification header and card stay hidden until updateDashboard finds at least one
        // notification.
        notificationTitleText.setVisibility(View.GONE);
        notificationBigSlice.setVisibility(View.GONE);

        viewAllNotificationLayout =  rootView.findViewById(R.id.lin_view_all_notification);
        // The "view all" strip opens the notifications page by its string resource title.
        viewAllNotificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_noti_alerts));
            }
        });

        transportCard = rootView.findViewById(R.id.lin_big_slices_transport);

        driverNameText = rootView.findViewById(R.id.tv_driver_name);
        driverNoText = rootView.findViewById(R.id.tv_driver_no);
        busNoText = rootView.findViewById(R.id.tv_bus_no);
        routeNameText = rootView.findViewById(R.id.tv_route_name);

        notificationCounterText = rootView.findViewById(R.id.tv_notification_counter);

        paidFeesLayout = rootView.findViewById(R.id.lin_paid_fees);
        dueFeesLayout = rootView.findViewById(R.id.lin_due_fees);
        assignmentLayout = rootView.findViewById(R.id.lin_assignment);

        materialLayout = rootView.findViewById(R.id.lin_material);
        attendanceLayout = rootView.findViewById(R.id.lin_attendance);

        circularsIcon = rootView.findViewById(R.id.circulars);
        circularsIcon.setOnClickListener(this);
        // The badge is attached to the circulars icon here and is only shown or hidden later, in
        // updateDashboard.
        circularsBadge = new BadgeView(getContext(), circularsIcon);

        // These tiles and the summary layouts below are all routed through onClick(View) by their
        // view id.
        rootView.findViewById(R.id.assignment).setOnClickListener(this);
        rootView.findViewById(R.id.class_note).setOnClickListener(this);
        rootView.findViewById(R.id.eventGallery).setOnClickListener(this);
        rootView.findViewById(R.id.ref_student_corner).setOnClickListener(this);
        rootView.findViewById(R.id.fees_payment).setOnClickListener(this);
        rootView.findViewById(R.id.lin_paid_fees).setOnClickListener(this);
        rootView.findViewById(R.id.lin_due_fees).setOnClickListener(this);
        rootView.findViewById(R.id.lin_assignment).setOnClickListener(this);
        rootView.findViewById(R.id.lin_material).setOnClickListener(this);
        rootView.findViewById(R.id.lin_attendance).setOnClickListener(this);
        menuRecycler = rootView.findViewById(R.id.rvDashboardMenus);
        // Module tiles are laid out three per row.
        menuRecycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // setupMenu is only called here, so a change to the stored module list shows up the next
        // time the view is created.
        setupMenu();
        // Setup refresh listener which triggers new data loading
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.white));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.colorPrimaryDark));
        // A pull to refresh calls loadDashboard(true), which always goes to the network even when
        // a same-day row is stored.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDashboard(true);
            }
        });

        return rootView;
    }

    /**
     * The label was set in setupMenu, so for recognised module ids it is the same string resource
     * that the click handlers pass to showPage.
     */
    private void navigateToItem(DashboardMenu item) {
        ((MainActivity) getActivity()).showPage(item.getLabel());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            ((MainActivity) getActivity()).setTitles(getString(R.string.nav_item_student_overview), "Get an overview of your day");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStudentInfo();
        loadDashboard(false);
    }

    /**
     * Fills the student header, arrows, attendance percentage, class line, first event and photo
     * from the PARENT_DETAIL JSON in preferences, independent of the dashboard request.
     */
    public void updateStudentInfo() {
        ParentDetail parentDetail = new Gson().fromJson(PrefsUtil.getString("PARENT_DETAIL", "", (getActivity())), ParentDetail.class);
        students = parentDetail.getStudents();

        // ACDM_YEAR is stored before the branch line reads it back below and before loadDashboard
        // sends it to the server.
        PrefsUtil.setString("ACDM_YEAR", students.get(selectedStudentIndex).getMain_acdm_yr(), getActivity());

        // The left arrow is hidden on the first student and the right arrow on the last; with a
        // single student both are hidden, so the index cannot leave the list by clicking.
        if (selectedStudentIndex == 0) {
            changeStudentLeftImage.setVisibility(View.GONE);
        } else {
            changeStudentLeftImage.setVisibility(View.VISIBLE);
        }
        if (selectedStudentIndex == students.size() - 1) {
            changeStudentRightImage.setVisibility(View.GONE);
        } else {
            changeStudentRightImage.setVisibility(View.VISIBLE);
        }


        // Both counts stay 0 when the overview or a count is missing; a present but non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        int totalAbsent = 0, totalPresent = 0;

        if (students.get(selectedStudentIndex).getOverview() != null) {
            if (students.get(selectedStudentIndex).getOverview().getTotalAbsent() != null) {
                totalAbsent = Integer.parseInt(students.get(selectedStudentIndex).getOverview().getTotalAbsent());
            }
        }

        if (students.get(selectedStudentIndex).getOverview() != null) {
            if (students.get(selectedStudentIndex).getOverview().getTotalPresent() != null) {
                totalPresent = Integer.parseInt(students.get(selectedStudentIndex).getOverview().getTotalPresent());
            }
        }


        int total = totalAbsent + totalPresent;

        // Integer percentage of present days, truncated. For example, 18 present and 2 absent
        // gives 1800 / 20 = 90, shown as "90%"; 7 present and 2 absent gives 700 / 9 = 77. With no
        // days recorded it shows 0 rather than dividing by zero.
        int per = total > 0 ? (totalPresent * 100) / total : 0;

        studentNameText.setText(students.get(selectedStudentIndex).getFullName());
        // The admission format string receives the student register number as its single argument.
        admissionNoText.setText(String.format(getString(R.string.dashboard_admission_number),
                students.get(selectedStudentIndex).getStudentRegisterNo()));
        // The format takes branch, class, section and the stored academic year, with each
        // underscore in the year replaced by a hyphen.
        branchNameText.setText(String.format(getString(R.string.dashboard_branch_class_academic_year),
                students.get(selectedStudentIndex).getBranchName(), students.get(selectedStudentIndex).getClassTitle(),
                students.get(selectedStudentIndex).getSectionTitle(), PrefsUtil.getString("ACDM_YEAR", "", getActivity()).replace("_", "-")));
        ((MainActivity) getActivity()).showStudentHeader(students.get(selectedStudentIndex).getFullName(),
                students.get(selectedStudentIndex).getStudentRegisterNo() + ", " +
                        students.get(selectedStudentIndex).getClassTitle() +
                        " - " + students.get(selectedStudentIndex).getSectionTitle(),
                students.get(selectedStudentIndex).getStudentProfileImage());

        attendanceText.setText(per + "%");
        // Shows the literal prefix followed by class and section joined with a hyphen.
        schoolNameText.setText("ClassACDM : " + students.get(selectedStudentIndex).getClassTitle() + "-" + students.get(selectedStudentIndex).getSectionTitle());

        if (students.get(selectedStudentIndex).getOverview() != null) {
            // Only the first event in the overview list is shown; with no events the title and
            // date keep their previous text.
            if (students.get(selectedStudentIndex).getOverview().getEvents() != null && students.get(selectedStudentIndex).getOverview().getEvents().size() > 0) {

                eventTitleText.setText(students.get(selectedStudentIndex).getOverview().getEvents().get(0).getEventTitle());
                eventTitleText.setText(students.get(selectedStudentIndex).getOverview().getEvents().get(0).getEventTitle());

                // Despite the names, outFormat parses the incoming yyyy-MM-dd value and inFormat
                // formats it for display as MMM dd,yyyy. Neither is given a locale, so month names
                // follow the device's default locale.
                SimpleDateFormat inFormat = new SimpleDateFormat("MMM dd,yyyy");
                SimpleDateFormat outFormat = new SimpleDateFormat("yyyy-MM-dd");

                Date date = null;
                try {
                    date = outFormat.parse(students.get(selectedStudentIndex).getOverview().getEvents().get(0).getEventFromDate());
                    eventDateText.setText(inFormat.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        }
        // reload the student image
        String baseUrl = NDKFiles.getBaseUrl()+"api/dl/s/";


        // The same drawable is shown while loading and on failure. CenterInside keeps the whole
        // photo visible, and DiskCacheStrategy.RESOURCE caches the decoded, transformed image
        // rather than the original data.
        com.bumptech.glide.Glide.with(getActivity()).load(baseUrl + students.get(selectedStudentIndex).getStudentProfileImage())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.contactimg)
                        .error(R.drawable.contactimg)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterInside())

                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(studentPhotoImage);

    }

    // Handle clicking on navigation elements
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; ids with no case here do nothing.
        switch (v.getId()) {
            case R.id.studentName:
            case R.id.studentAddmissionNo:
            case R.id.studentBranchName:
            // The photo and each of the three header texts open the student profile page.
            case R.id.imgStudentPhoto:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_student_profile));

                break;
            case R.id.changeStudentLeft:
                // Moving left is only reachable while the left arrow is visible, that is while the
                // index is above 0. The new index is saved first, so a recreated view restores the
                // same student.
                --selectedStudentIndex;
                PrefsUtil.setInt("SELECTED_STUDENT", selectedStudentIndex, getActivity());
                // ACDM_YEAR is set here and again inside updateStudentInfo; the request made by
                // loadDashboard then uses the new student's year.
                PrefsUtil.setString("ACDM_YEAR", students.get(selectedStudentIndex).getMain_acdm_yr(), getActivity());
                updateStudentInfo();
                loadDashboard(false);
                break;
            case R.id.changeStudentRight:
                // Mirrors the left arrow: only reachable while the index is below the last
                // position.
                ++selectedStudentIndex;
                PrefsUtil.setInt("SELECTED_STUDENT", selectedStudentIndex, getActivity());
                PrefsUtil.setString("ACDM_YEAR", students.get(selectedStudentIndex).getMain_acdm_yr(), getActivity());
                updateStudentInfo();
                loadDashboard(false);
                break;
            case R.id.circulars:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_circulars));
                break;
            case R.id.assignment:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_assignment));
                break;
            case R.id.class_note:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_class_note));
                break;
            case R.id.eventGallery:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_gallery));
                break;
            case R.id.ref_student_corner:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_student_corner));
                break;
            case R.id.fees_payment:
            // The fees tile and the due-fees summary both open fee management.
            case R.id.lin_due_fees:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_fee_mgmt));
                break;
            case R.id.lin_paid_fees:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_fee_mgmt));
                // Unlike the due-fees summary, the paid-fees summary also sets MyApp.initialized
                // to true after asking for the fee page.
                MyApp.getInstance().initialized = true;
                break;
            case R.id.lin_assignment:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_assignment));
                break;
            case R.id.lin_material:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_doc_sharing));
                break;
            case R.id.lin_attendance:
                ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_attendance));
                break;

        }
    }

    /**
     * Renders the stored Room dashboard row of the selected student. It is called from
     * loadDashboard when that row is fresh, and from onDashboardResponse after the server reply
     * has been stored.
     */
    public void updateDashboard() {
        DashboardRepository dashboardRepository = new DashboardRepository(getActivity());
        DashBoard mainDashBoard = dashboardRepository.getTask(students.get(selectedStudentIndex).getStudentId());

        CircularRepository circularRepository = new CircularRepository(getActivity());

        // When the local circulars table holds rows for this student, class, section and year, the
        // badge shows the unread count from that table. Otherwise it falls back to the count
        // stored in the dashboard row, or "0" when there is no row.
        if (circularRepository.studentCircularCount(students.get(selectedStudentIndex).getStudentId(),
                students.get(selectedStudentIndex).getStudentClassId(),
                students.get(selectedStudentIndex).getStudentSectionId(),
                students.get(selectedStudentIndex).getMain_acdm_yr()) > 0) {
            circularCountText = String.valueOf(circularRepository.getUnreadCount(students.get(selectedStudentIndex).getStudentId(),
                    students.get(selectedStudentIndex).getStudentClassId(),
                    students.get(selectedStudentIndex).getStudentSectionId(),
                    students.get(selectedStudentIndex).getMain_acdm_yr()));

        } else {
            if (mainDashBoard != null) {
                circularCountText =  String.valueOf(mainDashBoard.getCircularnotification());
            } else {
                circularCountText =  "0";
            }
        }

        // Any text other than "0", such as "3", shows the badge. "0" hides it only if it is
        // currently shown.
        if (!circularCountText.equals("0")) {
            /*
             * Circulars Notification Badge
             */
            circularsBadge.setTextSize(10f);
            circularsBadge.setTextColor(Color.parseColor("#ffffff"));
            circularsBadge.setText(circularCountText);
            circularsBadge.setBackgroundResource(R.drawable.badge_circle);
            circularsBadge.setBadgeMargin((int) getResources().getDimension(R.dimen._22sdp));

            circularsBadge.showBadge();
        } else if (circularCountText.equals("0")) {
            if (circularsBadge.isShown()) {
                circularsBadge.hideBadge();
            }
        }
        // Fee totals arrive as strings and are shown unchanged; when the row or its fee block is
        // missing, both show "0".
        if (mainDashBoard != null && mainDashBoard.getFees() != null) {

            FeesSummary feesSummary = mainDashBoard.getFees();
            paidFeesText.setText(feesSummary.getTotalPaidFees());
            dueFeesText.setText(feesSummary.getTotalUnpaidFees());
        } else {
            paidFeesText.setText("0");
            dueFeesText.setText("0");
        }

        // Shown as submitted over total, so 4 submitted out of 6 shows "4/6"; without the block it
        // shows "0/0" and logs an error.
        if (mainDashBoard.getAssignment_info() != null) {
            AssignmentSummary assignmentSummary = mainDashBoard.getAssignment_info();
            assignmentText.setText(assignmentSummary.getTotalSubmit() + "/" + assignmentSummary.getTotalAssignment());
        } else {
            Log.e("Assignment info : ", "getting null");
            assignmentText.setText("0" + "/" + "0");
        }

        AttendanceSummary attendanceSummary = mainDashBoard.getAttendance();
        // Present and absent arrive as strings and are shown as present/total. For example, 18
        // present and 2 absent shows "18/20". Without the block or either count it shows "0/0".
        if (attendanceSummary != null && !TextUtils.isEmpty(attendanceSummary.getTotalAbsent())
                && !TextUtils.isEmpty(attendanceSummary.getTotalPresent())) {
            int total = Integer.parseInt(attendanceSummary.getTotalAbsent()) + Integer.parseInt(attendanceSummary.getTotalPresent());
            attendancePercentText.setText(attendanceSummary.getTotalPresent() + "/" + String.valueOf(total));
        } else {
            attendancePercentText.setText("0" + "/" + "0");
        }

        // The materials value from the row is set as the text without any change.
        materialsText.setText((mainDashBoard.getMaterials()));

        // Bus details on the student record take precedence over the transport block of the
        // dashboard row. The coming and going rows are each shown only when their driver is
        // present.
        if (students.get(selectedStudentIndex).getBus_current() != null) {
            transportCard.setVisibility(View.VISIBLE);
            // Both drivers are read once here; each is used only inside the null check of its own
            // row below.
            DriverDetail busDriverComing = students.get(selectedStudentIndex).getBus_current().getComing_driver();
            DriverDetail busDriverGoing = students.get(selectedStudentIndex).getBus_current().getGoing_driver();
            if (students.get(selectedStudentIndex).getBus_current().getComing_driver() != null) {
                transportDetailLayout.setVisibility(View.VISIBLE);

                driverNameText.setText(busDriverComing.getBus_driver());
                driverNoText.setText(busDriverComing.getBus_driver_no());
                busNoText.setText(busDriverComing.getBus_number());
                routeNameText.setText(busDriverComing.getBus_title());

            }

            if (students.get(selectedStudentIndex).getBus_current().getGoing_driver() != null) {
                transportDetailLayout_Going.setVisibility(View.VISIBLE);
                driverNameText_Going.setText(busDriverGoing.getBus_driver());
                driverNoText_Going.setText(busDriverGoing.getBus_driver_no());
                busNoText_Going.setText(busDriverGoing.getBus_number());
                routeNameText_Going.setText(busDriverGoing.getBus_title());

            }
        } else {
            // Without student bus details, the dashboard's transport block fills only the coming
            // row; with neither source the whole transport card is hidden.
            if (mainDashBoard.getDashTransport() != null) {
                transportCard.setVisibility(View.VISIBLE);
                transportDetailLayout.setVisibility(View.VISIBLE);
                TransportInfo transportInfo = mainDashBoard.getDashTransport();
                driverNameText.setText(transportInfo.getBusDriver());
                driverNoText.setText(transportInfo.getBusDriverNo());
                busNoText.setText(transportInfo.getBusNumber());
                routeNameText.setText(transportInfo.getRouteName());
            } else {
                transportCard.setVisibility(View.GONE);
            }
        }

        if (mainDashBoard.getNotifications() != null && mainDashBoard.getNotifications().size() > 0) {
            notificationTitleText.setVisibility(View.VISIBLE);
            notificationBigSlice.setVisibility(View.VISIBLE);
            // The count is padded with three spaces on each side, so 5 notifications shows "   5
            // ".
            notificationCounterText.setText("   " + mainDashBoard.getNotifications().size() + "   ");
            notifications = mainDashBoard.getNotifications();
        } else {

            notifications = new ArrayList<>();
            notificationTitleText.setVisibility(View.GONE);
            notificationBigSlice.setVisibility(View.GONE);
            notificationCounterText.setText("   " + 0 + "   ");
        }

        // A new adapter is built on every render, so the list always reflects the row just read.
        notificationsAdapter = new NotificationAdapter(notifications, new NotificationAdapter.OnNotificationClickListener() {
            @Override
            public void onNotificationClick(NotificationInfo notificationInfo) {
                // The controller string decides which page a notification opens when it has no
                // redirect URL.
                String notificationType = notificationInfo.getController();
                Log.d("Notification Type :: ", notificationType);

                // A non-empty redirect URL takes precedence: a DynamicLinkWebFragment gets a
                // DynamicPageItem under the "dynamicLink" key, and AppHelper.pendingPageTitle is
                // set to the module name before MainActivity shows it.
                if (!TextUtils.isEmpty(notificationInfo.getRedirectUrl())) {
                    String url = notificationInfo.getRedirectUrl();
                    String title = notificationInfo.getModuleName();
                    DynamicPageItem dynamicPageItem = new DynamicPageItem(true, title, url);
                    Fragment dynamicLinkFragment = new DynamicLinkWebFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dynamicLink", dynamicPageItem);
                    dynamicLinkFragment.setArguments(bundle);
                    // The page title is stored in AppHelper before showFragment runs, and the same
                    // title is passed to showFragment.
                    AppHelper.pendingPageTitle = title;
                    ((MainActivity) getActivity()).showFragment(dynamicLinkFragment, title, "");
                } else {
                    // Controller names are compared ignoring case, and several spellings lead to
                    // the same page, for example any of the four circular spellings. A type that
                    // matches none of the branches leaves the screen unchanged.
                    if (notificationType.equalsIgnoreCase("fees")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_fee_mgmt));
                    } else if (notificationType.equalsIgnoreCase("documents")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_doc_sharing));
                    } else if (notificationType.equalsIgnoreCase("assignments")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_assignment));
                    } else if (notificationType.equalsIgnoreCase("circulers") ||
                            notificationType.equalsIgnoreCase("circuler") ||
                            notificationType.equalsIgnoreCase("circular") ||
                            notificationType.equalsIgnoreCase("circulars")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_circulars));
                    } else if (notificationType.equalsIgnoreCase("attendance") ||
                            notificationType.equalsIgnoreCase("leave") ||
                            notificationType.equalsIgnoreCase("leave-management")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_attendance));
                    } else if (notificationType.equalsIgnoreCase("students") ||
                            notificationType.equalsIgnoreCase("buses")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_student_profile));
                    } else if (notificationType.equalsIgnoreCase("communications") || notificationType.equalsIgnoreCase("communication")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_communications));
                    } else if (notificationType.equalsIgnoreCase("library")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_lib_mgmt));
                    } else if (notificationType.equalsIgnoreCase("publish-grade")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_grade));
                    } else if (notificationType.equalsIgnoreCase("class-notes") || notificationType.equalsIgnoreCase("class-note")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_class_note));
                    } else if (notificationType.equalsIgnoreCase("publish-result")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_grade));
                    } else if (notificationType.equalsIgnoreCase("certificate")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_student_profile));
                    } else if (notificationType.equalsIgnoreCase("calender-events")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_events));
                    } else if (notificationType.equalsIgnoreCase("messages")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_princimsg));
                    } else if (notificationType.equalsIgnoreCase("photo-gallery")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_gallery));
                    } else if (notificationType.equalsIgnoreCase("principalmsg")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_princimsg));
                    } else if (notificationType.equalsIgnoreCase("news")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_news));
                    } else if (notificationType.equalsIgnoreCase("student-corner")) {
                        ((MainActivity) getActivity()).openStudentCorner("student-corner");
                    } else if (notificationType.equalsIgnoreCase("student-corner-ds")) {
                        ((MainActivity) getActivity()).openStudentCorner("student-corner-ds");
                    } else if (notificationType.equalsIgnoreCase("student-corner-pqp")) {
                        ((MainActivity) getActivity()).openStudentCorner("student-corner-pqp");
                    } else if (notificationType.equalsIgnoreCase("student-corner-qpwk")) {
                        ((MainActivity) getActivity()).openStudentCorner("student-corner-qpwk");
                    } else if (notificationType.equalsIgnoreCase("student-corner-qp")) {
                        ((MainActivity) getActivity()).openStudentCorner("student-corner-qp");
                    } else if (notificationType.equalsIgnoreCase("notifications")) {
                        ((MainActivity) getActivity()).showPage(getString(R.string.nav_item_noti_alerts));
                    }

                }
            }
        });

        // Logs how many notifications the new adapter holds before it is attached.
        Log.d("OverviewFragment", "Notification Adapter Size : " + String.valueOf(notificationsAdapter.getItemCount()));

notificationsRecycler.setAdapter(notificationsAdapter);

        // Posting the scroll lets it run after the view has been laid out with the new content, so
        // the screen starts at the top and not where the last render left it.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, 0);
            }
        });

    }

    /**
     * With isRefresh false, it renders the stored row when that row is fresh and otherwise shows
     * the loading overlay and calls the server. With isRefresh true, it always calls the server
     * and relies on the swipe spinner instead of the overlay.
     */
    public void loadDashboard(boolean isRefresh) {
        /*
         * Update the current details
         */
        DashboardRepository dashboardRepository = new DashboardRepository(getActivity());
        DashBoard mainDashBoard = dashboardRepository.getTask(students.get(selectedStudentIndex).getStudentId());

        // For example, opening the screen again after a row was saved earlier and accepted by
        // isSameDay renders from the database without a request, while a pull to refresh goes to
        // the network no matter how fresh the row is.
        if(mainDashBoard != null && AppUtils.isSameDay(mainDashBoard.getUpdated_date()) && !isRefresh){
            // use the stored dashboard unless it is stale or a pull to refresh was requested
            showLoading(false);
            updateDashboard();

        }else {
            // During a pull to refresh the swipe spinner is already showing, so the overlay is not
            // added.
            if(!isRefresh){
                showLoading(true);
            }

            // make the Api-call to fetch the dashboard data requested-student
            Log.d("OverviewFragment", "Student ID In Dashboard Api : " + students.get(selectedStudentIndex).getStudentId());
            // The student and school ids are logged before the request is made.
            Log.d("OverviewFragment", "School ID In Dashboard Api : " + students.get(selectedStudentIndex).getStudentSchoolId());

            // Sends the student id, school id, the "android" platform string, the app version name
            // and the stored ACDM_YEAR. isRefresh is captured by both callbacks so they can stop
            // the swipe spinner.
            Subscription subscription = RxRequestHelper.executeRequest(
                    secondaryApiService.getStudentsDashboard(
                            students.get(selectedStudentIndex).getStudentId(),
                            students.get(selectedStudentIndex).getStudentSchoolId(),
                            "android", AppHelper.getVersionName(getActivity()),
                            PrefsUtil.getString("ACDM_YEAR", "", getActivity())),

                    response -> onDashboardResponse(isRefresh, response),
                    (Throwable error) -> onDashboardError(isRefresh, error));
            // The subscription is kept in the subscriptions collection provided by BaseFragment.
            subscriptions.add(subscription);
        }


    }

    /**
     * Builds the module grid from the JSON list stored under pref_dynamic_module. The default "[]"
     * gives an empty list and an empty grid.
     */
    private void setupMenu() {
        List<DashboardMenu> showingList = new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<DashboardMenu>>() {
        }.getType();
        List<DashboardMenu> list =
                gson.fromJson
                        (PrefsUtil.getString
                                ("pref_dynamic_module", "[]", requireContext()), type);
        // Logs how many modules were read from preferences, before any filtering.
        Log.d("OverviewFragment", "getNavigationDrawerItems: " + list.size());

        for (int i = 0; i < list.size(); i++) {
            DashboardMenu dynamicHome = list.get(i);
            // Only modules whose dashboard status is 1 are considered for the grid.
            if (dynamicHome.getDashboardStatus() == 1) {

                // known modules get their label from the string resources, matched by module id
                if (dynamicHome.getModuleId().equals("1001"))
                    dynamicHome.setLabel(getString(R.string.nav_item_student_overview));
                // Ids are compared as strings. An id that matches none of these checks keeps the
                // label it had in the stored JSON, which may be empty.
                if (dynamicHome.getModuleId().equals("1004"))
                    dynamicHome.setLabel(getString(R.string.nav_item_assignment));
                if (dynamicHome.getModuleId().equals("1006"))
                    dynamicHome.setLabel(getString(R.string.nav_item_circulars));
                if (dynamicHome.getModuleId().equals("1007"))
                    dynamicHome.setLabel(getString(R.string.nav_item_class_note));
                if (dynamicHome.getModuleId().equals("1008"))
                    dynamicHome.setLabel(getString(R.string.nav_item_clinic));
                if (dynamicHome.getModuleId().equals("1011"))
                    dynamicHome.setLabel(getString(R.string.nav_item_events));
                if (dynamicHome.getModuleId().equals("1012"))
                    dynamicHome.setLabel(getString(R.string.nav_item_feedback));
                if (dynamicHome.getModuleId().equals("1013"))
                    dynamicHome.setLabel(getString(R.string.nav_item_fee_mgmt));
                if (dynamicHome.getModuleId().equals("1015"))
                    dynamicHome.setLabel(getString(R.string.nav_item_gallery));
                if (dynamicHome.getModuleId().equals("1029"))
                    dynamicHome.setLabel(getString(R.string.nav_item_leave_mgmt));
                if (dynamicHome.getModuleId().equals("1016"))
                    dynamicHome.setLabel(getString(R.string.nav_item_lib_mgmt));
                if (dynamicHome.getModuleId().equals("1017"))
                    dynamicHome.setLabel(getString(R.string.nav_item_news));
                if (dynamicHome.getModuleId().equals("1018"))
                    dynamicHome.setLabel(getString(R.string.nav_item_noti_alerts));
                if (dynamicHome.getModuleId().equals("1021"))
                    dynamicHome.setLabel(getString(R.string.nav_item_quick_contacts));
                if (dynamicHome.getModuleId().equals("1022"))
                    dynamicHome.setLabel(getString(R.string.nav_item_doc_sharing));
                if (dynamicHome.getModuleId().equals("1023"))
                    dynamicHome.setLabel(getString(R.string.nav_item_school_bus_tracking));
                if (dynamicHome.getModuleId().equals("1024"))
                    dynamicHome.setLabel(getString(R.string.nav_item_student_corner));
                if (dynamicHome.getModuleId().equals("1025"))
                    dynamicHome.setLabel(getString(R.string.nav_item_student_profile));
                if (dynamicHome.getModuleId().equals("1026"))
                    dynamicHome.setLabel(getString(R.string.nav_item_communications));
                if (dynamicHome.getModuleId().equals("1027"))
                    dynamicHome.setLabel(getString(R.string.nav_item_timetable));
                if (dynamicHome.getModuleId().equals("1028"))
                    dynamicHome.setLabel(getString(R.string.nav_item_change_pass));


                // skip modules that end up without a label
                if (!TextUtils.isEmpty(dynamicHome.getLabel())) {
                    // The kept modules are then sorted below by their dashboard index number.
                    showingList.add(dynamicHome);
                }
            }
        }

        // now sort the acutal list before displaying
        Collections.sort(showingList, (o1, o2) -> Integer.compare(o1.getDashboardIndexNo(), o2.getDashboardIndexNo()));

        // After the sort, modules with index numbers 3, 1 and 2 appear in the order 1, 2, 3;
        // Collections.sort is stable, so equal numbers keep their stored order. A tap hands the
        // module to navigateToItem.
        DashboardMenuAdapter adapter = new DashboardMenuAdapter(requireContext(), showingList, item -> navigateToItem(item));
        menuRecycler.setAdapter(adapter);
    }

    /**
     * Any request failure clears both loading indicators and shows the network dialog; the screen
     * keeps whatever it last rendered.
     */
    private void onDashboardError(boolean isRefresh, Throwable error) {
        showLoading(false);

        if (isRefresh && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        showNetworkIssueDialog();
    }

    /**
     * Clears the loading indicators, then, on an HTTP success whose body status is true, saves the
     * reply as this student's dashboard row and renders it.
     */
    private void onDashboardResponse(boolean isRefresh, Response<DashboardResponse> response) {
        showLoading(false);
        // in case of refreshing the loading from  refresh layout
        if (isRefresh && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // An HTTP success still carries its own status flag in the body, which decides between
        // saving the reply and handling a server-side refusal.
        if (response.isSuccessful()) {
            if (response.body().getStatus()) {

                    // The new row copies each summary block from the reply. Its update time is the
                    // current time in milliseconds, which the next loadDashboard checks with
                    // isSameDay.
                    DashBoard mainDashBoard = new DashBoard();
                    mainDashBoard.setStudent_id(students.get(selectedStudentIndex).getStudentId());
                    mainDashBoard.setFees(response.body().getFees());

                    mainDashBoard.setDashTransport(response.body().getTransport());

                    mainDashBoard.setAttendance(response.body().getAttendance());
                    mainDashBoard.setNotifications(response.body().getNotifications());
                    mainDashBoard.setMaterials(response.body().getMaterials());

                    mainDashBoard.setCircularnotification(response.body().getCircularCount());

                    mainDashBoard.setPre_message_counter(response.body().getPreMessageCounter());

                    mainDashBoard.setUpdated_date(Calendar.getInstance().getTimeInMillis());
                    mainDashBoard.setAssignment_info(response.body().getAssignmentInfo());


                    DashboardRepository dashboardRepository = new DashboardRepository(getActivity());
                    // Looks up the existing row so the reply updates it instead of adding a second
                    // row for the same student.
                    DashBoard mainTask = dashboardRepository.getTask(students.get(selectedStudentIndex).getStudentId());

                    if (mainTask == null) {
                        new DashboardRepository(getActivity()).insertTask(mainDashBoard);
                        updateDashboard();
                    } else {
                        // Reusing the stored id makes updateTask replace that row. updateDashboard
                        // then reads the row back from the repository, not from mainDashBoard.
                        mainDashBoard.setId(mainTask.getId());
                        new DashboardRepository(getActivity()).updateTask(mainDashBoard, () -> {});
                        updateDashboard();
                    }
            } else {
                // Status code 102 shows the logout dialog with the server's message. Any other
                // false status is only logged, and the screen stays as it was.
                if (response.body().getStatusCode() == 102) {
                    showLogoutDialog(response.body().getMessage());
                } else {
                    Log.d("OverviewFragment", "Dashboard Call False : " + response.body().getMessage());
                }
            }


        } else {
            // A response that is not an HTTP success is treated like a network failure.
            showNetworkIssueDialog();
        }
    }


}
