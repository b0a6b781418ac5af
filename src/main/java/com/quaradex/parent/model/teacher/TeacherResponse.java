/*
 * Wraps the teacher reply: a list of SubjectInfo groups, each holding its teachers, plus message,
 * status, status_code and a profile URL value, all read through getters.
 */
package com.quaradex.parent.model.teacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherResponse {

	@SerializedName("message")
	@Expose
	private String message;
	@SerializedName("result")
	@Expose
	private List<SubjectInfo> result = null;
	/**
	 * Read from the key tracher_profile_url as spelled; nothing here joins it with each
	 * TeacherInfo's image value.
	 */
	@SerializedName("tracher_profile_url")
	@Expose
	private String teacherProfileUrl;
	@SerializedName("status")
	@Expose
	private Boolean status;

	@SerializedName("status_code")
	private int statusCode;

	/**
	 * 
	 * @return
	 * The message
	 */
	public String getMessage() {
		return message;
	}

	public int getStatusCode() { return statusCode; }



	/**
	 * 
	 * @return
	 * The result
	 */
	public List<SubjectInfo> getResult() {
		return result;
	}


	/**
	 * 
	 * @return
	 * The status
	 */
	public Boolean getStatus() {
		return status;
	}

	/**
	 * 
	 * @return
	 * The teacherProfileUrl
	 */
	public String getTeacherProfileUrl() {
		return teacherProfileUrl;
	}


}
