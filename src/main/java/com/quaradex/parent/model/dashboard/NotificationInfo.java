/*
 * Describes one entry of the dashboard notification list: its text along with redirect_url,
 * controller and module_name values. The fields are read-only once Gson has filled them from the
 * JSON keys, and any missing key reads back as null.
 */
package com.quaradex.parent.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationInfo {

	@SerializedName("notification")
	@Expose
	private String notification;
	@SerializedName("redirect_url")
	@Expose
	private String redirectUrl;


	@SerializedName("controller")
	@Expose
	private String controller;

	@SerializedName("module_name")
	@Expose
	private String moduleName;

	/**
	 * 
	 * @return
	 * The controller
	 */
	public String getController() {
		return controller;
	}


	public String getModuleName() {
		return moduleName;
	}

	/**
	 * 
	 * @return
	 * The notification
	 */
	public String getNotification() {
		return notification;
	}



	/**
	 * 
	 * @return
	 * The redirectUrl
	 */
	public String getRedirectUrl() {
		return redirectUrl;
	}

}
