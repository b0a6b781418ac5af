/*
 * Holds the total, paid and unpaid fee amounts of a dashboard reply as Strings, filled by Gson
 * through the @SerializedName keys. The snake_case accessors at the end forward to the camelCase
 * ones, so either naming reaches the same three fields.
 */
package com.quaradex.parent.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeesSummary {

	/**
	 * Amounts stay text, and nothing here checks that paid plus unpaid equals the total; a missing
	 * key leaves null.
	 */
	@SerializedName("total_fees")
	@Expose
	private String totalFees;
	@SerializedName("total_paid_fees")
	@Expose
	private String totalPaidFees;
	@SerializedName("total_unpaid_fees")
	@Expose
	private String totalUnpaidFees;

	/**
	 * 
	 * @return
	 * The totalFees
	 */
	public String getTotalFees() {
		return totalFees;
	}


	public String getTotalPaidFees() {
		return totalPaidFees;
	}


	public String getTotalUnpaidFees() {
		return totalUnpaidFees;
	}


	public void setTotalFees(String totalFees) {
		this.totalFees = totalFees;
	}

	/**
	 * 
	 * @param totalPaidFees
	 * The total_paid_fees
	 */
	public void setTotalPaidFees(String totalPaidFees) {
		this.totalPaidFees = totalPaidFees;
	}


	/**
	 * 
	 * @param totalUnpaidFees
	 * The total_unpaid_fees
	 */
	public void setTotalUnpaidFees(String totalUnpaidFees) {
		this.totalUnpaidFees = totalUnpaidFees;
	}

	// The names under which the generated DashBoardDAO_Impl reads and writes these columns.
	public String getTotal_fees() { return getTotalFees(); }
	public void setTotal_fees(String value) { setTotalFees(value); }
	public String getTotal_paid_fees() { return getTotalPaidFees(); }
	public void setTotal_paid_fees(String value) { setTotalPaidFees(value); }
	public String getTotal_unpaid_fees() { return getTotalUnpaidFees(); }
	public void setTotal_unpaid_fees(String value) { setTotalUnpaidFees(value); }
}
