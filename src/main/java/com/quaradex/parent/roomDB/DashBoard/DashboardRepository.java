/*
 * Wraps the dashboard DAO of the shared room database obtained in the constructor. Most methods
 * call the DAO directly on the caller's thread; only the two deleteTask overloads move the delete
 * onto an AsyncTask. insertTask(String, ...) builds a DashBoard from its parts and passes it to
 * insertTask(DashBoard). updateTask notifies an optional listener once the DAO call has returned.
 */
package com.quaradex.parent.roomDB.DashBoard;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.quaradex.parent.model.dashboard.AssignmentSummary;
import com.quaradex.parent.model.dashboard.AttendanceSummary;
import com.quaradex.parent.model.dashboard.FeesSummary;
import com.quaradex.parent.model.dashboard.NotificationInfo;
import com.quaradex.parent.model.dashboard.TransportInfo;
import com.quaradex.parent.roomDB.ICSKParentRoomDB;

import java.util.List;

public class DashboardRepository {
    private ICSKParentRoomDB database;

    public DashboardRepository(Context context) {
        database = ICSKParentRoomDB.getDatabase(context);
    }

    public void clearTable() {
        database.dashBoardDAO().deleteAll();
    }

    public void decreasePrincipalCount(String studentId) {
        database.dashBoardDAO().decreasePrincipalCount(studentId);
    }

    /**
     * The lookup runs on the calling thread and only the delete goes to the background; an id with
     * no row does nothing.
     */
    public void deleteTask(String id) {
        final DashBoard dashBoard = getTask(id);
        if (dashBoard != null)
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    database.dashBoardDAO().deleteTask(dashBoard);
                    return null;
                }
            }.execute();
    }

    public DashBoard getTask(String id) {
        return database.dashBoardDAO().getDashboard(id);
    }

    public LiveData<List<DashBoard>> getTasks() {
        return database.dashBoardDAO().fetchDashboard();
    }

    public void insertTask(String studentId, FeesSummary feesSummary,
                           AssignmentSummary assignmentSummary, TransportInfo transportInfo,
                           AttendanceSummary attendanceSummary, List<NotificationInfo> notificationInfo,
                           String materials, int circularNotification, int preMessageCounter) {
        // id and updated date are not set here, so they keep their default 0.
        DashBoard dashBoard = new DashBoard();
        dashBoard.setStudent_id(studentId);
        dashBoard.setFees(feesSummary);
        dashBoard.setAssignmentinfo(assignmentSummary);
        dashBoard.setDashTransport(transportInfo);
        dashBoard.setAttendance(attendanceSummary);
        dashBoard.setNotifications(notificationInfo);
        dashBoard.setMaterials(materials);
        dashBoard.setCircularnotification(circularNotification);
        dashBoard.setPre_message_counter(preMessageCounter);
        insertTask(dashBoard);
    }

    public void updateCircularCount(String studentId, int circularNotification) {
        database.dashBoardDAO().updateCircularCount(studentId, circularNotification);
    }

    public void updateDashboardAfterFeesPayment(long updatedDate) {
        database.dashBoardDAO().updateDashboardAfterFeesPayment(updatedDate);
    }

    public void updatePrincipalCount(String studentId, int preMessageCounter) {
        // Negative counts are clamped, e.g. -3 is passed to the DAO as 0; positive values pass
        // unchanged.
        if (preMessageCounter < 0) preMessageCounter = 0;
        database.dashBoardDAO().updatePrincipalCount(studentId, preMessageCounter);
    }

    public void updateTask(DashBoard dashboard, final OnDBUpdateSuccessListener onDBUpdateSuccessListener) {
        database.dashBoardDAO().updateTask(dashboard);
        // The listener runs on the same thread only after updateTask returns; if the DAO call
        // throws, it is not called.
        if (onDBUpdateSuccessListener != null) onDBUpdateSuccessListener.dbUpdateSuccessfully();
    }

    /**
     * Callback for updateTask; passing null is allowed and skips it.
     */
    public interface OnDBUpdateSuccessListener {
        void dbUpdateSuccessfully();
    }

    /**
     * Deletes the given object without looking it up first; the DAO call runs on an AsyncTask
     * background thread.
     */
    public void deleteTask(final DashBoard dashBoard) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                database.dashBoardDAO().deleteTask(dashBoard);
                return null;
            }
        }.execute();
    }

    /**
     * Runs synchronously; the row id returned by the DAO is discarded.
     */
    public void insertTask(DashBoard dashBoard) {
        database.dashBoardDAO().insertTask(dashBoard);
    }


}
