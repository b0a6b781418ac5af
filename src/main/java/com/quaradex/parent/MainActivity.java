/*
 * Runs the main screen: a header showing titles and the selected student, a navigation drawer, and
 * one container, R.id.container_body, whose fragment changes as the user moves around. Drawer
 * picks, notification intents and onCreate all lead to showPage or showFragment. showPage picks a
 * fragment by matching the page string, ignoring case, against string resources and then against
 * titles taken from the selected student. Detail screens are instead added on top with a
 * back-stack entry, and onBackPressed unwinds them, restoring the header and switching between the
 * back and drawer buttons. The SELECTED_STUDENT preference holds the chosen student and is shared
 * by the dialog, selectStudent, showPage and the notification routing. A DownloadManager receiver,
 * registered between onResume and onPause, opens finished downloads.
 */
package com.quaradex.parent;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseActivity;
import com.quaradex.parent.fcm.AutoStartHelper;
import com.quaradex.parent.fees.ui.FeesHistoryDetailFragment;
import com.quaradex.parent.fees.ui.FeesManagementFragment;
import com.quaradex.parent.fees_module.models.PaymentHistory.HistoryMeta;
import com.quaradex.parent.fragment.FragmentDrawer;
import com.quaradex.parent.fragment.NewsListFragment;
import com.quaradex.parent.fragment.NotificationListFragment;
import com.quaradex.parent.fragment.LeaveApplicationFragment;
import com.quaradex.parent.fragment.OverviewFragment;
import com.quaradex.parent.fragment.AssignmentsFragment;
import com.quaradex.parent.fragment.PtmFeedbackFragment;
import com.quaradex.parent.fragment.ChangePasswordFragment;
import com.quaradex.parent.fragment.WebSurveyFragment;
import com.quaradex.parent.fragment.CircularDetailFragment;
import com.quaradex.parent.fragment.ContactsFragment;
import com.quaradex.parent.fragment.CircularFragment;
import com.quaradex.parent.fragment.ResultFragment;
import com.quaradex.parent.fragment.ClassNoteFragment;
import com.quaradex.parent.fragment.SchoolBusTrackingFragment;
import com.quaradex.parent.fragment.ClinicFragment;
import com.quaradex.parent.fragment.SurveyFragment;
import com.quaradex.parent.fragment.CircularDetailFragment2;
import com.quaradex.parent.fragment.StudentCornerFragment;
import com.quaradex.parent.fragment.CommunicationGroupFragment;
import com.quaradex.parent.fragment.CourseFragment;
import com.quaradex.parent.fragment.StudentProfileFragment;
import com.quaradex.parent.fragment.DocSharingSubFragment;
import com.quaradex.parent.fragment.TimetableFragment;
import com.quaradex.parent.fragment.DocumentSharingFragment;
import com.quaradex.parent.fragment.TeacherListFragment;
import com.quaradex.parent.fragment.DocumentViewFragment;
import com.quaradex.parent.fragment.CircularDetailFragment3;
import com.quaradex.parent.fragment.DynamicLinkWebFragment;
import com.quaradex.parent.fragment.SyllabusFragment;
import com.quaradex.parent.fragment.EventDetailFragment;
import com.quaradex.parent.fragment.CalendarEventFragment;
import com.quaradex.parent.fragment.ExamFragment;
import com.quaradex.parent.fragment.FeedbackFragment;
import com.quaradex.parent.fragment.GalleryAlbumFragment;
import com.quaradex.parent.fragment.TutorialFragment;
import com.quaradex.parent.fragment.LeaveFragment;
import com.quaradex.parent.fragment.LibraryFragment;
import com.quaradex.parent.api.ApiStatusMessage;
import com.quaradex.parent.api.StudentSelection;
import com.quaradex.parent.model.dashboard.DashboardResponse;
import com.quaradex.parent.api.ExamMarksResponse.SubjectMark;
import com.quaradex.parent.pojo.login.DynamicPageItem;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.NDKFiles;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.roomDB.Assignments.AssignmentRepository;
import com.quaradex.parent.roomDB.ClassNote.ClassNoteRepository;
import com.quaradex.parent.roomDB.DashBoard.DashBoard;
import com.quaradex.parent.roomDB.DashBoard.DashboardRepository;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.roomDB.Materials.MaterialRepository;
import com.quaradex.parent.roomDB.Materials.SubjectMaterial;
import com.quaradex.parent.roomDB.StarredCirculars.StarredCircularRepository;
import com.quaradex.parent.roomDB.StudentCorner.StudentCornerRepository;
import com.quaradex.parent.roomDB.circular.CircularRepository;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

/**
 * Implements FragmentDrawer.NavigationListener, so drawer picks arrive as page strings in
 * onNavItemSelected. fileService, subscriptions, showLoadingDialog and the alert, logout and
 * network dialogs used below come from BaseActivity.
 */
public class MainActivity extends BaseActivity implements FragmentDrawer.NavigationListener {
    private ImageView drawerButton, changeDetailButton,backButton,changeStudentButton,addLeaveButton;
    private TextView titleHeader, subTitleHeader,studentName;
    /**
     * Last fragment chosen by showPage, onNewIntent or openStudentCorner. The filter button
     * handler reads it. The open* detail methods and the pops in onBackPressed never change it, so
     * it can name a page that now lies under a detail fragment.
     */
    Fragment currentFragment = null;
    /**
     * Header text saved before a detail is pushed, so onBackPressed can put it back.
     * openFeesDetail saves both fields and openSyllabusDetail saves only the title.
     * openSubjectMaterial stores its material title as previousSubtitle.
     */
    private String previousTitle, previousSubtitle;
    private RelativeLayout mainLayout,backgroundLayout;
    private LinearLayout studentLayout;
    private FrameLayout containerBody;
    private ListView subList;
    /**
     * Rebuilt on every showStudentDialog call; onStudentSelected dismisses whichever instance was
     * built last.
     */
    Dialog studentDialog;
    StudentAdapter studentAdapter;
    TextView studentBranch;
    /**
     * The same list object that MyApp holds. Every index kept in SELECTED_STUDENT,
     * selectedStudentIndex or a notification refers to positions in it.
     */
    List<Student> students;
    ImageView studentPhoto;
    Intent launchIntent;
    private FragmentDrawer navigationDrawer;
    /**
     * Read from SELECTED_STUDENT in onCreate and refreshed only on the PUSH_NOTIF path of
     * onNewIntent. showPage uses it for the change-password subtitle and the survey titles, and
     * logout uses it for its ids. Page matching reads the preference afresh instead, so after
     * onStudentSelected the two can point at different students.
     */
    private int selectedStudentIndex;
    /**
     * The page string that last reached the end of showPage. The dashboard callbacks call showPage
     * with it again, so the page is rebuilt after a student switch.
     */
    String currentPageTitle;
    ImageView switchStudentButton;
    /**
     * Built once in onCreate for ACTION_DOWNLOAD_COMPLETE and reused each time onResume registers
     * downloadReceiver.
     */
    IntentFilter downloadIntentFilter;
    /**
     * Set by the add-leave button. The LeaveApplicationFragment branch of onBackPressed reads and
     * clears it, choosing between the leave-management header with its add button and the
     * attendance header.
     */
    boolean fromLeaveFlow = false;
    boolean pendingFlag = false;

