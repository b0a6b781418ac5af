/*
 * Holds one student's dashboard snapshot: fees, assignment, transport and attendance summaries, a
 * notification list, a materials string, two counters and an update time. It is a plain
 * serializable value object with getters and setters and no logic of its own. DashboardRepository
 * fills one field by field before inserting it. Two accessor pairs are aliases over one field
 * each, so a value set through one name is read back through the other.
 */
package com.quaradex.parent.roomDB.DashBoard;

import com.quaradex.parent.model.dashboard.AssignmentSummary;
import com.quaradex.parent.model.dashboard.AttendanceSummary;
import com.quaradex.parent.model.dashboard.FeesSummary;
import com.quaradex.parent.model.dashboard.NotificationInfo;
import com.quaradex.parent.model.dashboard.TransportInfo;

import java.io.Serializable;
import java.util.List;

/*Dashboard Object*/

public class DashBoard implements Serializable {

    /**
     * Stays 0 unless set; DashboardRepository.insertTask(String, ...) never sets it.
     */
    private int id;
    /**
     * Set from the studentId argument of the repository's build-and-insert method.
     */
    private String studentId;
    private FeesSummary fees;
    private AssignmentSummary assignmentInfo;
    private TransportInfo dashTransport;
    private AttendanceSummary attendance;
    private List<NotificationInfo> notifications;
    /**
     * 0 unless set; the repository's build-and-insert path leaves it at 0.
     */
    private long updatedDate;
    private String materials;
    /**
     * Starts at 0, so a new object has a defined count before either setter is called.
     */
    private int circularNotification=0;

    /**
     * Also starts at 0; the repository clamps negative values to 0 before its per-student update,
     * but this setter stores any int.
     */
    private int preMessageCounter=0;

    /**
     * getAssignment_info and getAssignmentinfo return the same field.
     */
    public AssignmentSummary getAssignment_info() {
        return assignmentInfo;
    }

    public AssignmentSummary getAssignmentinfo() {
        return assignmentInfo;
    }

    public AttendanceSummary getAttendance() {
        return attendance;
    }

    public int getCircularnotification() {
        return circularNotification;
    }

    /**
     * getDashTransport and getTransport both return dashTransport.
     */
    public TransportInfo getDashTransport() {
        return dashTransport;
    }

    public FeesSummary getFees() {
        return fees;
    }

    public int getId() {
        return id;
    }

    public String getMaterials() {
        return materials;
    }

    /**
     * Returns the stored list reference itself, so changes made to it show in this object.
     */
    public List<NotificationInfo> getNotifications() {
        return notifications;
    }

    public int getPre_message_counter() {
        return preMessageCounter;
    }

    public String getStudent_id() {
        return studentId;
    }

    public TransportInfo getTransport() {
        return dashTransport;
    }

    public long getUpdated_date() {
        return updatedDate;
    }

    /**
     * Both assignment setters write the same field, so the last call wins.
     */
    public void setAssignment_info(AssignmentSummary assignmentInfo) {
        this.assignmentInfo = assignmentInfo;
    }

    public void setAssignmentinfo(AssignmentSummary assignmentInfo) {
        this.assignmentInfo = assignmentInfo;
    }

    public void setAttendance(AttendanceSummary attendance) {
        this.attendance = attendance;
    }

    public void setCircularnotification(int circularNotification) {
        this.circularNotification = circularNotification;
    }

    public void setDashTransport(TransportInfo dashTransport) {
        this.dashTransport = dashTransport;
    }

    public void setFees(FeesSummary fees) {
        this.fees = fees;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }

    public void setNotifications(List<NotificationInfo> notifications) {
        this.notifications = notifications;
    }

    public void setPre_message_counter(int preMessageCounter) {
        this.preMessageCounter = preMessageCounter;
    }

    public void setStudent_id(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Writes the same field as setDashTransport.
     */
    public void setTransport(TransportInfo dashTransport) {
        this.dashTransport = dashTransport;
    }

    public void setUpdated_date(long updatedDate) {
        this.updatedDate = updatedDate;
    }
}
