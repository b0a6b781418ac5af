/*
 * Lists the selected student's notifications page by page and opens the screen each one points to.
 * A null entry at the end of notifications acts as the loading row. onCreateView posts its
 * insertion and requests page 1, and each page reply swaps the null for the new items followed by
 * a fresh null. The scroll listener asks for the next page when that row comes fully into view,
 * gated by the loading, hasMoreItems and currentPage fields. Tapping an unread item first reports
 * it as viewed, then openNotification routes by redirect URL or by controller type.
 */
package com.quaradex.parent.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.quaradex.parent.MainActivity;
import com.quaradex.parent.R;
import com.quaradex.parent.adapter.NotificationAdapter;
import com.quaradex.parent.api.NotificationResponse;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.base.BaseFragment;
import com.quaradex.parent.pojo.login.DynamicPageItem;
import com.quaradex.parent.pojo.login.Student;
import com.quaradex.parent.retrofit.RxRequestHelper;
import com.quaradex.parent.utils.AppHelper;
import com.quaradex.parent.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Subscription;

/**
 * Implements the adapter's click callback, so item taps arrive in onItemClick.
 */
public class NotificationListFragment extends BaseFragment implements NotificationAdapter.OnNotificationClickListener {
    RecyclerView notificationList;
    NotificationAdapter adapter;
    Student student;
    /**
     * Shared with the adapter; besides real items it holds one trailing null while more pages may
     * still load.
     */
    List<NotificationResponse.Notification> notifications = new ArrayList<>();

    /**
     * True while a page request is in flight. It is set before each request and cleared on every
     * response and error path, so the scroll listener does not send duplicate requests.
     */
    private boolean loading = true;
    /**
     * Cleared once the last page arrives or any request fails; after that no more pages are
     * requested and the trailing null is removed.
     */
    private boolean hasMoreItems = true;
    /**
     * One-based page number sent to the server; it advances only after a non-empty page when more
     * pages remain.
     */
    private int currentPage = 1;

    private void scheduleLoadingItem() {
        // Posting to the current looper delays the insert until the current call, here
        // onCreateView, has returned.
        Handler handler = new Handler(Looper.myLooper());
        handler.post(() -> addLoadingItem());
    }

    private void loadPage() {
        // Only sets the flag; the loading row is already at the end, left there by the previous
        // page or by scheduleLoadingItem.
        loading = true;
        Subscription subscription =
                RxRequestHelper.executeRequest(
                        secondaryApiService.getMyNotifications(
                                "student",
                                student.getStudentId(),
                                String.valueOf(currentPage),
                                "android", AppHelper.getAppVersion(),
                                PrefsUtil.getString2("ACDM_YEAR", "", getActivity()),
                                student.getStudentRegisterNo()
                        ),
                        response -> handlePageResponse(response),
                        err -> handlePageError(err));
        subscriptions.add(subscription);
    }
    /**
     * The item is marked read locally only when response.isSuccessful() holds. The notification opens either
     * way.
     */
    private void handleMarkReadResponse(NotificationResponse.Notification notification, Response response) {
        showLoading(false);
        if(response.isSuccessful()) {
            notification.setIsRead("1");
            adapter.notifyDataSetChanged();
        }
        openNotification(notification);
    }

    /**
     * A failed mark-read call still opens the notification but leaves it unread locally.
     */
    private void handleMarkReadError(NotificationResponse.Notification notification, Throwable throwable) {
        showLoading(false);
        openNotification(notification);
    }

    // A null entry is shown by the adapter as the loading row at the end of the list
    private void addLoadingItem() {
        notifications.add(null);
        adapter.notifyItemInserted(notifications.size() -1);
        // Scrolls to the new last index so the loading row is in view.
        notificationList.scrollToPosition(notifications.size() - 1);
    }

