/*
 * Holds one teacher's full name, contact and profile image value as Strings. Gson sets them from
 * the teacher entries of a subject, and callers read them through getters.
 */
package com.quaradex.parent.model.teacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherInfo {

	@SerializedName("full_name")
	@Expose
	private String fullName;
	@SerializedName("teacher_contact")
	@Expose
	private String teacherContact;
	@SerializedName("teacher_profile_image")
	@Expose
	private String teacherProfileImage;

	/**
	 * 
	 * @return
	 * The fullName
	 */
	public String getFullName() {
		return fullName;
	}


	public String getTeacherContact() {
		return teacherContact;
	}


	public String getTeacherProfileImage() {
		return teacherProfileImage;
	}

}
