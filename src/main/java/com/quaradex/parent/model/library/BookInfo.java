/*
 * Describes one library book entry with title, author, issue, return and renewal dates and a
 * status. All are Strings filled by Gson and read through getters.
 */
package com.quaradex.parent.model.library;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookInfo {

	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("author")
	@Expose
	private String author;
	@SerializedName("issue_date")
	@Expose
	private String issueDate;
	@SerializedName("return_date")
	@Expose
	private String returnDate;
	/**
	 * The JSON key is renual_date, while the field and getter use renewalDate; only the key has to
	 * match the server.
	 */
	@SerializedName("renual_date")
	@Expose
	private String renewalDate;
	@SerializedName("status")
	@Expose
	private String status;



	public String getAuthor() {
		return author;
	}


	public String getIssueDate() {
		return issueDate;
	}


	public String getRenewalDate() {
		return renewalDate;
	}

	public String getReturnDate() {
		return returnDate;
	}


	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}


}
