/*
 * Wraps the library reply: a list of BookInfo with message, status and status_code, filled by Gson
 * and read-only afterwards.
 */
package com.quaradex.parent.model.library;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookResponse {

	@SerializedName("books")
	@Expose
	private List<BookInfo> books = null;
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("status")
	@Expose
	private Boolean status;
	/**
	 * An int, so a reply without status_code reads as 0; status, being Boolean, reads as null
	 * instead.
	 */
	@SerializedName("status_code")
	@Expose
	private int statusCode;



	/**
	 * 
	 * @return
	 * The books
	 */
	public List<BookInfo> getBooks() {
		return books;
	}

	/**
	 * 
	 * @return
	 * The message
	 */
	public String getMessage() {
		return message;
	}
	


	/**
	 * 
	 * @return
	 * The status
	 */
	public Boolean getStatus() {
		return status;
	}

	public int getStatusCode() { return statusCode; }

}
