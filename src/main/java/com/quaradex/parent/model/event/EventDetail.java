/*
 * Holds one event from an events reply: title, description, detail, from and to dates and an
 * attachment value. All are Strings set by Gson and exposed only through getters.
 */
package com.quaradex.parent.model.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventDetail {

	@SerializedName("description")
	@Expose
	private String description;
	@SerializedName("detail")
	@Expose
	private String detail;
	/**
	 * Dates stay as the text the server sends; nothing here parses them or checks that the from
	 * date precedes the to date.
	 */
	@SerializedName("event_from_date")
	@Expose
	private String eventFromDate;
	@SerializedName("event_title")
	@Expose
	private String eventTitle;
	@SerializedName("event_to_date")
	@Expose
	private String eventToDate;
	@SerializedName("event_attachment")
	@Expose
	private String eventAttachment;


	public String getDescription() {
		return description;
	}



	public String getDetail() {
		return detail;
	}



	public String getEventFromDate() { return eventFromDate; }

	public String getEventTitle() {
		return eventTitle;
	}

	public String getEventToDate() { return eventToDate; }

	public String getEventAttachment() { return eventAttachment; }

}