    /**
     * Only the branch with items changes the list contents, and every branch clears loading.
     */
    private void handlePageResponse(Response<NotificationResponse> response) {
        boolean gotData = false;
        if(response.isSuccessful()) {
            NotificationResponse data = response.body();
            // A page counts only when status is true and the list is non-null and non-empty; an
            // empty page stops paging the same way the last page does.
            if (data.isStatus() && data.getNotifications() != null && data.getNotifications().size() > 0) {
                gotData = true;
                // Drops the trailing null before appending so the loading row stays last; a new
                // null is added after the items.
                notifications.remove(notifications.size() - 1);
                notifications.addAll(data.getNotifications());
                notifications.add(null);
                adapter.notifyDataSetChanged();
            } else {

                // Reached when response.isSuccessful() holds but the status is false or the page is null or
                // empty. 102 means logout; anything else shows the server message.
                if(response.body().getStatusCode() == 102){
                    showLogoutDialog(response.body().getMessage());
                }else {
                    showMessage(response.body().getMessage());
                }
            }
            if (gotData) {
                // With totalPage 3, for example, pages 1 and 2 each advance currentPage. After
                // page 3 the check fails, paging stops and the trailing null is removed below.
                if (currentPage < data.getTotalPage()) {
                    currentPage++;
                    loading = false;
                    hasMoreItems = true;
                } else {
                    loading = false;
                    hasMoreItems = false;
                }
            } else {
                loading = false;
                hasMoreItems = false;
            }
        }else {
            loading = false;
            hasMoreItems = false;
            showNetworkIssueDialog();
        }
        // Any path that ends paging, including a failed HTTP reply, removes the trailing entry.
        if(!hasMoreItems){
            removeLoadingItem();
        }
    }

    /**
     * A thrown error ends paging for this view: the loading row is removed and scrolling requests
     * no further page.
     */
    private void handlePageError(Throwable throwable) {
        removeLoadingItem();
        adapter.notifyDataSetChanged();
        hasMoreItems = false;
        loading = false;
        throwable.printStackTrace();
        showNetworkIssueDialog();
    }

