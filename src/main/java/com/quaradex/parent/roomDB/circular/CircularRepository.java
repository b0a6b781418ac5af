/*
 * Wraps CircularDAO for callers, passing the current time in milliseconds to the queries that
 * check expiry. Every method calls the DAO directly with no thread switching, so each one blocks
 * its caller until the query finishes.
 */
package com.quaradex.parent.roomDB.circular;

import android.content.Context;

import com.quaradex.parent.roomDB.ICSKParentRoomDB;

import java.util.Date;
import java.util.List;

public class CircularRepository {
    private ICSKParentRoomDB database;

    public CircularRepository(Context context) {
        database = ICSKParentRoomDB.getDatabase(context);
    }

    public void insertTask(Circular circular) {
        database.circularDAOAccess().insertTask(circular);
    }

    public List<Circular> getTasks(String studentId, String schoolId, String branchId, String classId) {
        // new Date().getTime() gives milliseconds since the epoch, so stored remove_after values
        // must use the same unit.
        return database.circularDAOAccess().fetchAllTasks(studentId, schoolId, branchId, classId, new Date().getTime());
    }

    public int getUnreadCount(String studentId, String schoolId, String branchId, String classId) {
        return database.circularDAOAccess().getNumberOfRows(studentId, schoolId, branchId, classId, new Date().getTime());
    }

    public int studentCircularCount(String studentId, String schoolId, String branchId, String classId) {
        return database.circularDAOAccess().studentCircularCount(studentId, schoolId, branchId, classId);
    }

    /**
     * Soft-deletes only: rows are flagged and remove_after is set to deleteExpiringTime, and the
     * rows stay in the table.
     */
    public int delete_circular(List<String> arrayId, String studentId, String schoolId, String branchId, String classId, long deleteExpiringTime) {
        return database.circularDAOAccess().setDeleted(arrayId, studentId, schoolId, branchId, classId, true, deleteExpiringTime);
    }

    public void setStarred(String studentId, String schoolId, String branchId, boolean isStared) {
        database.circularDAOAccess().setStarred(studentId, schoolId, branchId, isStared);
    }

    public void updateTask(Circular task) {
        database.circularDAOAccess().updateTask(task);
    }

    /**
     * The lookup skips soft-deleted rows, so a circular already flagged by delete_circular is not
     * removed here.
     */
    public void deleteTask(String circularId, String studentId, String schoolId, String branchId, String classId) {
        Circular circular = getTask(circularId, studentId, schoolId, branchId, classId);
        if (circular != null) database.circularDAOAccess().deleteTask(circular);
    }

    public void deleteTask(Circular circular) {
        database.circularDAOAccess().deleteTask(circular);
    }

    public void clearTable() {
        database.circularDAOAccess().deleteAll();
    }

    public boolean setViewed(String studentId, String schoolId, String branchId, String viewStatus) {
        database.circularDAOAccess().setViewed(studentId, schoolId, branchId, viewStatus);
        // Returns true regardless of how many rows the update changed.
        return true;
    }

    /**
     * Returns null when no non-deleted, unexpired circular exists for this scope.
     */
    public Circular getLats(String studentId, String schoolId, String branchId, String classId) {
        List<Circular> lastCircular = database.circularDAOAccess().getLastCircular(studentId, schoolId, branchId, classId, new Date().getTime());
        Circular circular = null;
        if (lastCircular != null && lastCircular.size() > 0)
            circular = lastCircular.get(0);
        return circular;
    }

    public Circular getTask(String circularId, String studentId, String schoolId, String branchId, String classId) {
        return database.circularDAOAccess().getTask(circularId, studentId, schoolId, branchId, classId);
    }
}
