/*
 * Models the whole dashboard reply that Gson builds from JSON: the assignment, attendance, fees
 * and transport summaries, a list of notifications, and status fields. It offers getters only, so
 * after parsing its contents change only through the nested objects, whose setters also answer to
 * snake_case names.
 */
package com.quaradex.parent.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardResponse {

	@SerializedName("assignment_info")
	@Expose
	private AssignmentSummary assignmentInfo;
	@SerializedName("attendance")
	@Expose
	private AttendanceSummary attendance;
	@SerializedName("fees")
	@Expose
	private FeesSummary fees;
	@SerializedName("materials")
	@Expose
	private String materials;
	@SerializedName("message")
	@Expose
	private String message;
	/**
	 * Null when the key is missing; an empty JSON array gives an empty list instead.
	 */
	@SerializedName("notifications")
	@Expose
	private List<NotificationInfo> notifications;
	/**
	 * The two counters and statusCode are primitive ints, so an absent key reads as 0 rather than
	 * null.
	 */
	@SerializedName("pre_message_counter")
	@Expose
	private int preMessageCounter;
	@SerializedName("circular_count")
	@Expose
	private int circularCount;
	/**
	 * Boxed Boolean: an absent key gives null, and unboxing it directly in a condition would throw
	 * NullPointerException.
	 */
	@SerializedName("status")
	@Expose
	private Boolean status;
	@SerializedName("status_code")
	@Expose
	private int statusCode;
	@SerializedName("transport")
	@Expose
	private TransportInfo transport;

	/**
	 * 
	 * @return
	 * The assignmentInfo
	 */
	public AssignmentSummary getAssignmentInfo() {
		return assignmentInfo;
	}


	/**
	 * 
	 * @return
	 * The attendance
	 */
	public AttendanceSummary getAttendance() {
		return attendance;
	}



	public int getCircularCount() {
		return circularCount;
	}



	public TransportInfo getTransport() {
		return transport;
	}

	/**
	 * 
	 * @return
	 * The fees
	 */
	public FeesSummary getFees() {
		return fees;
	}


	public String getMaterials() {
		return materials;
	}

	public String getMessage() {
		return message;
	}


	/**
	 * 
	 * @return
	 * The notifications
	 */
	public List<NotificationInfo> getNotifications() {
		return notifications;
	}

	/**
	 * 
	 * @return
	 * The preMessageCounter
	 */
	public int getPreMessageCounter() {
		return preMessageCounter;
	}


	public Boolean getStatus() {
		return status;
	}

	/**
	 * 
	 * @return
	 * The statusCode
	 */
	public int getStatusCode() {
		return statusCode;
	}


}
