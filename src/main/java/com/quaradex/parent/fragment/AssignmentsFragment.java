/*
 * Shows the selected student's assignments from a local Room cache, refreshes that cache from the
 * server, and opens a detail dialog for each item. On creation the fragment either loads stored
 * rows straight away or first calls fetchAssignments. The response is merged row by row into the
 * repository, and loadAssignments then rebuilds the list from the database. Text typed in the
 * search box narrows the shown list through filterAssignments, which refills the same list the
 * adapter was given. Tapping an item reports it as viewed and opens the dialog with its link,
 * attachment, submit and history actions.
 */
package com.quaradex.parent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.ViewHolder;

import com.quaradex.parent.AssignmentHistoryActivity;
import com.quaradex.parent.AssignmentSubmitActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.WebviewActivity;
import com.quaradex.parent.adapter.AssignmentAdapter;
import com.quaradex.parent.adapter.AttachmentAdapter2;
import com.quaradex.parent.api.AssignmentsResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.Assignments.AssignmentHistory;
import com.quaradex.parent.roomDB.Assignments.AssignmentRepository;
import com.quaradex.parent.roomDB.Assignments.Assignments;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.AppUtils;
import com.quaradex.parent.utils.DividerDecoration;
import com.quaradex.parent.utils.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

import rx.Subscription;

/**
 * Acts as the adapter's click listener, so each tapped row arrives in onAssignmentClicked.
 */
public class AssignmentsFragment extends BaseFragment  implements AssignmentAdapter.OnAssignmentClickListener {
    /**
     * Kept as a field so onDestroyView can dismiss a dialog that is still open when the view goes
     * away.
     */
    DialogPlus dialog;
    Student student;
    RecyclerView assignmentList;
    AssignmentAdapter assignmentsAdapter;
    /**
     * Stays empty until loadAssignments builds it, so a dialog opened earlier passes an empty base
     * to its attachment adapter.
     */
    String attachmentBaseUrl = "";
    SwipeRefreshLayout refreshLayout;
    /**
     * Zero means no stored assignment was found, and fetchAssignments then sends an empty date
     * instead of a formatted timestamp.
     */
    long lastUpdateTime = 0;
    Assignments lastAssignment;
    EditText searchText;
    /**
     * allAssignments holds every stored row for the student; filteredAssignments is the subset on
     * screen and is the list handed to the adapter.
     */
    List<Assignments> allAssignments, filteredAssignments;
    boolean isFromNotification = false;