    /**
     * Saves the instance-ID token under FCM_TOKEN. The logout request reads that same key when it
     * is sent.
     */
    private void onNewToken(InstanceIdResult token) {
        Log.e("MainActivity", "newToken : " + token.getToken());
        PrefsUtil.setStringIfChanged("FCM_TOKEN", token.getToken(), this);
    }

    /**
     * Click handler for the student dialog. The list position indexes students directly, so the
     * adapter must show this same list in the same order. The academic year is saved before
     * loadDashboard runs because the dashboard request reads ACDM_YEAR from preferences. Then
     * loadDashboard chooses between the cached row and a network fetch.
     */
    private void onStudentSelected(AdapterView parent, View view, int position, long id) {
        PrefsUtil.setInt("SELECTED_STUDENT", position, this);
        PrefsUtil.setStringIfChanged("ACDM_YEAR", students.get(position).getMain_acdm_yr(), this);
        Student student = students.get(position);
        this.studentName.setText(student.getFullName());
        this.studentBranch.setText(String.format("%s, %s - %s", student.getStudentRegisterNo(), student.getClassTitle(), student.getSectionTitle()));
        this.studentDialog.dismiss();
        this.loadDashboard(position);
    }

    /**
     * Looks up the single DownloadManager row for downloadId. Only a row whose status is
     * STATUS_SUCCESSFUL and which has a local URI is opened. Any other outcome is only logged, and
     * the receiver shows its toast either way.
     */
    private void handleDownloadComplete(Context mContext, long downloadId) {
        int status, fileUriIdx, fileTypeIdx;
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        String fileUri, fileType;
        // moveToFirst is false when no row has this id, which happens when the receiver fell back
        // to id 0 or the download entry no longer exists.
        if (cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            fileUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
            fileTypeIdx = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE);
            fileUri = cursor.getString(fileUriIdx);
            fileType = cursor.getString(fileTypeIdx);
            // A successful status with a null local URI is handled like a download that has not
            // finished.
            if (status == DownloadManager.STATUS_SUCCESSFUL && fileUri != null) {
                openDownloadedFile(mContext, Uri.parse(fileUri), fileType);
            } else {
                Log.d("Not Download Yet", "");
            }
        } else {
            Log.d("Cursor Empty", "");
        }
        // Closed after both branches, including the empty-cursor one, so the query never leaves
        // the cursor open.
        cursor.close();
    }

    /**
     * Opens the file with ACTION_VIEW using the MIME type from DownloadManager. A file-scheme URI
     * is first wrapped by FileProvider, because handing a raw file URI to another app throws
     * FileUriExposedException from API 24. When no installed app can handle the type, the
     * ActivityNotFoundException is caught and a toast is shown.
     */
    private void openDownloadedFile(Context mContext, Uri uriFile, String fileType) {
        Uri fileUri;
        if (uriFile != null) {
            // Only file-scheme URIs are converted; a URI with any other scheme, such as content,
            // goes to the viewer unchanged.
            if ("file".equals(uriFile.getScheme())) {
                // The authority string must match the FileProvider declared for the app, and the
                // file must lie under one of its configured paths. Otherwise getUriForFile throws
                // IllegalArgumentException.
                fileUri = FileProvider.getUriForFile(mContext, "com.quaradex.parent.provider", new File(uriFile.getPath()));
            } else {
                Log.d("Not Equals :: ", "Null");
                fileUri = uriFile;
            }
            Intent openIntent = new Intent(Intent.ACTION_VIEW);
            openIntent.setDataAndType(fileUri, fileType);
            // Grants the receiving app temporary read access to the content URI. setFlags replaces
            // any flags already on the intent rather than adding to them.
            openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                mContext.startActivity(openIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "File Not Open", Toast.LENGTH_LONG).show();
            }
        } else {
            Log.d("Attachment URI :: ", "Null");
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so only completions that arrive while
     * the activity is in the foreground are handled. Each broadcast shows the Download Complete
     * toast after handleDownloadComplete returns, even when nothing could be opened.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 0 is the fallback when the broadcast carries no EXTRA_DOWNLOAD_ID.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            handleDownloadComplete(context, downloadId);
            Toast.makeText(MainActivity.this, "Download Complete", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Tags crash reports with the first student in the list, whatever student is selected, and
     * does nothing when the list is null or empty. It is called once, at the end of onCreate. The
     * user id is the student's civil number and the custom keys hold the name and register number.
     */
    private void setCrashlyticsUser() {
        if (students != null && students.size() > 0) {
            FirebaseCrashlytics.getInstance().setCustomKey("user_type", "Student");
            FirebaseCrashlytics.getInstance().setCustomKey("user_name", students.get(0).getFullName());
            FirebaseCrashlytics.getInstance().setCustomKey("student_id", students.get(0).getStudentRegisterNo());
            FirebaseCrashlytics.getInstance().setUserId(students.get(0).getStudentCivilNumber());

        }
    }

    /**
     * Builds a fresh untitled dialog on every call, closable by back or by tapping outside it. The
     * list is bound to the current studentAdapter, which refreshStudentList replaces. A tap goes
     * to onStudentSelected, which also dismisses this dialog through the studentDialog field.
     */
    private void showStudentDialog() {
        this.studentDialog = new Dialog(this);
        this.studentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.studentDialog.setCancelable(true);
        this.studentDialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.stud_list_alert, null);
        this.studentDialog.setContentView(dialogView);
        TextView title = dialogView.findViewById(R.id.title);
        ListView studList = dialogView.findViewById(R.id.studList);
        title.setText(getString(R.string.dashboard_select_student));
        studList.setAdapter(studentAdapter);
        studList.setOnItemClickListener((parent, view, position, id) -> onStudentSelected(parent, view, position, id));
        this.studentDialog.show();
    }

    private void requestPermissions() {
        // Requests location and storage permissions on API 23 to 28.
        boolean permissionDenied;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // True as soon as any one of the four checks returns something other than
            // PERMISSION_GRANTED; the || chain stops at the first denied permission.
            permissionDenied = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED;
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionDenied) {
                // One request covers all four permissions, including any already granted. The
                // outcome arrives in onRequestPermissionsResult under request code 102.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
            }
        }
    }

    /**
     * Removes every notification this app has posted. Called when a signed-out user is sent to
     * login from onNewIntent, and after a logout the server confirmed.
     */
    private void cancelNotifications() {
        NotificationManagerCompat.from(this).cancelAll();
    }

    /**
     * Runs asynchronously and attaches only a success listener, so on failure the stored FCM_TOKEN
     * keeps its earlier value.
     */
    private void fetchFcmToken() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        instanceId.getInstanceId().addOnSuccessListener(result -> onNewToken(result));
    }

    /**
     * Callback for the request made in loadDashboard; index is the student position captured when
     * the request started. A true status builds a DashBoard row from the body and stores it under
     * the student id. Status code 102 shows the logout dialog with the server message, and a
     * non-2xx HTTP response shows the no-connection alert. Every outcome then toggles the drawer
     * and reshows currentPageTitle, the same ending the cached path in loadDashboard has.
     */
    private void onDashboardLoaded(int index, Response<DashboardResponse> response) {
        System.out.println(response);
        showLoadingDialog(false);
        DashBoard dashBoard;
        if (response.isSuccessful()) {
            if (response.body().getStatus()) {
                dashBoard = new DashBoard();
                dashBoard.setStudent_id(students.get(index).getStudentId());
                dashBoard.setFees(response.body().getFees());
                dashBoard.setDashTransport(response.body().getTransport());
                dashBoard.setAttendance(response.body().getAttendance());
                dashBoard.setNotifications(response.body().getNotifications());
                dashBoard.setMaterials(response.body().getMaterials());
                dashBoard.setCircularnotification(response.body().getCircularCount());
                dashBoard.setPre_message_counter(response.body().getPreMessageCounter());
                // The update time is stamped locally in epoch milliseconds when the response
                // arrives, not taken from the server.
                dashBoard.setUpdated_date(Calendar.getInstance().getTimeInMillis());
                dashBoard.setAssignment_info(response.body().getAssignmentInfo());
                // The row is looked up again by student id, so a repeated fetch for one student
                // updates its row instead of adding a second one.
                DashBoard dashboardData = new DashboardRepository(this).getTask(students.get(index).getStudentId());
                if (dashboardData == null) {
                    new DashboardRepository(this).insertTask(dashBoard);
                } else {
                    // Copying the stored primary key onto the new object makes updateTask
                    // overwrite that row. The empty callback means nothing follows the update.
                    dashBoard.setId(dashboardData.getId());
                    new DashboardRepository(this).updateTask(dashBoard, () -> {

                    });
                }
            } else if (response.body().getStatusCode() == 102) {
                // Reached only when the status is false and the status code is 102; other false
                // responses are just logged.
                showLogoutDialog(response.body().getMessage());
            } else {
                Log.d("MainActivity", "Dashboard Call False : " + response.body().getMessage());
            }
        } else {
            showAlertDialog(getString(R.string.no_internet_connection));
        }
        // Runs after success, server refusal and HTTP failure alike, so the page is rebuilt for
        // whatever index is now stored in SELECTED_STUDENT.
        navigationDrawer.toggleDrawer();
        showPage(currentPageTitle);
    }

    /**
     * Failure path for the request itself, such as no connection. It hides the loader and ends
     * like onDashboardLoaded but writes no row, so the next switch to this student tries the
     * network again.
     */
    private void onDashboardError(Throwable error) {
        error.printStackTrace();
        showLoadingDialog(false);
        navigationDrawer.toggleDrawer();
        showPage(currentPageTitle);
    }

    /**
     * Pushes FeesHistoryDetailFragment over the current page with a back-stack entry, whereas
     * showPage replaces the page. Both header texts are saved so the FeesHistoryDetailFragment
     * branch of onBackPressed can restore them. The studentId argument goes under the
     * selected_year key and gateway_id under admn_no, so the fragment must read them by those
     * keys.
     */
    public void openFeesDetail(String title, HistoryMeta historyMeta, String studentId, String gateway_id) {
        changeDetailButton.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        FeesHistoryDetailFragment fragment = new FeesHistoryDetailFragment();
        Bundle args = new Bundle();
        // historyMeta is passed as Gson JSON, so the fragment has to parse it back into a matching
        // type.
        args.putString("detail", new com.google.gson.Gson().toJson(historyMeta));
        args.putString("selected_year", studentId);
        args.putString("admn_no", gateway_id);
        fragment.setArguments(args);
        // add, not replace, keeps the fees page alive under the detail. The single popBackStack in
        // onBackPressed removes only the detail.
        fragmentTransaction.add(R.id.container_body, fragment, FeesHistoryDetailFragment.class.toString());
        fragmentTransaction.addToBackStack("FeesHistoryDetailNewFragment");
        fragmentTransaction.commit();
        backButton.setVisibility(View.VISIBLE);
        drawerButton.setVisibility(View.GONE);
        previousTitle = titleHeader.getText().toString();
        previousSubtitle = subTitleHeader.getText().toString();
        setTitles(title, "");
    }


    /**
     * Pushes DocSharingSubFragment with the subject serialised to JSON under SUBJECT. The title
     * becomes the header subtitle and is kept in previousSubtitle, which the DocumentViewFragment
     * branch of onBackPressed restores. Any exception is only printed, so a failure before
     * setTitles leaves the header unchanged.
     */
    public void openSubjectMaterial(String title, SubjectMaterial subject) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            Bundle args = new Bundle();
            com.google.gson.Gson json = new com.google.gson.Gson();
            String data = json.toJson(subject);
            args.putString("SUBJECT", data);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            DocSharingSubFragment fragment = new DocSharingSubFragment();
            fragment.setArguments(args);
            // Tagged with the fragment's class string, as each detail fragment is. onBackPressed
            // finds the detail by container id, not by this tag.
            fragmentTransaction.add(R.id.container_body, fragment, fragment.getClass().toString());
            fragmentTransaction.addToBackStack("DocSharingSubFragment");
            fragmentTransaction.commit();
            backButton.setVisibility(View.VISIBLE);
            drawerButton.setVisibility(View.GONE);
            previousSubtitle = title;
            setTitles(getString(R.string.nav_item_doc_sharing), title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pushes ResultFragment with the marks as a parcelable list under data, so SubjectMark must be
     * Parcelable. No title is saved: the ResultFragment branch of onBackPressed always returns to
     * the exam title with an empty subtitle.
     */
    public void openResults(String title, ArrayList<SubjectMark> data) {
        FragmentManager fm = getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", data);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        fragmentTransaction.add(R.id.container_body, fragment, ResultFragment.class.toString());
        fragmentTransaction.addToBackStack("ResultFragment");
        fragmentTransaction.commit();
        backButton.setVisibility(View.VISIBLE);
        drawerButton.setVisibility(View.GONE);
        setTitles(title, "");
    }

    /**
     * Shows the details string in CircularDetailFragment3 over the current page. Only
     * previousTitle is saved. The matching branch in onBackPressed restores it with an empty
     * subtitle and leaves the back and drawer buttons as they are.
     */
    public void openSyllabusDetail(String title, String details) {
        changeDetailButton.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        CircularDetailFragment3 fragment = new CircularDetailFragment3();
        Bundle exData = new Bundle();
        exData.putString("detail", details);
        fragment.setArguments(exData);
        fragmentTransaction.add(R.id.container_body, fragment, CircularDetailFragment3.class.toString());
        fragmentTransaction.addToBackStack("SyllabusDetailFragment");
        fragmentTransaction.commit();
        backButton.setVisibility(View.VISIBLE);
        drawerButton.setVisibility(View.GONE);
        previousTitle = titleHeader.getText().toString();
        setTitles(title, "");
    }

    /**
     * Replaces the adapter with a new one over the current students list. The next
     * showStudentDialog binds it; a dialog already showing keeps the adapter it was given.
     */
    public void refreshStudentList() {
        studentAdapter = new StudentAdapter(this, students);
        studentAdapter.notifyDataSetChanged();
    }

    public void setTitles(String title, String subTitle) {
        this.titleHeader.setText(title);
        this.subTitleHeader.setText(subTitle);
    }

    /**
     * The photo URL is the base URL, then api/dl/s/, then photo, so a base B and photo p.jpg load
     * B followed by api/dl/s/p.jpg. Glide shows contactimg while loading and on error, scales with
     * CenterInside, and caches the transformed image on disk.
     */
    public void showStudentHeader(String name, String branch, String photo) {
        this.studentName.setText(name);
        this.studentBranch.setText(branch);
        String baseUrl = NDKFiles.getBaseUrl();
        String studentPhotoUrl = baseUrl + "api/dl/s/";
        com.bumptech.glide.Glide.with(this).load(studentPhotoUrl + photo).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.contactimg).error(R.drawable.contactimg).transform(new CenterInside()).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(this.studentPhoto);
    }

    /**
     * Top-level swap: replaces the container content without a back-stack entry, so back on the
     * new page reaches the fallback branch of onBackPressed. commitAllowingStateLoss lets this run
     * from onNewIntent or network callbacks after state was saved, at the cost that the change can
     * be lost if the activity is recreated.
     */
    public void showFragment(Fragment fragment, String title, String subtitle) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container_body, fragment);
        fragmentTransaction.commitAllowingStateLoss();
        this.setTitles(title, subtitle);
        Log.d("Total Fragment Stack ::", String.valueOf(getSupportFragmentManager().getBackStackEntryCount()));
    }

    /**
     * Never calls super, so back does not finish the activity. With the initial-password lock off,
     * the fragment on top of container_body picks a branch. Most detail branches pop one
     * back-stack entry and set a header; DocSharingSubFragment may only close its filter panel.
     * Every top-level page, and any fragment not listed, toggles the navigation drawer instead.
     */
    @Override
    public void onBackPressed() {
        // The case-insensitive match of USERNAME and USERPASS is the same test showPage applies,
        // so both agree on when the lock is on.
        if (PrefsUtil.getString2("USERNAME", "", this).equalsIgnoreCase(PrefsUtil.getString2("USERPASS", "", this))) {
            // Users still on their initial password stay on the change-password page.
            showPage(getString(R.string.nav_item_change_pass));
        } else {
            // findFragmentById returns the fragment added last to the container, so a pushed
            // detail is checked rather than the page beneath it.
            Fragment frag = getSupportFragmentManager().findFragmentById(R.id.container_body);
            if (frag instanceof LeaveApplicationFragment) {
                getSupportFragmentManager().popBackStack();
                // Set only by the add-leave button, which is shown on the leave-management page.
                // When it is clear, the attendance header is used instead, and the add button
                // stays hidden.
                if (fromLeaveFlow) {
                    fromLeaveFlow = false;
                    setTitles(getString(R.string.nav_item_leave_mgmt),"");
                    addLeaveButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    drawerButton.setVisibility(View.VISIBLE);

                } else {
                    setTitles(getString(R.string.nav_item_attendance),"");
                    backButton.setVisibility(View.GONE);
                    drawerButton.setVisibility(View.VISIBLE);
                }
            } else if (frag instanceof DocumentViewFragment) {
                getSupportFragmentManager().popBackStack();
                // When AppHelper.initialized is set, it is cleared and the plain document-sharing
                // header returns with the drawer button. Otherwise the back button stays and
                // previousSubtitle, last set by openSubjectMaterial, comes back as the subtitle.
                if (AppHelper.initialized) {
                    AppHelper.initialized = false;
                    backButton.setVisibility(View.GONE);
                    drawerButton.setVisibility(View.VISIBLE);
                    setTitles(getString(R.string.nav_item_doc_sharing), "");
                } else {
                    setTitles(getString(R.string.nav_item_doc_sharing), previousSubtitle);
                }

            } else if (frag instanceof ResultFragment) {
                getSupportFragmentManager().popBackStack();
                setTitles(getString(R.string.nav_item_exam), "");
                backButton.setVisibility(View.GONE);
                drawerButton.setVisibility(View.VISIBLE);
            } else if (frag instanceof FeesHistoryDetailFragment) {
                getSupportFragmentManager().popBackStack();
                setTitles(previousTitle, previousSubtitle);
                backButton.setVisibility(View.GONE);
                drawerButton.setVisibility(View.VISIBLE);
            } else if (frag instanceof DocSharingSubFragment) {
                DocSharingSubFragment docFrag = (DocSharingSubFragment) frag;
                // Reads the fragment's public filterLayout: an open filter panel is closed first,
                // and only the next back press pops the fragment.
                if (docFrag.filterLayout.getVisibility() == View.VISIBLE) {
                    docFrag.filterLayout.setVisibility(View.GONE);
                } else {
                    drawerButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    getSupportFragmentManager().popBackStack();
                    setTitles(getString(R.string.nav_item_doc_sharing), "");
                }
            } else if (frag instanceof EventDetailFragment) {
                getSupportFragmentManager().popBackStack();
                setTitles(previousTitle, "");
                backButton.setVisibility(View.GONE);
                drawerButton.setVisibility(View.VISIBLE);
            } else if (frag instanceof SyllabusFragment) {
                getSupportFragmentManager().popBackStack();
                setTitles(getString(R.string.nav_item_syllabus), "View syllabuses of subjects");
                backButton.setVisibility(View.GONE);
                drawerButton.setVisibility(View.VISIBLE);
            } else if (frag instanceof CircularDetailFragment) {
                getSupportFragmentManager().popBackStack();
                setTitles(previousTitle, "");
                backButton.setVisibility(View.GONE);
                drawerButton.setVisibility(View.VISIBLE);
            } else if (frag instanceof CircularDetailFragment3) {
                getSupportFragmentManager().popBackStack();
                setTitles(previousTitle, "");
            } else if (frag instanceof CircularDetailFragment2) {
                getSupportFragmentManager().popBackStack();
                setTitles(previousTitle, "");
                backButton.setVisibility(View.GONE);
                drawerButton.setVisibility(View.VISIBLE);
            } else {
                // Fallback for every top-level page shown by showFragment and for any fragment
                // type not listed above.
                navigationDrawer.toggleDrawer();
            }
        }
    }

    /**
     * Order matters here. The parent detail and students are restored before anything indexes
     * students, and the views and drawer are bound before showPage touches them. The overview is
     * shown before the launch intent is routed, so a notification target replaces it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        makeStatusBarTransparent(getWindow());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When the application object has no parent detail, it is rebuilt from the JSON saved
        // under PARENT_DETAIL and its students list is copied into MyApp.
        if (MyApp.getInstance().getParentDetail() == null) {
            com.google.gson.Gson json = new com.google.gson.Gson();
            MyApp.getInstance().setParentDetail(json.fromJson(PrefsUtil.getString2("PARENT_DETAIL", "", this), ParentDetail.class));
            MyApp.getInstance().setStudents(MyApp.getInstance().getParentDetail().getStudents());
        }
        // Read once here. The preference changes on later switches, but only the PUSH_NOTIF path
        // copies it back into this field.
        selectedStudentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, this);
        // From here on, students is MyApp's list itself, so both share every later change to it.
        students = MyApp.getInstance().getStudents();
        fetchFcmToken();

        studentAdapter = new StudentAdapter(this, students);
        studentLayout = findViewById(R.id.studLayout);
        studentName = findViewById(R.id.studentName);
        studentPhoto = findViewById(R.id.imgStudentPhoto);
        studentBranch = findViewById(R.id.studentBranchName);
        changeStudentButton = findViewById(R.id.changeStud);
        switchStudentButton = findViewById(R.id.switchStudent);
        backButton = findViewById(R.id.backButton);
        changeDetailButton = findViewById(R.id.changeDetail);
        addLeaveButton = findViewById(R.id.addLeave);
        containerBody = findViewById(R.id.container_body);
        mainLayout = findViewById(R.id.mainLay);
        drawerButton = findViewById(R.id.drawerButton);
        titleHeader = findViewById(R.id.titleHeader);
        subTitleHeader = findViewById(R.id.subTitleHeader);
        backgroundLayout = findViewById(R.id.bgBack);
        subList = findViewById(R.id.subList);
        // Looked up only after setContentView. setupDrawer links the drawer to the DrawerLayout,
        // the drawer button and the main layout, and the listener routes picks to
        // onNavItemSelected.
        navigationDrawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        navigationDrawer.setupDrawer(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), drawerButton, mainLayout);
        navigationDrawer.setNavigationListener(this);

        // Filter button handler. It acts only while currentFragment is an AssignmentsFragment,
        // filling the overlay list with subject names and showing the overlay. On any other page
        // the click does nothing.
        changeDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentFragment != null && currentFragment instanceof AssignmentsFragment) {
                    // AppHelper.cachedNames is a static array; while it is null there is nothing
                    // to list, and a No Data Found alert is shown instead.
                    if (AppHelper.cachedNames != null) {
                        backgroundLayout.setVisibility(View.VISIBLE);
                        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(MainActivity.this, R.layout.filter_subject_list_row, AppHelper.cachedNames);
                        subList.setAdapter(arrayAdapter);
                        subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Checked again at tap time. The tapped position indexes
                                // cachedNames directly, and the name is passed with the value 1 to
                                // filterAssignments before the overlay closes.
                                if (currentFragment instanceof AssignmentsFragment) {
                                    ((AssignmentsFragment) currentFragment).filterAssignments(AppHelper.cachedNames[i], 1);
                                    backgroundLayout.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        showAlertDialog("No Data Found");
                    }

                }

            }
        });
        // Pushes LeaveApplicationFragment with a null list under data and from set to 0, then
        // hides the button. fromLeaveFlow makes back return to the leave-management header and
        // show the button again.
        addLeaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromLeaveFlow = true;
                FragmentManager fm = getSupportFragmentManager();
                Bundle args = new Bundle();
                args.putParcelableArrayList("data", null);
                args.putInt("from", 0);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                LeaveApplicationFragment fragment = new LeaveApplicationFragment();
                fragment.setArguments(args);
                fragmentTransaction.add(R.id.container_body, fragment, LeaveApplicationFragment.class.toString());
                fragmentTransaction.addToBackStack("ApplyForLeaveFregment");
                fragmentTransaction.commit();
                backButton.setVisibility(View.VISIBLE);
                drawerButton.setVisibility(View.GONE);
                setTitles(getString(R.string.leave_apply_for_leave), "");
                addLeaveButton.setVisibility(View.GONE);


            }
        });
        // Close control of the subject filter overlay; it only hides the overlay and leaves any
        // filter already applied.
        findViewById(R.id.closeMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundLayout.setVisibility(View.GONE);
            }
        });
        // The header back button takes the same path as the system back key, including the
        // initial-password lock.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        changeStudentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStudentDialog();
            }
        });
        // The overview is the first page, shown before the launch intent is routed, so a plain
        // launcher start lands on it.
        currentPageTitle = getString(R.string.nav_item_student_overview);
        AppHelper.pendingPageTitle = getString(R.string.nav_item_student_overview);
        showPage(currentPageTitle);
        refreshStudentList();
        // Created here but registered only in onResume, which always runs after onCreate.
        downloadIntentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // requesting permissions
        requestPermissions();
        // onNewIntent is called directly, so a cold start from a notification goes through the
        // same routing as an intent delivered to a running activity.
        launchIntent = getIntent();
        if (launchIntent != null) {
            onNewIntent(launchIntent);
        }

        // auto start logic
        if (!getApplicationContext().getSharedPreferences("AutoStartPermission", Context.MODE_PRIVATE).getBoolean("is_auto_start_asked", false)) {
            // Shown on each launch until is_auto_start_asked is true in the AutoStartPermission
            // preferences. showAutoStartPrompt stores true only for an unknown brand or after the
            // user confirms, so Not now means the prompt comes back on the next launch.
            showAutoStartPrompt();
        }

        // The button starts hidden. Its handler toggles the drawer and opens
        // SelectLanguageActivity with isBackPressAllowed set to true.
        switchStudentButton.setVisibility(View.GONE);

        switchStudentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                navigationDrawer.toggleDrawer();
                startActivity(new Intent(MainActivity.this, SelectLanguageActivity.class).putExtra("isBackPressAllowed", true));

            }
        });
        setCrashlyticsUser();
    }

    /**
     * Routes intents that carry extras; an intent without extras changes nothing. A
     * selected_student_id extra switches student and opens communications. Otherwise an optional
     * PUSH_NOTIF StudentSelection switches student and the type extra picks the page. Known types
     * go to showPage, or to a fragment shown directly with isFromNotification set. Unknown types
     * fall back to AppHelper.pendingPageTitle, and a missing type or any exception shows the
     * overview.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("string", "string1");
        if (intent != null && intent.getExtras() != null) {
            // Checked before any routing, so no page is built for a signed-out session. finish
            // only marks the activity to close: when called from onCreate, the steps after this
            // call in onCreate still run.
            if (!PrefsUtil.getBoolean2("IS_LOGIN", false, this)) {
                cancelNotifications();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            Log.e("string", "string2");
            if (intent != null && intent.getExtras() != null) {
                if (intent.getExtras().containsKey("selected_student_id")) {
                    String erpId = intent.getExtras().getString("selected_student_id");
                    Log.d("MainActivity", "onCreate() called with: getIntent().getExtras() = [" + erpId + "]");

                    // The search starts from the stored index, so an id that matches no register
                    // number keeps the current student. With register numbers A1 and B2 and erpId
                    // b2, the case-insensitive match stops at i = 1.
                    int studIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, this);
                    for (int i = 0; i < students.size(); i++) {
                        if (students.get(i).getStudentRegisterNo().equalsIgnoreCase(erpId)) {
                            studIndex = i;
                            break;
                        }
                    }
                    // Only the preference changes on this path. The header, selectedStudentIndex
                    // and the dashboard keep their values, while showPage reads the new index when
                    // it matches pages.
                    PrefsUtil.setInt("SELECTED_STUDENT", studIndex, this);
                    AppHelper.pendingPageTitle = getString(R.string.nav_item_communications);
                    showPage(getString(R.string.nav_item_communications));
                } else {
                    String type = intent.getExtras().getString("type");
                    if (intent.hasExtra("PUSH_NOTIF")) {
                        // The extra is read as a Serializable StudentSelection. Its index is
                        // stored and copied into selectedStudentIndex, and selectStudent updates
                        // the header. selectStudent stores the index again, clamped to the last
                        // student.
                        StudentSelection studentSelection = (StudentSelection) intent.getSerializableExtra("PUSH_NOTIF");
                        PrefsUtil.setInt("SELECTED_STUDENT", studentSelection.getStudentIndex(), this);
                        selectedStudentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, this);
                        selectStudent(studentSelection.getStudentIndex());
                    }
                    try {
                        if (type != null) {
                            Log.e("string", "string3");
                            // Types that need notification-only arguments create their fragment
                            // here and use showFragment directly. Those paths do not update
                            // currentPageTitle, so a later dashboard reload returns to the page
                            // shown before the notification.
                            if (type.equalsIgnoreCase("dynamic_notice")) {
                                String url = intent.getExtras().getString("dynamicLinkUrl");
                                String title = intent.getExtras().getString("dynamicLinkTitle");
                                // The page is built from the notification's own URL and title, not
                                // looked up in the student's dynamic_pages list as showPage does.
                                DynamicPageItem dynamicPage = new DynamicPageItem(true, title, url);
                                currentFragment = new DynamicLinkWebFragment();
                                Bundle args = new Bundle();
                                args.putSerializable("dynamicLink", dynamicPage);
                                currentFragment.setArguments(args);
                                AppHelper.pendingPageTitle = title;
                                // Not added to the back stack, so back on this page toggles the
                                // drawer like any top-level page.
                                showFragment(currentFragment, title, "");
                            } else if (type.equalsIgnoreCase("circulars")) {
                                Bundle args = new Bundle();
                                args.putBoolean("isFromNotification", true);
                                currentFragment = new CircularFragment();
                                currentFragment.setArguments(args);
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_circulars);
                                showFragment(currentFragment, getString(R.string.nav_item_circulars), "");

                            } else if (type.equalsIgnoreCase("notification") || type.equalsIgnoreCase("notifications")) {
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_noti_alerts);
                                showPage(getString(R.string.nav_item_noti_alerts));
                            } else if (type.equalsIgnoreCase("assignments")) {
                                Bundle args = new Bundle();
                                args.putBoolean("isFromNotification", true);
                                // Made visible here because showFragment, unlike showPage, does
                                // not manage the filter button.
                                changeDetailButton.setVisibility(View.VISIBLE);
                                currentFragment = new AssignmentsFragment();
                                currentFragment.setArguments(args);
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_assignment);
                                showFragment(currentFragment, getString(R.string.nav_item_assignment), "");
                            } else if (type.equalsIgnoreCase("documents")) {
                                Bundle args = new Bundle();
                                args.putBoolean("isFromNotification", true);
                                currentFragment = new DocumentSharingFragment();
                                currentFragment.setArguments(args);
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_doc_sharing);
                                showFragment(currentFragment, getString(R.string.nav_item_doc_sharing), "");
                            } else if (type.equalsIgnoreCase("attendance")) {
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_attendance);
                                showPage(getString(R.string.nav_item_attendance));
                            } else if (type.equalsIgnoreCase("photo-gallery")) {
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_gallery);
                                showPage(getString(R.string.nav_item_gallery));
                            } else if (type.equalsIgnoreCase("news")) {
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_news);
                                showPage(getString(R.string.nav_item_news));
                            } else if (type.equalsIgnoreCase("publish-grade")) {
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_grade);
                                showPage(getString(R.string.nav_item_grade));
                            } else if (type.equalsIgnoreCase("class-notes") || type.equalsIgnoreCase("class-note")) {
                                Bundle args = new Bundle();
                                args.putBoolean("isFromNotification", true);
                                changeDetailButton.setVisibility(View.VISIBLE);
                                currentFragment = new ClassNoteFragment();
                                currentFragment.setArguments(args);
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_class_note);
                                showFragment(currentFragment, getString(R.string.nav_item_class_note), "");
                            } else if (type.equalsIgnoreCase("calender-events")) {
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_events);
                                showPage(getString(R.string.nav_item_events));
                            } else if (type.equalsIgnoreCase("student-corner")
                                    || type.equalsIgnoreCase("student-corner-ds")
                                    || type.equalsIgnoreCase("student-corner-pqp")
                                    || type.equalsIgnoreCase("student-corner-qpwk")
                                    || type.equalsIgnoreCase("student-corner-qp")) {
                                openStudentCorner(type);
                            } else if (type.equalsIgnoreCase("communication")
                                    || type.equalsIgnoreCase("communications")) {
                                AppHelper.pendingPageTitle = getString(R.string.nav_item_communications);
                                showPage(getString(R.string.nav_item_communications));
                            } else {
                                // Falls back to the last value stored in
                                // AppHelper.pendingPageTitle. After any showPage call that is the
                                // overview item. After a showFragment branch above it is that
                                // branch's title, so an unknown type can reopen, say, the
                                // circulars page.
                                showPage(AppHelper.pendingPageTitle);
                            }
                        } else {
                            AppHelper.pendingPageTitle = getString(R.string.nav_item_student_overview);
                            showPage(getString(R.string.nav_item_student_overview));
                        }
                    } catch (Exception e) {
                        // Any exception thrown while routing, including from the fragment
                        // branches, ends on the overview, and the stack trace is printed.
                        AppHelper.pendingPageTitle = getString(R.string.nav_item_student_overview);
                        showPage(getString(R.string.nav_item_student_overview));
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Balanced with registerReceiver in onResume. Unregistering a receiver that is not registered
     * throws IllegalArgumentException, so the two calls must stay paired.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(downloadReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102 && grantResults.length == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(downloadReceiver, downloadIntentFilter);
    }

    /**
     * Drawer callback. The item string is the same page key showPage matches, so a drawer label
     * must equal a string resource or one of the selected student's titles.
     */
    @Override
    public void onNavItemSelected(String item) {
        showPage(item);
    }

    /**
     * An index past the end is clamped to the last student: 5 with three students becomes 2. It
     * stores the index and academic year and updates the name and branch lines. Unlike
     * onStudentSelected, it neither reloads the dashboard nor changes the photo.
     */
    public void selectStudent(int studentIndex) {
        if (studentIndex >= students.size()) {
            studentIndex = students.size() - 1;
        }
        PrefsUtil.setInt("SELECTED_STUDENT", studentIndex, this);
        Student student = students.get(studentIndex);
        PrefsUtil.setStringIfChanged("ACDM_YEAR", students.get(studentIndex).getMain_acdm_yr(), this);
        studentName.setText(student.getFullName());
        // The branch line reads register number, a comma, the class title, a dash, then the
        // section title, for example R12, Grade 5 - A.
        studentBranch.setText(String.format("%s, %s - %s", student.getStudentRegisterNo(), student.getClassTitle(), student.getSectionTitle()));

    }

    /**
     * When AutoStartHelper reports the brand as unknown, the question is recorded as asked and
     * nothing is shown. Every case in the switch, the default included, builds the same message
     * from auto_start_message and the app name. Confirm opens the settings and records the flag;
     * cancel records nothing, so the prompt can return.
     */
    protected void showAutoStartPrompt() {

        String manufacturer = AutoStartHelper.getInstance().getAutoStartBrand(this);
        if (manufacturer.equalsIgnoreCase("unknown")) {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("AutoStartPermission", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_auto_start_asked", true);
            // commit writes to disk synchronously on the calling thread before returning, unlike
            // apply.
            editor.commit();
            return;
        }
        String message = "";
        switch (manufacturer) {
            case "xiaomi":
                message = String.format(getString(R.string.auto_start_message), getString(R.string.app_name));
                break;
            case "letv":
                message = String.format(getString(R.string.auto_start_message), getString(R.string.app_name));
                break;
            case "oppo":
                message = String.format(getString(R.string.auto_start_message), getString(R.string.app_name));
                break;
            case "vivo":
                message = String.format(getString(R.string.auto_start_message), getString(R.string.app_name));
                break;
            case "honor":
                message = String.format(getString(R.string.auto_start_message), getString(R.string.app_name));
                break;
            default:
                message = String.format(getString(R.string.auto_start_message), getString(R.string.app_name));
                break;
        }
        if (!TextUtils.isEmpty(message)) {
            AutoStartHelper.getInstance().showPermissionDialog(this, getString(R.string.app_name), message, getString(R.string.button_settings), getString(R.string.button_not_now), new AutoStartHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    AutoStartHelper.getInstance().openAutoStartSettings(MainActivity.this);
                    SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("AutoStartPermission", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("is_auto_start_asked", true);
                    editor.commit();

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * Cache first: when a Room row exists for the student, no request is made, so a student switch
     * never refreshes a cached dashboard. Otherwise the loader is shown and the request sends the
     * student id, school id, android, the app version and ACDM_YEAR. The subscription goes into
     * subscriptions, which the base activity holds.
     */
    public void loadDashboard(int index) {
        DashBoard dashboardData = new DashboardRepository(this).getTask(students.get(index).getStudentId());
        if (dashboardData != null) {
            navigationDrawer.toggleDrawer();
            showPage(currentPageTitle);
        } else {
            showLoadingDialog(true);
            Log.d("MainActivity", "Student ID In Dashboard Api : " + students.get(index).getStudentId());
            Log.d("MainActivity", "School ID In Dashboard Api : " + students.get(index).getStudentSchoolId());
            // index is captured by both lambdas, so onDashboardLoaded writes the row for the
            // student chosen when the request started.
            Subscription subscription = RxRequestHelper.executeRequest(fileService.getStudentsDashboard(students.get(index).getStudentId(), students.get(index).getStudentSchoolId(), "android", AppHelper.getVersionName(this), PrefsUtil.getString2("ACDM_YEAR", "", this)), response -> onDashboardLoaded(index, response), error -> onDashboardError(error));
            subscriptions.add(subscription);
        }

    }

    /**
     * Central page switch. It applies the initial-password lock, hides the page-specific buttons,
     * then matches page against the fixed items in order, then the selected student's survey and
     * progress report titles and enabled dynamic pages. Three items act and return early instead
     * of showing a page. When nothing matches, currentFragment keeps its earlier value, and that
     * instance goes to showFragment again with the app-name title and an empty subtitle.
     */
    public void showPage(String page) {
        // Survey, progress report and dynamic-page matching use this fresh preference read. The
        // change-password subtitle and survey titles use the selectedStudentIndex field instead.
        int studentIndex = PrefsUtil.getInt2("SELECTED_STUDENT", 0, this);
        String title = getString(R.string.app_name);
        String subTitle = "";
        if (PrefsUtil.getString2("USERNAME", "", this).equalsIgnoreCase(PrefsUtil.getString2("USERPASS", "", this))) {
            // Users still on their initial password are held on the change-password page.
            if (!page.equals(getString(R.string.nav_item_news))) {
                // News is the only page still reachable under the lock; every other request,
                // including logout, is rewritten to change password.
                page = getString(R.string.nav_item_change_pass);
            }
            title = getString(R.string.nav_item_change_pass);
            // The title set here is later replaced by the change-password branch, or by the news
            // branch when page is news; the subtitle survives only for change password.
            subTitle = students.get(selectedStudentIndex).getFullName();
            backButton.setVisibility(View.GONE);
            drawerButton.setVisibility(View.GONE);
            navigationDrawer.setDrawerLocked(true);
        } else {
            backButton.setVisibility(View.GONE);
            drawerButton.setVisibility(View.VISIBLE);
            navigationDrawer.setDrawerLocked(false);
        }
        // Every call puts AppHelper.pendingPageTitle back to the overview item, and the unknown-type
        // branch in onNewIntent reads that field as its target page.
        AppHelper.pendingPageTitle = getString(R.string.nav_item_student_overview);
        // The filter and add-leave buttons belong to single pages. They are hidden on every
        // switch, and only the class-note, assignment and leave-management branches show one of
        // them again.
        if (changeDetailButton.getVisibility() == View.VISIBLE) {
            changeDetailButton.setVisibility(View.GONE);
        }
        if (addLeaveButton.getVisibility() == View.VISIBLE) {
            addLeaveButton.setVisibility(View.GONE);
        }
        if (page.equalsIgnoreCase(getString(R.string.nav_item_student_overview))) {
            currentFragment = new OverviewFragment();
            title = getString(R.string.dashboard_title_overview);
            subTitle = "Get an overview of your day";
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_circulars))) {
            currentFragment = new CircularFragment();
            title = getString(R.string.nav_item_circulars);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_doc_sharing))) {
            currentFragment = new DocumentSharingFragment();
            title = getString(R.string.nav_item_doc_sharing);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_class_note))) {
            changeDetailButton.setVisibility(View.VISIBLE);
            currentFragment = new ClassNoteFragment();
            title = getString(R.string.nav_item_class_note);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_assignment))) {
            changeDetailButton.setVisibility(View.VISIBLE);
            currentFragment = new AssignmentsFragment();
            title = getString(R.string.nav_item_assignment);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_student_corner))) {
            currentFragment = new StudentCornerFragment();
            title = getString(R.string.nav_item_student_corner);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_school_bus_tracking))) {
            currentFragment = new SchoolBusTrackingFragment();
            title = getString(R.string.nav_item_school_bus_tracking);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_fee_mgmt))) {
            currentFragment = new FeesManagementFragment();
            title = getString(R.string.nav_item_fee_mgmt);
            subTitle = "Select the fees to Pay";
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_communications))) {
            currentFragment = new CommunicationGroupFragment();
            title = getString(R.string.nav_item_communications);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_noti_alerts))) {
            currentFragment = new NotificationListFragment();
            title = getString(R.string.nav_item_noti_alerts);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_timetable))) {
            currentFragment = new TimetableFragment();
            title = getString(R.string.nav_item_timetable);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_news))) {
            currentFragment = new NewsListFragment();
            title = getString(R.string.nav_item_news);
            subTitle = "";
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_gallery))) {
            currentFragment = new GalleryAlbumFragment();
            title = getString(R.string.nav_item_gallery);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_lib_mgmt))) {
            currentFragment = new LibraryFragment();
            title = getString(R.string.nav_item_lib_mgmt);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_events))) {
            currentFragment = new CalendarEventFragment();
            title = getString(R.string.nav_item_events);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_student_profile))) {
            currentFragment = new StudentProfileFragment();
            title = getString(R.string.nav_item_student_profile);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_quick_contacts))) {
            currentFragment = new ContactsFragment();
            title = getString(R.string.nav_item_quick_contacts);
            subTitle = "Get in touch with staff";
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_change_pass))) {
            currentFragment = new ChangePasswordFragment();
            title = getString(R.string.nav_item_change_pass);
            subTitle = students.get(selectedStudentIndex).getFullName();
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_feedback))) {
            currentFragment = new FeedbackFragment();
            title = getString(R.string.nav_item_feedback);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_help))) {
            currentFragment = new TutorialFragment();
            title = getString(R.string.nav_item_help);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_privacy_policy))) {
            // Builds the address from the base URL followed by privacy-policy.html and hands it to
            // whatever app handles ACTION_VIEW. No fragment changes.
            String baseUrl = NDKFiles.getBaseUrl();
            startActivity(
                    new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(baseUrl + "privacy-policy.html"))
            );
            return;
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_logout))) {
            // The confirmation dialog is shown only while the activity is not finishing; the
            // confirm handler alone sends the logout request.
            if (!isFinishing()) {
                new SweetAlertDialog(this).setTitleText(getString(R.string.app_name)).setContentText(getString(R.string.dialog_message_want_to_logout)).setCancelText(getString(R.string.button_no)).setConfirmText(getString(R.string.button_yes)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        showLoadingDialog(true);
                        // Sends the selected student's parent id and school id, android, the app
                        // version, and the DEVICE_KEY, FCM_TOKEN and ACDM_YEAR preferences.
                        Subscription subscription =
                                RxRequestHelper.executeRequest(fileService.studentLogout("logout", MyApp.getInstance().getStudents().get(selectedStudentIndex).getStudentParentId(),
                                        MyApp.getInstance().getStudents().get(selectedStudentIndex).getStudentSchoolId(),
                                        "android",
                                        AppHelper.getVersionName(MainActivity.this),
                                        PrefsUtil.getString2("DEVICE_KEY", "", MainActivity.this),
                                        PrefsUtil.getString2("FCM_TOKEN", "", MainActivity.this), PrefsUtil.getString2("ACDM_YEAR", "", MainActivity.this)), response -> onLogoutResponse(response), error -> onLogoutError(error));
                        subscriptions.add(subscription);
                    }

                    // Only a true status ends the session locally: notifications are cleared, the
                    // device key emptied, IS_LOGIN set false, SelectLoginActivity started, the
                    // listed Room tables emptied and the activity finished. A false status shows
                    // the server message and keeps the session. A non-2xx response shows the
                    // network dialog.
                    private void onLogoutResponse(Response<ApiStatusMessage> response) {
                        showLoadingDialog(false);
                        if (response.isSuccessful()) {
                            if (response.body().getStatus()) {
                                cancelNotifications();
                                // With IS_LOGIN false, onNewIntent sends any later notification
                                // tap to LoginActivity instead of routing it.
                                PrefsUtil.setStringIfChanged("DEVICE_KEY", "", MainActivity.this);
                                PrefsUtil.setBoolean("IS_LOGIN", false, MainActivity.this);
                                // The login screen is started before the tables are cleared and
                                // before finish, so the cleanup below runs while this activity is
                                // still alive.
                                startActivity(new Intent(MainActivity.this, SelectLoginActivity.class));
                                new CircularRepository(MainActivity.this).clearTable();
                                new DashboardRepository(MainActivity.this).clearTable();
                                new LoginDataRepository(MainActivity.this).clearTable();
                                new StarredCircularRepository(MainActivity.this).clearTable();
                                new MaterialRepository(MainActivity.this).clearMaterialTable();
                                new MaterialRepository(MainActivity.this).clearSubjectTable();
                                new AssignmentRepository(MainActivity.this).clearAssignmentTable();
                                new ClassNoteRepository(MainActivity.this).clearNotesTable();
                                new StudentCornerRepository(MainActivity.this).clearTable();
                                finish();
                            } else {
                                showAlertDialog(response.body().getMessage());
                            }
                        } else {
                            showNetworkIssueDialog();
                        }
                    }

                    // A failed request leaves every preference and table untouched, so the user
                    // stays signed in.
                    private void onLogoutError(Throwable error) {
                        error.printStackTrace();
                        showLoadingDialog(false);
                        showNetworkIssueDialog();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                }).show();
            }
            return;
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_exam))) {
            currentFragment = new ExamFragment();
            title = getString(R.string.nav_item_exam);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_subject_teacher))) {
            currentFragment = new TeacherListFragment();
            title = getString(R.string.nav_item_subject_teacher);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_courses))) {
            currentFragment = new CourseFragment();
            title = getString(R.string.nav_item_courses);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_leave_mgmt))) {
            currentFragment = new LeaveFragment();
            title = getString(R.string.nav_item_leave_mgmt);
            // Set after the early hide in this method, so the leave page keeps its add button
            // until another page is chosen.
            addLeaveButton.setVisibility(View.VISIBLE);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_view_auto_start))) {
            showAutoStartPrompt();
            return;
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_clinic))) {
            currentFragment = new ClinicFragment();
            title = getString(R.string.nav_item_clinic);
        } else if (page.equalsIgnoreCase(getString(R.string.nav_item_ptm_feedback))) {
            currentFragment = new PtmFeedbackFragment();
            title = getString(R.string.nav_item_ptm_feedback);
        } else if (page.equalsIgnoreCase(students.get(studentIndex).getSurvey_title())) {
            currentFragment = new SurveyFragment();
            title = students.get(selectedStudentIndex).getSurvey_title();
        } else if (page.equalsIgnoreCase(students.get(studentIndex).getProgress_report_title())) {
            currentFragment = new WebSurveyFragment();
            title = students.get(selectedStudentIndex).getProgress_report_title();
        } else {
            // Only enabled entries with a non-null title can match, and the first match wins. The
            // whole item is passed to DynamicLinkWebFragment under dynamicLink.
            List<DynamicPageItem> dynamicPageItems = students.get(studentIndex).getDynamic_pages();
            if (dynamicPageItems != null && dynamicPageItems.size() > 0) {
                for (int i = 0; i < dynamicPageItems.size(); i++) {
                    DynamicPageItem dynamicPage = dynamicPageItems.get(i);
                    if (dynamicPage.isEnable() && dynamicPage.getTitle() != null && page.equalsIgnoreCase(dynamicPage.getTitle())) {
                        currentFragment = new DynamicLinkWebFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("dynamicLink", dynamicPage);
                        currentFragment.setArguments(args);
                        title = dynamicPage.getTitle();
                        break;
                    }
                }
            }
        }
        // Privacy policy, logout and auto-start return early, so they leave the header, the
        // container and currentPageTitle as they were.
        currentPageTitle = page;
        if (currentFragment != null) {
            showFragment(currentFragment, title, subTitle);
        }
    }

    /**
     * Maps the notification type to the tab label sent as type, for example student-corner-pqp to
     * the past_question_papers string. Plain student-corner and any other value get syllabus. It
     * bypasses showPage, so currentPageTitle is not updated and pendingPageTitle holds the
     * student-corner item.
     */
    public void openStudentCorner(String type) {
        Bundle args = new Bundle();
        if (type.equalsIgnoreCase("student-corner-ds")) {
            args.putString("type", getString(R.string.syllabus));
        } else if (type.equalsIgnoreCase("student-corner-pqp")) {
            args.putString("type", getString(R.string.past_question_papers));
        } else if (type.equalsIgnoreCase("student-corner-qpwk")) {
            args.putString("type", getString(R.string.question_paper_with_key));
        } else if (type.equalsIgnoreCase("student-corner-qp")) {
            args.putString("type", getString(R.string.question_pattern));
        } else {
            args.putString("type", getString(R.string.syllabus));
        }
        currentFragment = new StudentCornerFragment();
        currentFragment.setArguments(args);
        AppHelper.pendingPageTitle = getString(R.string.nav_item_student_corner);
        showFragment(currentFragment, getString(R.string.nav_item_student_corner), "");
    }

    /**
     * Adapter for the student chooser dialog: one row per student showing the full name only. The
     * position doubles as the item id, so a click's position and id both index the list. It keeps
     * the list reference it is given, so changes to that list appear after notifyDataSetChanged.
     */
    public class StudentAdapter extends BaseAdapter {

        private Context context;
        private List<Student> studentList;

        public StudentAdapter(Context context, List<Student> studentList) {
            this.context = context;
            this.studentList = studentList;
        }

        @Override
        public Student getItem(int position) {
            return studentList.get(position);
        }

        @Override
        public int getCount() {
            return studentList.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; the holder kept in the
            // view's tag saves the findViewById call when a row is reused.
            ViewHolder holder = null;
            View itemView;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with attachToRoot false, so the ListView attaches the row itself while
                // the parent's layout params still apply to it.
                itemView = LayoutInflater.from(this.context).inflate(R.layout.stud_list_row, parent, false);
                holder.nameView = itemView.findViewById(R.id.subjectName);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }
            Student student = studentList.get(position);
            holder.nameView.setText(student.getFullName());
            return itemView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            TextView nameView;
        }
    }
}
