/*
 * Carries the attendance figures of a dashboard reply as Strings: present and absent totals,
 * in_per and leave taken. Gson fills the fields from the @SerializedName keys. The snake_case
 * accessors at the end forward to the camelCase ones, so both naming schemes reach one field.
 */
package com.quaradex.parent.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceSummary {

	@SerializedName("total_present")
	@Expose
	private String totalPresent;
	@SerializedName("total_absent")
	@Expose
	private String totalAbsent;
	/**
	 * Kept as the raw String of in_per; nothing here parses or range-checks it.
	 */
	@SerializedName("in_per")
	@Expose
	private String inPer;
	@SerializedName("leave_taken")
	@Expose
	private String leaveTaken;

	/**
	 * 
	 * @return
	 * The inPer
	 */
	public String getInPer() {
		return inPer;
	}

	/**
	 * 
	 * @param totalPresent
	 * The in_per
	 */
	public void setInPer(String totalPresent) {
		this.inPer = totalPresent;
	}

	public String getLeaveTaken() {
		return leaveTaken;
	}

	public String getTotalAbsent() {
		return totalAbsent;
	}

	/**
	 * 
	 * @return
	 * The totalPresent
	 */
	public String getTotalPresent() {
		return totalPresent;
	}



	/**
	 * 
	 * @param leaveTaken
	 * The leave_taken
	 */
	public void setLeaveTaken(String leaveTaken) {
		this.leaveTaken = leaveTaken;
	}


	public void setTotalAbsent(String totalAbsent) {
		this.totalAbsent = totalAbsent;
	}


	public void setTotalPresent(String totalPresent) {
		this.totalPresent = totalPresent;
	}

	// The names under which the generated DashBoardDAO_Impl reads and writes these columns.
	public String getTotal_present() { return getTotalPresent(); }
	public void setTotal_present(String value) { setTotalPresent(value); }
	public String getTotal_absent() { return getTotalAbsent(); }
	public void setTotal_absent(String value) { setTotalAbsent(value); }
	public String getIn_per() { return getInPer(); }
	public void setIn_per(String value) { setInPer(value); }
	public String getLeave_taken() { return getLeaveTaken(); }
	public void setLeave_taken(String value) { setLeaveTaken(value); }
}
