/*
 * Holds the four assignment counts of a dashboard reply, which Gson fills from the snake_case JSON
 * keys. The fields are read or written through two parallel sets of accessors. The camelCase
 * getters and setters own the fields, and the snake_case pair at the end only delegates to them,
 * so a value set through either name is seen through the other.
 */
package com.quaradex.parent.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssignmentSummary {

	/**
	 * Each count is kept as the String the JSON or column supplies, not as a number, so callers
	 * must parse it; a missing key leaves null.
	 */
	@SerializedName("total_assignment")
	@Expose
	private String totalAssignment;
	@SerializedName("total_due")
	@Expose
	private String totalDue;
	@SerializedName("total_pending")
	@Expose
	private String totalPending;
	@SerializedName("total_submit")
	@Expose
	private String totalSubmit;

	/**
	 * 
	 * @return
	 * The totalAssignment
	 */
	public String getTotalAssignment() {
		return totalAssignment;
	}

	/**
	 * 
	 * @param totalAssignment
	 * The total_assignment
	 */
	public void setTotalAssignment(String totalAssignment) {
		this.totalAssignment = totalAssignment;
	}


	public String getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(String totalDue) {
		this.totalDue = totalDue;
	}

	/**
	 * 
	 * @return
	 * The totalPending
	 */
	public String getTotalPending() {
		return totalPending;
	}

	/**
	 * 
	 * @param totalPending
	 * The total_pending
	 */
	public void setTotalPending(String totalPending) {
		this.totalPending = totalPending;
	}



	public String getTotalSubmit() {
		return totalSubmit;
	}

	public void setTotalSubmit(String totalSubmit) {
		this.totalSubmit = totalSubmit;
	}

	// The names under which the generated DashBoardDAO_Impl reads and writes these columns.
	public String getTotal_submit() { return getTotalSubmit(); }
	public void setTotal_submit(String value) { setTotalSubmit(value); }
	public String getTotal_pending() { return getTotalPending(); }
	public void setTotal_pending(String value) { setTotalPending(value); }
	public String getTotal_due() { return getTotalDue(); }
	public void setTotal_due(String value) { setTotalDue(value); }
	public String getTotal_assignment() { return getTotalAssignment(); }
	public void setTotal_assignment(String value) { setTotalAssignment(value); }
}
