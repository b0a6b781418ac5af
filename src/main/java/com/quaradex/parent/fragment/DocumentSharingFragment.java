/*
 * Lists shared documents for the selected student, grouped by subject, from a local store that is
 * refreshed from the server. refreshDocuments decides between showing stored rows and calling
 * loadDocuments. loadDocuments sends the last stored update time so the server can return only
 * newer documents. onDocumentsLoaded turns each returned group into a SubjectMaterial with its
 * Material rows, inserts or updates it, and then showSubjects reads the stored subjects back into
 * a new adapter. The selected student index is shared through the "SELECTED_STUDENT" preference
 * and MainActivity, and lastUpdateTime must be recomputed before each load because loadDocuments
 * reads that field.
 */
package com.quaradex.parent.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.adapter.SubjectMaterialAdapter;
import com.quaradex.parent.api.DocumentsResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.Materials.Material;
import com.quaradex.parent.roomDB.Materials.MaterialRepository;
import com.quaradex.parent.roomDB.Materials.SubjectMaterial;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.AppUtils;
import com.quaradex.parent.utils.DividerDecoration;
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

public class DocumentSharingFragment extends BaseFragment {

    RecyclerView subjectList;
    Student selectedStudent;
    SwipeRefreshLayout refreshLayout;
    TextView studentNameText;
    List<SubjectMaterial> subjects = new ArrayList<>();
    SubjectMaterialAdapter subjectAdapter;
    SweetAlertDialog progressDialog;
    /**
     * Stored material that the repository returns as the last one for the selected student; its
     * update date drives both the same-day check and the incremental request.
     */
    Material lastMaterial;
    List<Student> students;
    /**
     * Position in students, persisted under "SELECTED_STUDENT"; it must stay below the size of the
     * student list.
     */
    int selectedStudentIndex;
    /**
     * Taken from the "isFromNotification" argument; while true, refreshDocuments never reuses
     * stored data and always asks the server.
     */
    boolean fromNotification=false;
    /**
     * Epoch milliseconds of the last stored update, where 0 means nothing is stored; loadDocuments
     * formats a positive value into the lastUpdate request parameter.
     */
    long lastUpdateTime = 0l;
    /**
     * The documents request currently in flight, kept so that a newer load can cancel it before
     * starting its own.
     */
    Subscription documentsSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.document_sharing_fragment, container, false);

        progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE).setContentText(getString(R.string.title_loading)).setTitleText(getString(R.string.app_name));
        studentNameText = view.findViewById(R.id.studentName);

        refreshLayout = view.findViewById(R.id.pullToRefresh);
        if(getArguments() != null && getArguments().containsKey("isFromNotification"))
            fromNotification = getArguments().getBoolean("isFromNotification",false);
        // The stored index is used directly as a list position, so it must be a valid index into
        // the application's student list.
        selectedStudentIndex = PrefsUtil.getInt("SELECTED_STUDENT", 0, getActivity());
        students = new ArrayList<>(MyApp.getInstance().getStudents());
        selectedStudent = students.get(selectedStudentIndex);

        subjectList = view.findViewById(R.id.subjectList);
        subjectList.setLayoutManager(new LinearLayoutManager(getActivity()));
        subjectList.setHasFixedSize(true);

        Drawable divider_drawable = getResources().getDrawable(R.drawable.lne_divider);
        subjectList.addItemDecoration(new DividerDecoration(getActivity(), divider_drawable));

        view.findViewById(R.id.changeStudent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int studentCount = students.size();
                // Cycles through the students: with three of them the index goes 0, 1, 2 and then
                // back to 0.
                if (selectedStudentIndex < studentCount - 1) {
                    selectedStudentIndex++;
                } else
                    selectedStudentIndex = 0;
                // Persisted before reloading, so MainActivity, other screens and the next creation
                // of this fragment see the same student.
                PrefsUtil.setInt("SELECTED_STUDENT", selectedStudentIndex, getActivity());
                students = new ArrayList<>(MyApp.getInstance().getStudents());
                selectedStudent = students.get(selectedStudentIndex);
                // Passes false, so stored same-day data for the newly selected student may be
                // shown without a request.
                refreshDocuments(false);
                ((MainActivity) getActivity()).selectStudent(selectedStudentIndex);
            }
        });

        refreshDocuments(false);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.white));
        refreshLayout.setProgressBackgroundColorSchemeColor(getResources().getColor(R.color.colorPrimaryDark));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always goes to the network. If nothing is stored for this
                // student, lastUpdateTime is zero and everything is asked for.
                lastMaterial = new MaterialRepository(getActivity()).getLastMaterial(selectedStudent.getStudentId(),
                        selectedStudent.getStudentClassId(), selectedStudent.getStudentSectionId(), selectedStudent.getMain_acdm_yr());
                lastUpdateTime = lastMaterial != null ? lastMaterial.getUpdate_date() : 0;
                // Passes true, so loadDocuments leaves the pull-to-refresh spinner running until
                // the response or error handler stops it.
                loadDocuments(true);
            }
        });

        return view;
    }

    private void refreshDocuments(boolean refreshing){
        studentNameText.setText(students.get(selectedStudentIndex).getFullName().trim());
        lastMaterial = new MaterialRepository(getActivity()).getLastMaterial(selectedStudent.getStudentId(),
                selectedStudent.getStudentClassId(), selectedStudent.getStudentSectionId(), selectedStudent.getMain_acdm_yr());
        // The request asks only for what changed since this student's stored material, or for all.
        lastUpdateTime = lastMaterial != null ? lastMaterial.getUpdate_date() : 0;
        // The network is skipped only when all four conditions hold; for example, a second open on
        // the same day with stored material shows the stored list, while opening from a
        // notification always loads.
        if (lastMaterial != null && !refreshing && !fromNotification && AppUtils.isSameDay(lastMaterial.getUpdate_date())) {
            showSubjects();
        } else {
            loadDocuments(refreshing);
            // Clears AppHelper.pendingPageTitle only when it equals this screen's navigation title, and
            // only on the network path.
            if(AppHelper.pendingPageTitle.equalsIgnoreCase(getString(R.string.nav_item_doc_sharing)))
                AppHelper.pendingPageTitle = "";
        }
    }

    private void loadDocuments(boolean refreshing) {

        // On the first load subjectAdapter is still null, so the list stays empty until
        // showSubjects builds an adapter; on later loads the previous adapter stays visible while
        // the request runs.
        subjectList.setAdapter(subjectAdapter);

        // A load that is not a pull-to-refresh stops any spinner still showing from an earlier
        // pull gesture.
        if (!refreshing && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        // Time of the last stored update, sent so the server can return only newer documents
        String lastUpdate;
        if (lastUpdateTime > 0) {
            Calendar calendar = Calendar.getInstance();
            // Locale.US keeps the digits ASCII whatever the device locale is, and the time is
            // rendered in the Asia/Kuwait zone rather than the device zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kuwait"));
            calendar.setTimeInMillis(lastUpdateTime);
            System.out.println(dateFormat.format(calendar.getTime()));
            try {
                lastUpdate = dateFormat.format(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
                lastUpdate = "";
            }
        } else {
            lastUpdate = "";
        }

        // Cancels the previous request, so a response for a student who was selected earlier
        // cannot be handled after the newer one.
        if (documentsSubscription != null && !documentsSubscription.isUnsubscribed())
            documentsSubscription.unsubscribe();
        // The response handler receives a retrofit Response, and the error handler receives the
        // failure; each reloads the list from storage where the code below shows it.
        Subscription observable = RxRequestHelper.executeRequest(
                apiService.getStudentDocuments("get_docs",
                        students.get(selectedStudentIndex).getStudentSectionId(),
                        students.get(selectedStudentIndex).getStudentSchoolId(),
                        students.get(selectedStudentIndex).getStudentClassId(),
                        students.get(selectedStudentIndex).getStudentId(),
                        "android",
                        AppHelper.getVersionName(getActivity()),
                        PrefsUtil.getString("ACDM_YEAR", "", getActivity()),
                        lastUpdate),
                this::onDocumentsLoaded, this::onDocumentsError);

        // Added to the inherited subscriptions collection as well as kept in
        // documentsSubscription, which is used only for cancelling the previous request.
        subscriptions.add(observable);
        documentsSubscription = observable;
    }

    private void onDocumentsLoaded(Response apiResponse) {

        // Stops the spinner whether the load came from a pull gesture or not.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        if (apiResponse.isSuccessful()) {
            DocumentsResponse materialResponse = (DocumentsResponse) apiResponse.body();
            SubjectMaterial subjectMaterial;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            if (((DocumentsResponse) apiResponse.body()).getStatus()) {
                // Stores the document path from the response under "DOCUMENTS_PATH" through
                // setStringIfChanged.
                PrefsUtil.setStringIfChanged("DOCUMENTS_PATH", materialResponse.getDocumentPath(), getActivity());
                for (DocumentsResponse.DocumentGroup group : materialResponse.getDocuments()) {

                    // Looks up the stored subject for this subject id and the student's class,
                    // section and academic year; if one exists, its id becomes each material's
                    // parent id and the subject is updated instead of inserted.
                    SubjectMaterial taskList = new MaterialRepository(getActivity()).getTask(group.getSubjectId(), selectedStudent.getStudentId(),
                            selectedStudent.getStudentClassId(), selectedStudent.getStudentSectionId(), selectedStudent.getMain_acdm_yr());
                    subjectMaterial = new SubjectMaterial();
                    subjectMaterial.setStudent_id(selectedStudent.getStudentId());
                    subjectMaterial.setClass_id(selectedStudent.getStudentClassId());
                    subjectMaterial.setSection(selectedStudent.getStudentSectionId());
                    subjectMaterial.setAcdm_year(selectedStudent.getMain_acdm_yr());
                    subjectMaterial.setName(group.getName());
                    subjectMaterial.setSubject_id(group.getSubjectId());

                    ArrayList<Material> materials = new ArrayList<>();
                    // One timestamp per group is written as every material's update date, so after
                    // this response is stored the next getLastMaterial reflects the time of this
                    // load.
                    long now = new Date().getTime();

                    for (DocumentsResponse.DocumentItem item : group.getDocuments()) {
                        Material material = new Material();
                        material.setDocument_id(item.getDocumentId());
                        material.setTitle(item.getDocumentTitle());
                        material.setAttachment(item.getDocumentAttachment());
                        material.setLink(item.getDocumentLink());
                        material.setDiscription(item.getDocumentDescription());
                        material.setFull_name(item.getTeacherName());
                        material.setMonth(item.getMonth());
                        material.setStudent_id(selectedStudent.getStudentId());
                        material.setClass_id(selectedStudent.getStudentClassId());
                        material.setSection_id(selectedStudent.getStudentSectionId());
                        material.setAcdm_year(selectedStudent.getMain_acdm_yr());
                        material.setSubject_id(group.getSubjectId());
                        material.setAttachments(item.getAttachments());
                        // Only the exact string "1" maps to true; any other value is stored as
                        // false.
                        material.setIs_deleted(item.getDeleted().equals("1") ? true : false);
                        material.setView(item.getView().equals("1") ? true : false);

                        long send_date = 0, add_date = 0;
                        try {
                            // An empty string and the placeholder dates "0000-00-00" and
                            // "1970-01-01" are stored as 0; other values are parsed in the
                            // device's default time zone.
                            if (item.getSendDate().equals("") || item.getSendDate().equals("0000-00-00") || item.getSendDate().equals("1970-01-01"))
                                send_date = 0;
                            else
                                send_date = format.parse(item.getSendDate()).getTime();

                            // The add date uses the same rule with a time part, so "0000-00-00
                            // 00:00:00" and "1970-01-01 00:00:00" become 0.
                            if (item.getDocumentAddDate().equals("") || item.getDocumentAddDate().equals("0000-00-00 00:00:00") || item.getDocumentAddDate().equals("1970-01-01 00:00:00"))
                                add_date = 0;
                            else
                                add_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getDocumentAddDate()).getTime();

                        } catch (ParseException e) {
                            // If parsing fails, the failing date stays 0, and because the send
                            // date is parsed first, a bad send date also leaves the add date at 0.
                            e.printStackTrace();
                        }
                        material.setSend_date(send_date);
                        material.setAdd_date(add_date);
                        material.setUpdate_date(now);
                        // Materials of a subject that is not stored yet get no parent id here.
                        if (taskList != null)
                            material.setParent_id(taskList.getId());
                        materials.add(material);
                    }

                    subjectMaterial.setDocuments(materials);
                    if (taskList != null) {
                        subjectMaterial.setId(taskList.getId());
                        new MaterialRepository(getActivity()).updateSubject(subjectMaterial);
                    } else
                        new MaterialRepository(getActivity()).insertSubject(subjectMaterial);
                }
                // Shows what is now stored, which includes rows kept from earlier loads as well as
                // the ones just written.
                showSubjects();
            } else {
                // 102: the session is no longer valid and the user has to log in again
                if (((DocumentsResponse) apiResponse.body()).getStatusCode() == 102)
                    showLogoutDialog(((DocumentsResponse) apiResponse.body()).getMessage());
                else {
                    // For any other failed status the message is shown and the stored list is
                    // still displayed.
                    showMessage(materialResponse.getMessage());
                    showSubjects();
                }
            }
        } else {
            // A non-2xx HTTP response shows the network dialog and falls back to stored data.
            showNetworkIssueDialog();
            showSubjects();
        }
    }

    private void onDocumentsError(Throwable throwable) {

        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        // Transport failures fall back to whatever is stored for the student.
        showSubjects();
        throwable.printStackTrace();
    }

    /**
     * Replaces the subjects reference with a fresh repository query for the selected student and
     * builds a new adapter on it, so earlier adapters are not updated.
     */
    public void showSubjects() {
        subjects.clear();
        subjects = new MaterialRepository(getActivity()).getAllSubjects(selectedStudent.getStudentId(), selectedStudent.getStudentClassId(),
                selectedStudent.getStudentSectionId(), selectedStudent.getMain_acdm_yr());
        subjectAdapter = new SubjectMaterialAdapter(getActivity(), subjects);
        subjectList.setAdapter(subjectAdapter);

    }
}
