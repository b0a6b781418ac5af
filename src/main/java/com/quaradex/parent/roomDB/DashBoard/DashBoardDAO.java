/*
 * Declares the dashboard data operations DashboardRepository calls: a LiveData list, insert,
 * update and delete of whole objects, per-student counter changes, a fees-payment update and a
 * lookup by id.
 */
package com.quaradex.parent.roomDB.DashBoard;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DashBoardDAO {
    LiveData<List<DashBoard>> fetchDashboard();

    Long insertTask(DashBoard dashboard);

    void updateTask(DashBoard dashboard);

    int updateCircularCount(String studentId, int circular);

    void updateDashboardAfterFeesPayment(long updatedDate);

    int updatePrincipalCount(String studentId, int preMessageCounter);

    void deleteAll();

    DashBoard getDashboard(String id);

    int decreasePrincipalCount(String studentId);

    void deleteTask(DashBoard dashBoard);
}