    /**
     * Requests assignments for the selected student, passing the time of the last local update so
     * the request is scoped to that point; loader is false for pull-to-refresh because the swipe
     * spinner already shows progress.
     */
    private void fetchAssignments(boolean loader) {
        if(loader)
            showLoading(true);
        String lastUpdateDate = "";
        // lastUpdateTime is in epoch milliseconds and is rendered as wall-clock time in the
        // Asia/Kuwait zone.
        if(lastUpdateTime > 0) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Kuwait"));
            calendar.setTimeInMillis(lastUpdateTime);
            System.out.println(formatter.format(calendar.getTime()));
            try {
                lastUpdateDate = formatter.format(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Subscription subscription = RxRequestHelper.executeRequest(
                apiService.getAssignment(student.getStudentSectionId(), student.getStudentSchoolId(),
                        student.getStudentClassId(), student.getStudentId(), "android",
                        AppHelper.getVersionName(getActivity()), PrefsUtil.getString("ACDM_YEAR", "", getActivity()), lastUpdateDate),
                response -> handleAssignmentsResponse(response),
                error -> handleAssignmentsError(error)
        );
        // Added to the base class's subscriptions so the request can be tracked together with the
        // fragment's other calls.
        subscriptions.add(subscription);
    }

    /**
     * Hides both progress indicators and then upserts each returned item into the repository
     * before reloading the list from the database.
     */
    private void handleAssignmentsResponse(Response response) {
        showLoading(false);
        if(refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        if(response.isSuccessful()) {
            AssignmentsResponse assignmentsResponse = (AssignmentsResponse) response.body();
            // A false status with code 102 opens the logout dialog; any other false status shows
            // the server message and then falls back to the stored rows.
            if(assignmentsResponse.getStatus()) {
                // One timestamp is taken for the whole batch, so every row saved from this
                // response gets the same update_date, which the next fetch uses as its start
                // point.
                Date date = new Date();
                for(AssignmentsResponse.AssignmentItem item : assignmentsResponse.getAssignments()) {
                    AssignmentRepository repository = new AssignmentRepository(getActivity());
                    // Looks up an existing row by assignment id plus student, class, section and
                    // academic year; the result decides between update and insert below.
                    Assignments dbAssignment = repository.getAssignment(item.getAssignmentId(),student.getStudentId(),
                            student.getStudentClassId(),student.getStudentSectionId(),student.getMain_acdm_yr());
                    Assignments assignment = new Assignments();
                    assignment.setStudent_id(student.getStudentId());
                    assignment.setClass_id(student.getStudentClassId());
                    assignment.setSection_id(student.getStudentSectionId());
                    assignment.setAcdm_year(student.getMain_acdm_yr());
                    assignment.setAssignment_id(item.getAssignmentId());
                    assignment.setTitle(item.getAssignmentTitle());
                    assignment.setLink(item.getAssignmentLink());
                    assignment.setDescription(item.getAssignmentDescription());
                    assignment.setSubject_title(item.getSubjectTitle());
                    assignment.setAdd_date(AppUtils.parseDateTime(item.getAssignmentAddDate()));
                    assignment.setApproved_date(AppUtils.parseDateTime(item.getApprovedDate()));
                    assignment.setUpdate_date(date.getTime());
                    // A deadline without a time is stored as the end of that day by appending
                    // 23:59:59 before parsing; otherwise the given time is appended.
                    assignment.setDead_line(AppUtils.parseDateTime(TextUtils.isEmpty(item.getAssignmentDeadlineTime()) ?
                            item.getAssignmentDeadLine()+" 23:59:59":
                            item.getAssignmentDeadLine()+" "+item.getAssignmentDeadlineTime()));
                    assignment.setSubmitted_date(AppUtils.parseDateTime(item.getSubmittedDate()));
                    assignment.setFull_name(item.getFullName());
                    assignment.setStudent_upload(item.getStudentUpload());
                    assignment.setView(item.getView());
                    assignment.setAttachment(item.getAssignmentAttachment());
                    assignment.setAttachments(item.getAttachments());
                    // Stored as a boolean: true only when the server field is "1", ignoring case.
                    assignment.setIs_deleted(item.getDeleted().equalsIgnoreCase("1"));
                    assignment.setAssignment_status(item.getAssignmentStatus());

                   //submit history
                    if((dbAssignment!=null)&&(dbAssignment.getHistory()!=null)){
                        // Collects the ids already in the stored history so that only unseen
                        // server entries are added.
                        List<String> assignHisIds = new ArrayList<>();
                        for(int index=0;index<dbAssignment.getHistory().size();index++){
                            assignHisIds.add(dbAssignment.getHistory().get(index).getId());
                        }
                        if((item.getHistory()!=null)&&(item.getHistory().size()>0)) {
                            for (int index = 0; index < item.getHistory().size(); index++) {
                                // Each new entry is inserted at index 0; with stored history [X]
                                // and server history [X, Y, Z], the result is [Z, Y, X], so later
                                // server entries end up first.
                                if (!assignHisIds.contains(item.getHistory().get(index).getId())) {
                                    dbAssignment.getHistory().add(0, item.getHistory().get(index));
                                }
                            }
                        }
                        // Without a stored row or stored history, the server history is used
                        // unchanged.
                        assignment.setHistory(dbAssignment.getHistory());
                    }else assignment.setHistory(item.getHistory());

                    if(dbAssignment != null) {
                        // Reusing the stored row's id makes the update overwrite that row instead
                        // of creating a second one.
                        assignment.setId(dbAssignment.getId());
                        new AssignmentRepository(getActivity()).updateAssignment(assignment);
                    }
                    else new AssignmentRepository(getActivity()).insertAssignment(assignment);
                }
                // The list is rebuilt from the database, not from the response, so rows saved by
                // earlier fetches are shown too.
                loadAssignments();
            } else {
                if(((AssignmentsResponse) response.body()).getStatusCode() == 102)
                    showLogoutDialog(((AssignmentsResponse) response.body()).getMessage());
                else showMessageWithCallback(assignmentsResponse.getMessage(), () -> {
                    loadLocalAssignments();
                });
            }
        } else showMessageWithCallback(getString(R.string.NETWORK_ISSUE_MSG), () -> {
            loadLocalAssignmentsOnNetworkError();
        });
    }

    /**
     * A failed request shows the network message, then shows whatever is already stored.
     */
    private void handleAssignmentsError(Throwable error) {
        showLoading(false);
        if(refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        showMessageWithCallback(getString(R.string.NETWORK_ISSUE_MSG), () -> {
            loadLocalAssignmentsOnError();
        });
        error.printStackTrace();
    }

    /**
     * Each of these three fallbacks currently does nothing beyond loading the stored rows.
     */
    private void loadLocalAssignments() {
        loadAssignments();
    }

    private void loadLocalAssignmentsOnNetworkError() {
        loadAssignments();
    }

    private void loadLocalAssignmentsOnError() {
        loadAssignments();
    }

    /**
     * Runs only on an HTTP success; it updates the in-memory object and the stored row, then
     * redraws the list so the item shows as viewed.
     */
    private void markAssignmentViewed(Assignments assignment, Response response) {
        if(response.isSuccessful()) {
            Log.d("Assignment id", assignment.getAssignment_id());
            assignment.setView("1");
            AssignmentRepository assignmentRepository = new AssignmentRepository(getActivity());
            assignmentRepository.setViewed(assignment.getId(), "1");
            assignmentsAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.assignments_fragment, container, false);
        assignmentList = view.findViewById(R.id.assignmentList);
        searchText = view.findViewById(R.id.searchText);
        refreshLayout = view.findViewById(R.id.pullToRefresh);
        // The isFromNotification argument forces a server fetch even when data was already
        // refreshed today.
        if((getArguments() != null) && (getArguments().containsKey("isFromNotification")))
            isFromNotification = getArguments().getBoolean("isFromNotification", false);
        // The student is chosen from the app-wide list by the index saved in preferences,
        // defaulting to the first one.
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity()));
        assignmentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        assignmentList.setHasFixedSize(true);
        assignmentList.addItemDecoration(new DividerDecoration(getActivity(), getResources().getDrawable(R.drawable.lne_divider_grey)));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-filters by title, and an empty box matches every item because
                // every title contains the empty string.
                filterAssignments(editable.toString(), 0);
            }
        });
        AssignmentRepository assignmentRepository = new AssignmentRepository(getActivity());
        // The most recently updated stored row supplies lastUpdateTime for the fetch.
        lastAssignment = assignmentRepository.getLastAssignment(student.getStudentId(),student.getStudentClassId(),
                student.getStudentSectionId(),student.getMain_acdm_yr());
        if(lastAssignment != null) {
            lastUpdateTime = lastAssignment.getUpdate_date();
            // A fetch happens when opened from a notification or when the last update was not on
            // the current day; otherwise the stored rows are shown without a request.
            if(isFromNotification || !AppUtils.isSameDay(lastUpdateTime)) {
                // When the pending page title equals the class-note item's title, it is cleared
                // before fetching.
                if(AppHelper.pendingPageTitle.equalsIgnoreCase(getString(R.string.nav_item_class_note)))
                    AppHelper.pendingPageTitle = "";
                fetchAssignments(true);
            }
            else loadAssignments();
        }
        else fetchAssignments(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.white));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.colorPrimaryDark));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The update time is read again so a pull-to-refresh after an earlier sync starts
                // from the newest stored row.
                lastAssignment = new AssignmentRepository(getActivity()).getLastAssignment(student.getStudentId(),student.getStudentClassId(),
                        student.getStudentSectionId(),student.getMain_acdm_yr());
                if(lastAssignment != null)
                    lastUpdateTime = lastAssignment.getUpdate_date();
                fetchAssignments(false);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onAssignmentClicked(final Assignments assignment) {
        // Only items not yet marked "1" trigger the view request; errors from it are ignored, and
        // the dialog opens either way.
        if(!assignment.getView().equalsIgnoreCase("1")) {
            Subscription subscription = RxRequestHelper.executeRequest(
                    apiService.viewAssignment("view", student.getStudentId(), assignment.getAssignment_id(), "android", AppHelper.getVersionName(getActivity()), PrefsUtil.getString("ACDM_YEAR", "", getActivity())),
                    response -> markAssignmentViewed(assignment, response),
                    error -> {}
            );
            subscriptions.add(subscription);
        }
        ViewHolder layout = new ViewHolder(R.layout.assignment_dialog);


        // The click listener handles every button in the dialog layout by view id, and each action
        // also dismisses the dialog.
        dialog = DialogPlus.newDialog(getActivity())
                .setContentBackgroundResource(R.drawable.rounded_diolague)
                .setContentHolder(layout)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.openLink:
                                Log.e("Button Id : ","openLink");
                                Log.d("Attachment URL :: ", assignment.getLink());

                                String link = assignment.getLink();
                                if(!URLUtil.isHttpUrl(link) && !URLUtil.isHttpsUrl(link))
                                    link = "http://"+link;

                                startActivity(WebviewActivity.createIntent(getActivity(), link, "a"));
                                dialogPlus.dismiss();
                                break;
                            case R.id.tv_cancel:
                                dialogPlus.dismiss();
                                break;
                            case R.id.tv_submit_assignment:
                                // Request code 505 is matched in onActivityResult to refetch after
                                // a submission.
                                startActivityForResult(AssignmentSubmitActivity.createSubmitIntent(getActivity(),assignment), 505);
                                dialogPlus.dismiss();
                                break;
                            case R.id.tv_history:
                                startActivity(AssignmentHistoryActivity.createHistoryIntent(getActivity(), assignment));
                                dialogPlus.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .setCancelable(true)
                .create();

        TextView textTitle = (TextView) dialog.findViewById(R.id.textTitle);
        textTitle.setText(assignment.getTitle());

        TextView desc = (TextView) dialog.findViewById(R.id.textDesc);
        desc.setText(assignment.getDescription());

        TextView openLink = (TextView) dialog.findViewById(R.id.openLink);

        View view1 = dialog.findViewById(R.id.viewLink);

        // With no link, the open-link button and its divider are hidden.
        if(TextUtils.isEmpty(assignment.getLink())) {
            openLink.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
        }

        TextView tvSubmitAssignment=(TextView) dialog.findViewById(R.id.tv_submit_assignment);
        View view3 = dialog.findViewById(R.id.div_submit_assignment);


        // The submit action is shown only when the status is non-null and either empty or "2".
        if((assignment.getAssignment_status()!=null)&&
                ((assignment.getAssignment_status().equals(""))||
                (assignment.getAssignment_status().equals("2")))){
            tvSubmitAssignment.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        }else {
            tvSubmitAssignment.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }

        TextView tvHistory=(TextView) dialog.findViewById(R.id.tv_history);
        View view4 = dialog.findViewById(R.id.div_history);

        // The history action appears only when the assignment has at least one history entry.
        if((assignment.getHistory()!=null)&&(assignment.getHistory().size()>0)){
            tvHistory.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
        }
        else {
            tvHistory.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
        }


        RecyclerView attachList = (RecyclerView) dialog.findViewById(R.id.attachlist);


        // The attachments are copied into a new list so that the single legacy attachment can be
        // put first without changing the assignment's own list.
        List<String> attachments = new ArrayList<>(assignment.getAttachments());
        if(!TextUtils.isEmpty(assignment.getAttachment()))
            attachments.add(0, assignment.getAttachment());

        attachList.setLayoutManager(new LinearLayoutManager(getActivity()));
        AttachmentAdapter2 adapter = new AttachmentAdapter2(getActivity(), attachments, attachmentBaseUrl, "a");
        attachList.setAdapter(adapter);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // After the submit screen returns RESULT_OK, the list is fetched again with the loader
       // shown.
       if(requestCode==505&&resultCode==Activity.RESULT_OK){
           fetchAssignments(true);
       }

    }

    /**
     * Rebuilds both lists and a new adapter from the repository, then stores the subject names
     * used as filter choices in AppHelper.cachedNames.
     */
    public void loadAssignments() {
        allAssignments = new ArrayList<>();
        AssignmentRepository assignmentRepository = new AssignmentRepository(getActivity());
        allAssignments.addAll(assignmentRepository.getAllAssignments(student.getStudentId(),student.getStudentClassId(),
                student.getStudentSectionId(),student.getMain_acdm_yr()));
        // filteredAssignments is the list passed to the adapter; filterAssignments later changes
        // it in place.
        filteredAssignments = new ArrayList<>(allAssignments);

        // Attachment URLs are formed by the adapters from this base plus each file name.
        attachmentBaseUrl = NDKFiles.getBaseUrl() + "api/dl/a/";
        assignmentsAdapter = new AssignmentAdapter(getActivity(), filteredAssignments, attachmentBaseUrl, this);
        assignmentList.setAdapter((assignmentsAdapter));

        // The name list starts with the "All" label, so cachedNames[0] is always that label.
        StringBuilder namesStringBuilder = new StringBuilder();
        namesStringBuilder.append(getString(R.string.assignment_filter_type_all));
        // A title is skipped when the joined string already contains it as text, so with
        // "All,Math" built, a later "Math" is not added again.
        for (int i = 0; i < allAssignments.size(); i++) {
            boolean isDuplicate = false;
            for (int j = 0; j < allAssignments.size(); j++) {
                if(allAssignments.get(i).getSubject_title() != null && namesStringBuilder.toString().contains(allAssignments.get(i).getSubject_title())) {
                    isDuplicate = true;
                    break;
                }
            }
            if(!isDuplicate && allAssignments.get(i).getSubject_title() != null) {
                namesStringBuilder.append(",");
                namesStringBuilder.append(allAssignments.get(i).getSubject_title());
            }
        }
        // Split on commas, so a subject title containing a comma would become two entries.
        AppHelper.cachedNames = namesStringBuilder.toString().split(",");


    }

    /**
     * Clears and refills filteredAssignments instead of replacing it, keeping the list object that
     * loadAssignments gave the adapter, then notifies the adapter.
     */
    public void filterAssignments(String searchValue, int filterType) {
        /* Parameters    >>    filterType : 0 = Filter by Title,    1 = Filter by Subject    >>*/
        if(filteredAssignments != null) filteredAssignments.clear();
        else filteredAssignments = new ArrayList<>();
        // Title matching is a case-insensitive substring test, so "mat" matches "Math Homework".
        if(filterType == 0) { // ****Filter by Title**** //
            if(allAssignments != null) {
                for(int i = 0 ; i < allAssignments.size() ; i++) {
                    if(allAssignments.get(i).getTitle().toLowerCase().contains(searchValue.toLowerCase()))
                        filteredAssignments.add(allAssignments.get(i));
                }
            }
        } else {      // ****Filter by Subject****  //
            if (allAssignments != null) {
                // Choosing the "All" label, matched without regard to case, shows every
                // assignment.
                if(searchValue.equalsIgnoreCase(getString(R.string.assignment_filter_type_all)))
                    filteredAssignments.addAll(allAssignments);
                else {
                    for (int i = 0; i < allAssignments.size(); i++) {
                        if (allAssignments.get(i).getSubject_title().toLowerCase().contains(searchValue.toLowerCase()))
                            filteredAssignments.add(allAssignments.get(i));
                    }
                }
            }
        }

        if(assignmentsAdapter != null) {
            assignmentsAdapter.notifyDataSetChanged();
        }
        else {
            // If no adapter exists yet, one is created around the filtered list.
            assignmentsAdapter = new AssignmentAdapter(getActivity(), filteredAssignments, attachmentBaseUrl, this);
            assignmentList.setAdapter((assignmentsAdapter));
        }
    }
}
