/*
 * Wraps the events reply: a list of EventDetail plus message, status and status_code, read through
 * getters after Gson parses the JSON.
 */
package com.quaradex.parent.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventResponse {

	/**
	 * Starts as null and stays null if the key is absent, so callers check before iterating.
	 */
	@SerializedName("events")
	@Expose
	private List<EventDetail> events = null;
	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("status")
	@Expose
	private Boolean status;
	@SerializedName("status_code")
	private int statusCode;


	public List<EventDetail> getEvents() {
		return events;
	}



	public String getMessage() {
		return message;
	}




	public Boolean getStatus() {
		return status;
	}


	public int getStatusCode() {
		return statusCode;
	}
}
