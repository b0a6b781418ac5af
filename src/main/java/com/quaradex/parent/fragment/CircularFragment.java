/*
 * Shows the selected student's circulars from a local Room cache and keeps that cache in step with
 * the server. On creation it reads the newest cached row. If that row was saved today and the
 * screen was not opened from a notification, the cache is shown as is; otherwise loadCirculars
 * asks the server for changes since that row's update time. A good response flows through
 * onLoadResponse into saveCirculars, which upserts rows and removes deleted ones, and then into
 * showCirculars, which rebuilds both lists from the database. Star and delete actions go to the
 * server first and are then applied locally through the shared starredIds and viewedIds lists,
 * which are persisted in one StarredCircular record per student, class, section and academic year.
 */
package com.quaradex.parent.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.CircularAdapter;
import com.quaradex.parent.api.StatusCodeResponse;
import com.quaradex.parent.api.circular.Circular2;
import com.quaradex.parent.api.circular.CircularResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircular;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularRepository;
import com.quaradex.parent.roomDB.circular.Circular;
import com.quaradex.parent.roomDB.circular.CircularRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.AppUtils;
import com.quaradex.parent.utils.PrefsUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

import rx.Subscription;

public class CircularFragment extends BaseFragment {
    RecyclerView notificationList, starredList;
    CircularAdapter listAdapter, starredAdapter;
    LinearLayout circularLayout, starredLayout, circularListLayout;
    SwipeRefreshLayout refreshLayout;
    /**
     * Circulars from the last successful server response; saveCirculars turns each one into a
     * cached Circular row.
     */
    List<Circular2> serverItems;
    List<Student> students;
    List<Circular2> unsyncedItems;
    /**
     * circulars holds every cached row for the student as last read by showCirculars;
     * starredCirculars is the subset whose ids are in starredIds and feeds the starred tab.
     */
    List<Circular> circulars, allCirculars, starredCirculars;
    /**
     * Circular id lists mirrored into the StarredCircular record and sent to the server as
     * comma-joined strings on each load.
     */
    List<String> viewedIds, starredIds;
    AppUtils helper;
    /**
     * Each holds one of the three localized filter labels, so the main and starred tabs are
     * filtered independently.
     */
    private String circularFilter, starredFilter;
    private ImageView filterImage;
    public String filterAll, filterRead, filterUnread;
    /**
     * Epoch millis of the newest cached row's update_date; 0 means nothing is cached, which makes
     * the request send an empty timestamp.
     */
    long lastUpdate = 0;
    Circular latestCircular;
    CircularResponse circularResponse;
    EditText searchText;
    /**
     * When true, a server reload happens even if the cache was written today.
     */
    boolean fromNotification = false;
    /**
     * Index into students read from preferences (default 0); every request and query below uses
     * it, so it must be a valid index.
     */
    int selectedStudent;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.circular_fragment, container, false);
        helper = new AppUtils(getActivity());
        // Filters are later matched with equals against these strings, so any filter value must
        // come from these three fields.
        filterAll = getString(R.string.circular_filter_type_all);
        filterRead = getString(R.string.circular_filter_type_read);
        filterUnread = getString(R.string.circular_filter_type_unread);
        circularFilter = filterAll;
        starredFilter = filterAll;
        refreshLayout = view.findViewById(R.id.pullToRefresh);
        filterImage = view.findViewById(R.id.imgFilter);
        filterImage.setOnClickListener(this::onFilterClick);
        serverItems = new ArrayList<>();
        unsyncedItems = new ArrayList<>();
        circulars = new ArrayList<>();
        allCirculars = new ArrayList<>();
        starredCirculars = new ArrayList<>();
        starredIds = new ArrayList<>();
        viewedIds = new ArrayList<>();
        if (getArguments() != null){
            if (getArguments().containsKey("isFromNotification")){
                fromNotification = getArguments().getBoolean("isFromNotification");

            }
        }
        selectedStudent = PrefsUtil.getInt2("SELECTED_STUDENT", 0,getActivity());
        students = MyApp.getInstance().getStudents();
        notificationList = view.findViewById(R.id.notificationList);
        starredList = view.findViewById(R.id.stared_list);
        starredLayout = view.findViewById(R.id.lin_stared_circuler);
        circularLayout = view.findViewById(R.id.lin_circuler);
        circularListLayout = view.findViewById(R.id.lin_circular_list);
        searchText = view.findViewById(R.id.searchText);
        notificationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        starredList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The main tab starts active; the dimmed alpha marks the starred tab as inactive.
        starredLayout.setAlpha(0.5f);

        notificationList.setHasFixedSize(true);

        // The cached row decides between showing the cache and loading from the server; null means
        // an empty cache for this student.
        latestCircular = getLatestCircular();
        if (latestCircular == null) {
            loadCirculars(true);
        } else {
            lastUpdate = latestCircular.getUpdate_date();
            Log.e("Constant Frag : ", AppHelper.pendingPageTitle);
            // Cached data from today is shown unless opened from a notification
            if (!fromNotification && AppUtils.isSameDay(lastUpdate)) {
                showCirculars();
            } else {
                loadCirculars(true);
                // The pending page title is cleared only when it equals the circulars navigation
                // title.
                if (AppHelper.pendingPageTitle.equalsIgnoreCase(getString(R.string.nav_item_circulars))) {
                    AppHelper.pendingPageTitle = "";
                }
            }
        }


        // Tab switches only swap visibility and alpha; showFilterDialog reads circularListLayout's
        // visibility to tell which tab's filter to change.
        circularLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularLayout.setAlpha(1.0f);
                starredLayout.setAlpha(0.5f);
                circularListLayout.setVisibility(View.VISIBLE);
                starredList.setVisibility(View.GONE);
            }
        });
        starredLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                circularLayout.setAlpha(0.5f);
                starredLayout.setAlpha(1.0f);
                circularListLayout.setVisibility(View.GONE);
                starredList.setVisibility(View.VISIBLE);
            }
        });

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.white));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.colorPrimaryDark));
        // Pull-to-refresh re-reads the newest cached timestamp so the request covers only later
        // changes, and passes false because the refresh spinner already shows progress.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                latestCircular = getLatestCircular();
                if (latestCircular != null)
                    lastUpdate = latestCircular.getUpdate_date();
                loadCirculars(false);
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Search applies only to the main list's adapter; showCirculars re-applies the
                // current text whenever it builds a new adapter.
                if (listAdapter != null)
                    listAdapter.getFilter().filter(editable.toString());
            }
        });
        return view;
    }

    /**
     * Requests circulars changed since lastUpdate, sending the local starred and viewed ids with
     * the request, e.g. ["12","15"] becomes "12,15". A full reload also shows the loading overlay.
     * The result arrives in onLoadResponse or onLoadError.
     */
    private void loadCirculars(boolean isFullReload) {
        if (isFullReload) {
            showLoading(true);
        }
        // Fresh lists keep items from an earlier response from being saved again if this request
        // fails.
        serverItems = new ArrayList<>();
        unsyncedItems = new ArrayList<>();
        String lastUpdateAt = "";
        Date updateDateTime = new Date();
        if (lastUpdate > 0) {
            Calendar calendar = Calendar.getInstance();
            // Locale.US keeps ASCII digits whatever the device locale, and the fixed zone makes
            // the timestamp independent of the device's zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kuwait"));
            calendar.setTimeInMillis(lastUpdate);
            System.out.println(simpleDateFormat.format(calendar.getTime()));
            try {
                lastUpdateAt = simpleDateFormat.format(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The request is scoped by the student's department, school, branch, class and section
        // ids; the academic year comes from preferences and defaults to "".
        Subscription subscription = RxRequestHelper.executeRequest(apiService.getStudentCirculars("get",
                students.get(selectedStudent).getDepartmentId(),
                students.get(selectedStudent).getStudentId(),
                students.get(selectedStudent).getStudentSchoolId(),
                students.get(selectedStudent).getBranchId(),
                students.get(selectedStudent).getStudentClassId(),
                students.get(selectedStudent).getStudentSectionId(),
                "android", AppHelper.getVersionName(getActivity()), PrefsUtil.getString2("ACDM_YEAR","",getActivity())
                ,lastUpdateAt
                , TextUtils.join(",", starredIds),
                TextUtils.join(",", viewedIds)),response -> onLoadResponse(response),error -> onLoadError(error));
        // Registered in the base class's subscriptions collection like every request here.
        subscriptions.add(subscription);
    }

       /**
        * Nothing happens when offline; the local row is removed only after the server confirms in
        * onDeleteResponse.
        */
       private void deleteCircular(String circularId,int position) {
        if (isNetworkAvailable(false)){
            showLoading(true);
            Subscription subscription = RxRequestHelper.executeRequest(apiService.deleteCircular(students.get(selectedStudent).getStudentSchoolId(),
                    students.get(selectedStudent).getBranchId(), students.get(selectedStudent).getStudentId(),
                    circularId, PrefsUtil.getString2("ACDM_YEAR","",getActivity())), response -> onDeleteResponse(circularId,position,response), error -> onDeleteError(error));
            subscriptions.add(subscription);
        }
    }

    /**
     * Online, the server is updated first and local state changes only on success; offline, the
     * change is applied locally at once, and the updated starredIds list goes to the server with
     * the next load.
     */
    private void starCircular(String circularId, int starFlag,int pos) {
        if (isNetworkAvailable(false)){
            showLoading(true);
            Subscription subscription = RxRequestHelper.executeRequest(apiService.starCircular(students.get(selectedStudent).getStudentSchoolId(),
                    students.get(selectedStudent).getBranchId(), students.get(selectedStudent).getStudentId(),
                    circularId,starFlag, PrefsUtil.getString2("ACDM_YEAR","",getActivity())), response -> onStarResponse(circularId,starFlag,pos,response), error -> onStarError(error));
            subscriptions.add(subscription);
        }else {
            updateStarredLocally(circularId,starFlag,pos);
        }

    }

    /**
     * Hides both the overlay and the refresh spinner. On a true status it stores the server's
     * starred list in the student's StarredCircular record, updating the existing row or inserting
     * one, then calls saveCirculars. A false status with code 102 opens the logout dialog and
     * stops without redrawing; other false statuses show the message and the cached list. An
     * unsuccessful HTTP response shows the network dialog and the cache.
     */
    private void onLoadResponse(Response response) {
        showLoading(false);
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (response.isSuccessful()) {
            if (((CircularResponse) response.body()).getStatus()){
                circularResponse = (CircularResponse) response.body();
                serverItems = ((CircularResponse) response.body()).getCirculars();
                StarredCircularRepository starredCircularRepository = new StarredCircularRepository(getActivity());
                StarredCircular starredCircular = starredCircularRepository.getTask(students.get(selectedStudent).getStudentId(),
                        students.get(selectedStudent).getStudentClassId(),
                        students.get(selectedStudent).getStudentSectionId(),
                        students.get(selectedStudent).getMain_acdm_yr());
                StarredCircular starredCircular2 = new StarredCircular();
                starredCircular2.setStudent_id(students.get(selectedStudent).getStudentId());
                starredCircular2.setClass_id(students.get(selectedStudent).getStudentClassId());
                starredCircular2.setSection_id(students.get(selectedStudent).getStudentSectionId());
                starredCircular2.setAcdm_year(students.get(selectedStudent).getMain_acdm_yr());
                // The server's starred ids replace the local ones, while the viewed ids come from
                // the in-memory list.
                starredCircular2.setCircular_ids(circularResponse.getStared());
                starredCircular2.setViewed_ids(viewedIds);
                // Reusing the stored id makes this an update of the same row, so each student
                // keeps a single record.
                if (starredCircular != null){
                    starredCircular2.setId(starredCircular.getId());
                    starredCircularRepository.updateTask(starredCircular2);
                }else {
                    starredCircularRepository.insertTask(starredCircular2);
                }
                // saveCirculars re-reads this record for starredIds, so the write above must come
                // first.
                saveCirculars();
            }else{
                if (((CircularResponse) response.body()).getStatusCode() == 102){
                    showLogoutDialog(((CircularResponse) response.body()).getMessage());
                    return;
                }
                showMessage(((CircularResponse) response.body()).getMessage());
                showCirculars();
            }
        } else {
            showNetworkIssueDialog();
            showCirculars();
        }
    }

    /**
     * A failed request still redraws from the cache; no dialog is shown here.
     */
    private void onLoadError(Throwable error) {
        showLoading(false);
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        showCirculars();
    }

    /**
     * Same status handling as the load response; the local delete and redraw happen only when the
     * server reports success.
     */
    private void onDeleteResponse(String circularId, int position, Response response) {
        showLoading(false);
        if (response.isSuccessful()) {
            StatusCodeResponse statusResponse = (StatusCodeResponse) response.body();
            if (statusResponse.getStatus()){
                deleteCircularLocally(circularId,position);
            } else {
                if (((StatusCodeResponse) response.body()).getStatusCode() == 102){
                    showLogoutDialog(((StatusCodeResponse) response.body()).getMessage());
                    return;
                }
                showMessage(statusResponse.getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    /**
     * Only the overlay is cleared, since deletes run without pull-to-refresh.
     */
    private void onDeleteError(Throwable error) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    /**
     * Same status handling as delete; the star change is applied locally only after the server
     * reports success.
     */
    private void onStarResponse(String circularId, int starFlag, int position, Response response) {
        showLoading(false);
        if (response.isSuccessful()) {
            StatusCodeResponse statusResponse = (StatusCodeResponse) response.body();
            if (statusResponse.getStatus()){
                updateStarredLocally(circularId,starFlag,position);
            } else {
                if (((StatusCodeResponse) response.body()).getStatusCode() == 102){
                    showLogoutDialog(((StatusCodeResponse) response.body()).getMessage());
                    return;
                }
                showMessage(statusResponse.getMessage());
            }
        } else {
            showNetworkIssueDialog();
        }
    }

    private void onStarError(Throwable error) {
        showLoading(false);
        showNetworkIssueDialog();
    }

    private void onFilterClick(View view) {
        showFilterDialog();
    }

    /**
     * Rebuilds both lists from the database. It reloads starredIds and viewedIds from the stored
     * record, or uses empty lists when there is none, marks rows as starred, records newly viewed
     * ids, applies the active filter and installs new adapters. A view value of "1" counts as read
     * and "0" as unread; any other value appears only under the all filter.
     */
    public void showCirculars(){
        allCirculars.clear();
        Student student = students.get(selectedStudent);
        circulars = new CircularRepository(getActivity()).getTasks(student.getStudentId(),
                student.getStudentClassId(),
                student.getStudentSectionId(),
                student.getMain_acdm_yr());
        allCirculars.addAll(circulars);
        StarredCircular starredCircular = new StarredCircularRepository(getActivity()).getTask(student.getStudentId(),
                student.getStudentClassId(),
                student.getStudentSectionId(),
                student.getMain_acdm_yr());
        // The in-memory lists are replaced by the stored ones, so local changes must be persisted
        // before this method runs.
        starredIds = starredCircular != null && starredCircular.getCircular_ids() != null ? starredCircular.getCircular_ids(): new ArrayList<>();
        viewedIds = starredCircular != null && starredCircular.getViewed_ids() != null ? starredCircular.getViewed_ids(): new ArrayList<>();
        starredCirculars.clear();
        for (int i = 0; i < circulars.size(); i++) {
            Circular circular = circulars.get(i);
            if (starredIds.contains(circular.getCircular_id())){
                circulars.get(i).setIs_stared(true);
                starredCirculars.add(circular);
            }
            // A row the server marks viewed is added to viewedIds once and saved to its row; the
            // stored record is updated only when it already exists.
            if (circular.getView().equals("1") && !viewedIds.contains(circular.getCircular_id())){
                viewedIds.add(circular.getCircular_id());
                new CircularRepository(getActivity()).setViewed(circular.getCircular_id(),
                        circular.getAcdm_year(),
                        circular.getStudent_id(),
                        "1");
                if (starredCircular != null){
                    new StarredCircularRepository(getActivity()).updateViewed(starredCircular.getId(),viewedIds);
                }
            }
        }
        List<Circular> filteredList = new ArrayList<>();
        if (circularFilter.equals(filterAll)) {
            // The all filter passes the circulars list itself, not a copy.
            filteredList = circulars;
        } else {
            for (int i = 0; i < circulars.size(); i++) {
                Circular circular = circulars.get(i);
                if (circularFilter.equals(filterRead)) {
                    if (circular.getView().equals("1"))
                        filteredList.add(circular);
                } else if (circularFilter.equals(filterUnread)) {
                    if (circular.getView().equals("0"))
                        filteredList.add(circular);
                }
            }
        }

        // A new adapter is built on every redraw; the position passed to its callbacks is a
        // position in filteredList.
        listAdapter = new CircularAdapter(getActivity(), filteredList, new CircularAdapter.CircularActionListener() {
            @Override
            public void onMarkStar(int position, Circular circular) {
                // Toggles: a starred row sends 0 to unstar, any other row sends 1.
                int starFlag = circular.isIs_stared() ? 0 : 1;
                starCircular(circular.getCircular_id(), starFlag,position);
            }

            @Override
            public void onDelete(int position, Circular circular) {
                deleteCircular(circular.getCircular_id(),position);
            }
        });
        notificationList.setAdapter(listAdapter);
        listAdapter.getFilter().filter(searchText.getText().toString());
        refreshStarredList();
    }


    /**
     * Upserts every server item into the cache. Each row is looked up by circular id and student
     * scope, filled from the item plus the student's ids, and then updated or inserted. Ids the
     * server reports deleted are removed next, and showCirculars redraws. Nothing happens when
     * serverItems or starredIds is null.
     */
    public void saveCirculars(){
        unsyncedItems.clear();
        Student student = students.get(selectedStudent);
        if (serverItems != null && starredIds != null) {
            StarredCircularRepository starredCircularRepository = new StarredCircularRepository(getActivity());
            StarredCircular starredCircular = starredCircularRepository.getTask(student.getStudentId(),
                    student.getStudentClassId(),
                    student.getStudentSectionId(),
                    student.getMain_acdm_yr());
            // starredIds is re-read from the record onLoadResponse just wrote, so star flags
            // follow the server's list.
            starredIds = starredCircular.getCircular_ids();
            for (Circular2 notificationItem : serverItems) {
                Circular circular = new Circular();
                Circular fetchedCircular = new Circular();
                fetchedCircular = new CircularRepository(getActivity()).getTask(notificationItem.getCircularId(), student.getStudentId(),
                        student.getStudentClassId(),
                        student.getStudentSectionId(),
                        student.getMain_acdm_yr());
                    circular.setCircular_id(notificationItem.getCircularId());
                    circular.setSchool_id(students.get(selectedStudent).getStudentSchoolId());
                    circular.setBranch_id(students.get(selectedStudent).getBranchId());
                    circular.setClass_id(students.get(selectedStudent).getStudentClassId());
                    circular.setSection_id(students.get(selectedStudent).getStudentSectionId());
                    circular.setAcdm_year(students.get(selectedStudent).getMain_acdm_yr());
                    circular.setStudent_id(student.getStudentId());
                    circular.setTitle(notificationItem.getTitle());
                    circular.setContent(notificationItem.getContent());
                    circular.setAttachement(notificationItem.getAttachment());
                    circular.setAttachment_file(notificationItem.getAttachmentFile());
                    Date date = new Date();
                    // update_date is the save time, not the server's; getLatestCircular later
                    // turns it into lastUpdate and the same-day cache check.
                    circular.setUpdate_date(date.getTime());
                    long circular_date = 0, add_date = 0, remove_after = 0;
                    // Empty or placeholder dates are stored as 0
                    try {
                        // Parsing uses the device's default zone, so a date-only value becomes
                        // local midnight.
                        if (!notificationItem.getCircularDate().equals("") && !notificationItem.getCircularDate().equals("0000-00-00") && !notificationItem.getCircularDate().equals("1970-01-01")) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date dateDate = simpleDateFormat.parse(notificationItem.getCircularDate());
                            circular_date = dateDate.getTime();
                        }
                        if (!notificationItem.getAddDate().equals("") && !notificationItem.getAddDate().equals("0000-00-00 00:00:00")  && !notificationItem.getAddDate().equals("1970-01-01 00:00:00") ) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date addDate = simpleDateFormat.parse(notificationItem.getAddDate());
                            add_date = addDate.getTime();
                        }
                        if (!notificationItem.getRemoveAfter().equals("") && !notificationItem.getRemoveAfter().equals("0000-00-00") && !notificationItem.getRemoveAfter().equals("1970-01-01")) {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date removeAfter = simpleDateFormat.parse(notificationItem.getRemoveAfter());
                            remove_after = removeAfter.getTime();
                        }


                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    circular.setCircular_date(circular_date);
                    circular.setAdd_date(add_date);
                    circular.setRemove_after(remove_after);
                    circular.setView(notificationItem.getView());
                    // The star flag comes from the stored starred ids, not from the server item.
                    if (starredIds.contains(notificationItem.getCircularId())) {
                        circular.setIs_stared(true);
                    } else {
                        circular.setIs_stared(false);
                    }

                // A non-null lookup means the row exists and is overwritten; otherwise a new row
                // is inserted.
                if (fetchedCircular != null) {
                    // update
                    new CircularRepository(getActivity()).updateTask(circular);
                } else {
                    // insert
                    new CircularRepository(getActivity()).insertTask(circular);
                }

            }
            // Deletion is scoped to the student, class, section and year, and the current time is
            // passed with the ids.
            if (circularResponse.getDeletedIds() != null && circularResponse.getDeletedIds().size() > 0){
                Log.e("CircularFragment","Cirular Deleted Ids sice : "+TextUtils.join(",",circularResponse.getDeletedIds()));
                new CircularRepository(getActivity()).delete_circular(circularResponse.getDeletedIds(),
                        student.getStudentId(), student.getStudentClassId(),
                        student.getStudentSectionId(),
                        student.getMain_acdm_yr(), new Date().getTime());
            }

            showCirculars();
        }


    }


    /**
     * Applies starredFilter to starredCirculars in the same way showCirculars filters the main
     * list; the search text is not applied here.
     */
    public void refreshStarredList() {
        List<Circular> filteredList = new ArrayList<>();
        if (starredFilter.equals(filterAll)) {
            filteredList = starredCirculars;
        } else {
            for (int i = 0; i < starredCirculars.size(); i++) {
                Circular circular = starredCirculars.get(i);
                if (starredFilter.equals(filterRead)) {
                    if (circular.getView().equals("1"))
                        filteredList.add(circular);
                } else if (starredFilter.equals(filterUnread)) {
                    if (circular.getView().equals("0"))
                        filteredList.add(circular);
                }
            }
        }

        starredAdapter = new CircularAdapter(getActivity(), filteredList, new CircularAdapter.CircularActionListener() {
            @Override
            public void onMarkStar(int position, Circular circular) {
                int starFlag = circular.isIs_stared() ? 0 : 1;
                starCircular(circular.getCircular_id(), starFlag,position);
            }

            @Override
            public void onDelete(int position, Circular circular) {
                deleteCircular(circular.getCircular_id(),position);
            }
        });
        starredList.setAdapter(starredAdapter);
    }


    /**
     * Options are ordered read, unread, all, and the preselected index follows the visible tab's
     * filter; e.g. with the starred tab visible and starredFilter set to unread, index 1 is
     * checked. A pick sets that tab's filter and calls showCirculars, which rebuilds both lists.
     */
    public void showFilterDialog() {

        String[] labels = {filterRead, filterUnread, filterAll};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int selected = 0;
        if (circularListLayout.getVisibility() == View.VISIBLE) {
            if (circularFilter.equals(filterRead)) {
                selected = 0;
            } else if (circularFilter.equals(filterUnread)) {
                selected = 1;
            } else {
                selected = 2;
            }
        } else {
            if (starredFilter.equals(filterRead)) {
                selected = 0;
            } else if (starredFilter.equals(filterUnread)) {
                selected = 1;
            } else {
                selected = 2;
            }
        }
        builder.setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (circularListLayout.getVisibility() == View.VISIBLE)
                    circularFilter = labels[which];
                else
                    starredFilter = labels[which];
                showCirculars();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.button_cancel), null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Deletes the id within the student's scope and redraws only if the repository reports at
     * least one removed row.
     */
    public void deleteCircularLocally(String circular_id, int pos) {
        List<String> circular_ids = new ArrayList<>();
        circular_ids.add(circular_id);
        Log.e("Deleted Circular Id : ",circular_id+" "+students.get(selectedStudent).getStudentId()+" "+
                students.get(selectedStudent).getStudentClassId()+" "+
                students.get(selectedStudent).getStudentSectionId()+" "+
                students.get(selectedStudent).getMain_acdm_yr());
        int count = new CircularRepository(getActivity()).delete_circular(circular_ids,
                students.get(selectedStudent).getStudentId(), students.get(selectedStudent).getStudentClassId(),
                students.get(selectedStudent).getStudentSectionId(),
                students.get(selectedStudent).getMain_acdm_yr(), new Date().getTime());
        if (count > 0) {
            showCirculars();
        }
    }

    /**
     * For 1 the id is added to starredIds; for 0 it is removed. In both cases the row's flag is
     * set and the StarredCircular record is rewritten with the current starred and viewed lists.
     * Any other flag skips straight to the redraw. The circulars entry at pos is updated in memory
     * too.
     */
    public void updateStarredLocally(String circular_id, int starFlag, int pos) {
        if (starFlag == 1) {
            starredIds.add(circular_id);
            new CircularRepository(getActivity()).setStarred(circular_id, students.get(selectedStudent).getMain_acdm_yr(), students.get(selectedStudent).getStudentId(), true);
            circulars.get(pos).setIs_stared(true);
            StarredCircularRepository starredCircularRepository = new StarredCircularRepository(getActivity());
            StarredCircular starredCircular = starredCircularRepository.getTask(students.get(selectedStudent).getStudentId(),
                    students.get(selectedStudent).getStudentClassId(),
                    students.get(selectedStudent).getStudentSectionId(),
                    students.get(selectedStudent).getMain_acdm_yr());
            StarredCircular starredCircular2 = new StarredCircular();
            starredCircular2.setStudent_id(students.get(selectedStudent).getStudentId());
            starredCircular2.setClass_id(students.get(selectedStudent).getStudentClassId());
            starredCircular2.setSection_id(students.get(selectedStudent).getStudentSectionId());
            starredCircular2.setAcdm_year(students.get(selectedStudent).getMain_acdm_yr());
            starredCircular2.setAcdm_year(students.get(selectedStudent).getMain_acdm_yr());
            starredCircular2.setCircular_ids(starredIds);
            starredCircular2.setViewed_ids(viewedIds);
            if (starredCircular != null){
                starredCircular2.setId(starredCircular.getId());
                starredCircularRepository.updateTask(starredCircular2);
            }else {
                starredCircularRepository.insertTask(starredCircular2);
            }
        } else if (starFlag == 0) {
            new CircularRepository(getActivity()).setStarred(circular_id, students.get(selectedStudent).getMain_acdm_yr(), students.get(selectedStudent).getStudentId(), false);
            circulars.get(pos).setIs_stared(false);
            starredIds.remove(circular_id);
            StarredCircularRepository starredCircularRepository = new StarredCircularRepository(getActivity());
            StarredCircular starredCircular = starredCircularRepository.getTask(students.get(selectedStudent).getStudentId(),
                    students.get(selectedStudent).getStudentClassId(),
                    students.get(selectedStudent).getStudentSectionId(),
                    students.get(selectedStudent).getMain_acdm_yr());
            StarredCircular starredCircular2 = new StarredCircular();
            starredCircular2.setStudent_id(students.get(selectedStudent).getStudentId());
            starredCircular2.setClass_id(students.get(selectedStudent).getStudentClassId());
            starredCircular2.setSection_id(students.get(selectedStudent).getStudentSectionId());
            starredCircular2.setAcdm_year(students.get(selectedStudent).getMain_acdm_yr());
            starredCircular2.setAcdm_year(students.get(selectedStudent).getMain_acdm_yr());
            starredCircular2.setCircular_ids(starredIds);
            starredCircular2.setViewed_ids(viewedIds);
            if (starredCircular != null){
                starredCircular2.setId(starredCircular.getId());
                starredCircularRepository.updateTask(starredCircular2);
            }else {
                starredCircularRepository.insertTask(starredCircular2);
            }
        }
        showCirculars();
    }


    /**
     * Returns the cached row the repository's getLats gives for the student's scope, or whatever
     * it returns when nothing is cached; onCreateView treats null as an empty cache.
     */
    public Circular getLatestCircular() {
        CircularRepository circularRepository = new CircularRepository(getActivity());
        Student student = students.get(selectedStudent);
        return circularRepository.getLats(student.getStudentId(),
                student.getStudentClassId(),
                student.getStudentSectionId(),
                student.getMain_acdm_yr());
    }

}
