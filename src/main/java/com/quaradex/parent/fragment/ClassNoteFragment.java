/*
 * Shows the selected student's class notes from a local database cache and syncs them with the
 * server incrementally. onCreateView finds the newest cached note and either lists the cache or
 * calls fetchNotes. fetchNotes sends that note's update time as a lower bound. onNotesLoaded
 * inserts or updates each returned note, then refreshNotesList reloads everything from the
 * database. refreshNotesList rebuilds the adapter and stores the subject filter names in
 * AppHelper.cachedNames. The header decoration and the search box both read the current adapter,
 * so they act only once refreshNotesList has run.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaradex.parent.R;
import com.quaradex.parent.adapter.ClassNoteAdapter;
import com.quaradex.parent.api.notes.NoteItem;
import com.quaradex.parent.api.notes.NoteResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.ClassNote.ClassNote;
import com.quaradex.parent.roomDB.ClassNote.ClassNoteRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.AppUtils;
import com.quaradex.parent.utils.PrefsUtil;
import com.quaradex.parent.utils.SectionHeaderDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Response;

import rx.Subscription;

public class ClassNoteFragment extends BaseFragment {
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    EditText searchEdit;
    SectionHeaderDecoration headerDecoration;

    /**
     * notes holds every cached note for the student's class, section and academic year.
     * filteredNotes starts as a copy of it and is the list handed to the adapter. Both are
     * replaced on each refreshNotesList.
     */
    List<ClassNote> notes = new ArrayList<>();
    List<ClassNote> filteredNotes = new ArrayList<>();
    ClassNoteAdapter adapter;
    Student student;
    ClassNote lastNote;
    /**
     * Stays empty until a successful response sets it, so lists built from the cache before any
     * fetch pass an empty base to the adapter.
     */
    String attachmentBaseUrl = "";
    /**
     * Zero means no cached note was found, and fetchNotes then sends an empty from time, which
     * requests a full fetch.
     */
    long lastUpdateTime = 0;
    boolean isFromNotification = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_class_note, container, false);
        recyclerView = rootView.findViewById(R.id.class_note_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Shows a date header above the first note of each send date
        headerDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen._42sdp), false, new SectionHeaderDecoration.SectionCallback() {
            @Override
            public boolean isHeaderPosition(int position) {
                // Position 0 always opens a section. Any other position opens one only when its
                // formatted send date differs from the previous note's. For example, three notes
                // sent on the same day share a single header.
                return position == 0 || !AppUtils.formatDate(adapter.getFilteredNotes().get(position).getSend_date())
                        .equals(AppUtils.formatDate(adapter.getFilteredNotes().get(position - 1).getSend_date()));
            }

            @Override
            public String getHeaderText(int pos) {
                String headerTxt = AppUtils.formatDate(adapter.getFilteredNotes().get(pos).getSend_date());
                return headerTxt.toUpperCase();
            }
        });
        recyclerView.addItemDecoration(headerDecoration);
        swipeRefresh = rootView.findViewById(R.id.pullToRefresh);
        searchEdit = rootView.findViewById(R.id.searchText);
        if (getArguments() != null && getArguments().containsKey("isFromNotification")) {
            isFromNotification = getArguments().getBoolean("isFromNotification", false);
        }
        // The stored index picks from the students held by MyApp and defaults to the first student
        // (index 0).
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity()));
        // The newest note in this class, section and academic year. Its update_date is the local
        // time onNotesLoaded last wrote it, not a server time.
        lastNote = new ClassNoteRepository(getActivity()).getLastNote(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(),
                student.getMain_acdm_yr());
        if (lastNote != null) {
            lastUpdateTime = lastNote.getUpdate_date();
            // Only show cached notes when the local data is current and not opened from a notification
            if (isFromNotification || !AppUtils.isUpToDate(lastUpdateTime)) {
                fetchNotes(true);
                // AppHelper.pendingPageTitle is cleared only when it matches the class note menu title,
                // and only on this refetch path.
                if (AppHelper.pendingPageTitle.equalsIgnoreCase(getString(R.string.nav_item_class_note))) {
                    AppHelper.pendingPageTitle = "";
                }
            } else {
                refreshNotesList();
            }
        } else {
            // Nothing is cached, so a full fetch runs with the loading indicator.
            fetchNotes(true);
        }
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.white));
        swipeRefresh.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.colorPrimaryDark));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-reads the newest note so the from time reflects the latest sync. If none
                // exists, the previous lastUpdateTime is kept. The swipe spinner is already
                // showing, so the loading indicator is skipped.
                lastNote = new ClassNoteRepository(getActivity()).getLastNote(student.getStudentId(), student.getStudentClassId(), student.getStudentSectionId(),
                        student.getMain_acdm_yr());
                if (lastNote != null) {
                    lastUpdateTime = lastNote.getUpdate_date();
                }
                fetchNotes(false);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The adapter is null until refreshNotesList has run, for example while the first
                // fetch is pending, so text typed then is not applied.
                if (adapter != null)
                    adapter.getFilter().filter(editable.toString());
            }
        });
        return rootView;
    }

    public void fetchNotes(boolean showLoading) {
        if (showLoading)
            showLoading(true);
        String fromDateTime = "";
        // Asia/Kuwait is UTC+3, so an instant at 21:00 UTC is sent as 00:00 of the next day.
        if (lastUpdateTime > 0) {
            // The server expects the last update time in Kuwait local time
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Kuwait"));
            cal.setTimeInMillis(lastUpdateTime);
            System.out.println(sdf.format(cal.getTime()));
            try {
                fromDateTime = sdf.format(cal.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sends the student and school ids, the platform "android", the app version, the stored
        // academic year and the from time. Results go to onNotesLoaded or onNotesError, and the
        // subscription is tracked in the inherited subscriptions collection.
        Subscription subscription = RxRequestHelper.executeRequest(
                apiService.getNotes(
                        student.getStudentId(), student.getStudentSchoolId(), "android",
                        AppHelper.getVersionName(), PrefsUtil.getString2("ACDM_YEAR", "", getActivity()), fromDateTime),
                this::onNotesLoaded,
                this::onNotesError);
        subscriptions.add(subscription);
    }

    /**
     * Clears both progress indicators, shows the dialog and still lists whatever is cached.
     */
    private void onNotesError(Throwable throwable) {
        showLoading(false);
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
        showNetworkIssueDialog();
        refreshNotesList();
        throwable.printStackTrace();
    }

    private void onNotesLoaded(Response<NoteResponse> response) {
        showLoading(false);
        if (swipeRefresh.isRefreshing())
            swipeRefresh.setRefreshing(false);
        if (response.isSuccessful()) {
            // Only a true status saves results. A false status is handled by its code below.
            if (response.body().getStatus()) {
                attachmentBaseUrl = response.body().getAttachmentUrl();
                // One timestamp is used for the whole batch, so every note written here gets the
                // same update_date. The next fetch uses it as its lower bound.
                Date date = new Date();
                for (NoteItem item : response.body().getResults()) {
                    // Looks up a note by server id within this student's scope. A match keeps its
                    // local id so updateNote replaces that row instead of adding a duplicate.
                    ClassNote note = new ClassNoteRepository(getActivity()).getNote(item.getId(), student.getStudentId(), student.getStudentClassId(),
                            student.getStudentSectionId(), student.getMain_acdm_yr());
                    ClassNote actualNote = new ClassNote();
                    actualNote.setNote_id(item.getId());
                    actualNote.setStudent_id(student.getStudentId());
                    actualNote.setClass_id(student.getStudentClassId());
                    actualNote.setSection_id(student.getStudentSectionId());
                    actualNote.setAcdm_year(student.getMain_acdm_yr());
                    actualNote.setSubject_id(item.getSubjectId());
                    actualNote.setSubject_title(item.getSubjectTitle());
                    actualNote.setClass_title(item.getClassTitle());
                    actualNote.setViewer(item.getViewer());
                    actualNote.setNote_title(item.getNoteTitle());
                    actualNote.setDescription(item.getDescription());
                    actualNote.setLink(item.getLink());
                    actualNote.setAdd_date(AppUtils.parseAddDate(item.getAddDate()));
                    actualNote.setSend_date(AppUtils.parseSendDate(item.getSendDate()));
                    actualNote.setUpdate_date(date.getTime());
                    actualNote.setAttachments(Arrays.asList(item.getAttachments()));
                    // A note counts as deleted only when the field is exactly "1". Deleted notes
                    // are still stored, with the flag set.
                    actualNote.setIs_deleted(item.getIsDeleted().equals("1"));
                    if (note != null) {
                        actualNote.setId(note.getId());
                        new ClassNoteRepository(getActivity()).updateNote(actualNote);
                    } else {
                        new ClassNoteRepository(getActivity()).insertNote(actualNote);
                    }
                }
                refreshNotesList();
            } else {
                // Code 102 shows the logout dialog and skips the list refresh. Any other failure
                // shows the server message and the cached list.
                if (response.body().getCode() == 102) {
                    showLogoutDialog(response.body().getMessage());
                } else {
                    showMessage(response.body().getMessage());
                    refreshNotesList();
                }
            }
        } else {
            // A non-2xx HTTP response is treated like a network failure.
            showNetworkIssueDialog();
            refreshNotesList();
        }
    }

    public void refreshNotesList() {
        // Reloads from the database so the list includes what onNotesLoaded just merged. A new
        // adapter is built each time with the current attachmentBaseUrl.
        notes = new ClassNoteRepository(getActivity()).getAllNotes(student.getStudentId(),
                student.getStudentClassId(), student.getStudentSectionId(), student.getMain_acdm_yr());
        filteredNotes = new ArrayList<>(notes);
        adapter = new ClassNoteAdapter(getActivity(), filteredNotes, attachmentBaseUrl);
        recyclerView.setAdapter(adapter);
        // Builds the subject filter list: the "all" entry followed by each distinct subject title
        StringBuilder subjects = new StringBuilder();
        boolean isAlreadyThere = false;
        subjects.append(getString(R.string.assignment_filter_type_all));
        // Each title is checked against the names gathered so far by splitting the builder on
        // commas. For example, titles Math, Science, Math give the all label, then Math, then
        // Science.
        for (int i = 0; i < notes.size(); i++) {
            isAlreadyThere = false;
            for (int j = 0; j < notes.size(); j++) {
                if (Arrays.asList(subjects.toString().split(",")).contains(notes.get(i).getSubject_title())) {
                    isAlreadyThere = true;
                    break;
                }
            }
            if (!isAlreadyThere) {
                subjects.append(",").append(notes.get(i).getSubject_title());
            }
        }
        String[] subStrings = subjects.toString().split(",");
        // The all label is always the first entry, followed by each subject in the order it first
        // appears.
        AppHelper.cachedNames = subStrings;
    }
}