    /**
     * Removes whatever entry is last, which is the loading null as long as one was added; the size
     * check makes an empty list a no-op.
     */
    private void removeLoadingItem() {
        if(notifications.size()>0) {
            notifications.remove(notifications.size() - 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes a notification to a screen. Controller types are matched case-insensitively, with
     * several spellings accepted for the same module. Most types open a drawer page by its
     * navigation title through MainActivity.showPage, and the student-corner types go to
     * openStudentCorner with the same string.
     */
    private void openNotification(final NotificationResponse.Notification data) {
        String notificationType = data.getController();
        String message =  data.getNotification();
        Log.d("Notification Type :: ", notificationType);
        // A non-empty redirect URL takes precedence over the controller type. The module name
        // serves as the page title and is also stored in AppHelper.pendingPageTitle.
        if(!TextUtils.isEmpty(data.getRedirectUrl())){
            String url = data.getRedirectUrl();
            String moduleName = data.getModuleName();
            DynamicPageItem dynamicPageItem = new DynamicPageItem(true, moduleName, url);
            // The link travels in the fragment arguments as a serializable DynamicPageItem under
            // the key dynamicLink.
            Fragment newFragment = new DynamicLinkWebFragment();
            Bundle args = new Bundle();
            args.putSerializable("dynamicLink", dynamicPageItem);
            newFragment.setArguments(args);
            AppHelper.pendingPageTitle = moduleName;
            ((MainActivity) getActivity()).showFragment(newFragment, moduleName, "");
        }
        else
        if(notificationType.equalsIgnoreCase("fees")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_fee_mgmt));
        }
        else
        if(notificationType.equalsIgnoreCase("documents")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_doc_sharing));
        }
        else
        if(notificationType.equalsIgnoreCase("assignments")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_assignment));
        }
        else
        if(notificationType.equalsIgnoreCase("circulers") ||
            notificationType.equalsIgnoreCase("circuler") ||
            notificationType.equalsIgnoreCase("circular") ||
            notificationType.equalsIgnoreCase("circulars")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_circulars));
        }
        else if(notificationType.equalsIgnoreCase("attendance") ||
                    notificationType.equalsIgnoreCase("leave") ||
                    notificationType.equalsIgnoreCase("leave-management")){
                ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_attendance));
        }
        else if(notificationType.equalsIgnoreCase("students") ||
                    notificationType.equalsIgnoreCase("buses")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_student_profile));
        }
        else if(notificationType.equalsIgnoreCase("communications") ||
                    notificationType.equalsIgnoreCase("communication")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_communications));
        }
        else if(notificationType.equalsIgnoreCase("library")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_lib_mgmt));
        }
        else if(notificationType.equalsIgnoreCase("publish-grade")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_grade));
        }
        else if(notificationType.equalsIgnoreCase("class-notes") ||
                    notificationType.equalsIgnoreCase("class-note")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_class_note));
        }
        else if(notificationType.equalsIgnoreCase("publish-result")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_grade));
        }
        else if(notificationType.equalsIgnoreCase("certificate")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_student_profile));
        }
        else if(notificationType.equalsIgnoreCase("calender-events")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_events));
        }
        else if(notificationType.equalsIgnoreCase("messages")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_princimsg));
        }
        else if(notificationType.equalsIgnoreCase("photo-gallery")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_gallery));
        }
        else if(notificationType.equalsIgnoreCase("principalmsg")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_princimsg));
        }
        else if(notificationType.equalsIgnoreCase("news")){
            ((MainActivity)getActivity()).showPage(getString(R.string.nav_item_news));
        }
        else if(notificationType.equalsIgnoreCase("student-corner")){
            ((MainActivity)getActivity()).openStudentCorner("student-corner");
        }
        else if(notificationType.equalsIgnoreCase("student-corner-ds")){
            ((MainActivity)getActivity()).openStudentCorner("student-corner-ds");
        }
        else if(notificationType.equalsIgnoreCase("student-corner-pqp")){
            ((MainActivity)getActivity()).openStudentCorner("student-corner-pqp");
        }
        else if(notificationType.equalsIgnoreCase("student-corner-qpwk")){
            ((MainActivity)getActivity()).openStudentCorner("student-corner-qpwk");
        }
        else if(notificationType.equalsIgnoreCase("student-corner-qp")){
            ((MainActivity)getActivity()).openStudentCorner("student-corner-qp");
        }
        else if(notificationType.equalsIgnoreCase("notifications") ||
                    notificationType.equalsIgnoreCase("assign-subjects")){
            // notifications and assign-subjects have no screen of their own, so the notification
            // text is shown in an alert.
            new SweetAlertDialog(getActivity())
                    .setTitleText(getString(R.string.noti_title_notification))
                    .setContentText(message)
                    .setConfirmText(getString(R.string.button_ok))
                    .show();
        }
        else {
            // Any controller type not listed above falls back to the same alert.
            new SweetAlertDialog(getActivity())
                    .setTitleText(getString(R.string.noti_title_notification))
                    .setContentText(message)
                    .setConfirmText(getString(R.string.button_ok))
                    .show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment, container, false);
        // The student is read before loadPage, which sends its id and register number.
        student = MyApp.getInstance().getStudents().get(PrefsUtil.getInt2("SELECTED_STUDENT", 0, getActivity()));
        notificationList = view.findViewById(R.id.notificationList);
        notificationList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getActivity()));
        notificationList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The next page is requested only when no request is in flight, pages remain, and
                // lm.findLastCompletelyVisibleItemPosition() reaches the index of the last entry, which is the placeholder.
                boolean check = !loading && hasMoreItems && lm != null && (lm.findLastCompletelyVisibleItemPosition() == notifications.size() - 1);
                if(check){
                    loadPage();
                }
            }
        });
        // The adapter holds this same notifications list, so changes made to it show after each
        // notify call.
        adapter = new NotificationAdapter(getActivity(), notifications, this);
        notificationList.setAdapter(adapter);
        // The posted insert runs after onCreateView returns, placing the loading row while page 1
        // is requested.
        scheduleLoadingItem();
        loadPage();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(NotificationResponse.Notification data) {
        // isRead holds "1" for a read item; any other value sends the viewed report first, with
        // the loader shown until the reply or error arrives.
        if(!data.getIsRead().equals("1")){
            showLoading(true);
            // Sends "view", the student's id, the fixed "student" value, the notification id, the
            // platform, the app version, the stored academic year and the register number, in that
            // order.
            Subscription subscription =
                    RxRequestHelper.executeRequest(
                            secondaryApiService.readNotification(
                                    "view",
                                    student.getStudentId(),
                                    "student",
                                    data.getId(),
                                    "android", AppHelper.getAppVersion(),
                                    PrefsUtil.getString2("ACDM_YEAR", "", getActivity()),
                                    student.getStudentRegisterNo()

                            ),response -> handleMarkReadResponse(data, response),
                            err -> handleMarkReadError(data, err));
            subscriptions.add(subscription);
        }
        else {
            openNotification(data);
        }
    }
}
