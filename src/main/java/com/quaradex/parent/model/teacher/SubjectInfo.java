/*
 * Groups teachers under a subject title so the expandable recycler view library can show a parent
 * row with TeacherInfo children.
 */
package com.quaradex.parent.model.teacher;

import com.bignerdranch.expandablerecyclerview.model.Parent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectInfo implements Parent<TeacherInfo> {

	@SerializedName("subject_title")
	@Expose
	private String subjectTitle;
	@SerializedName("teacher")
	@Expose
	private List<TeacherInfo> teachers = null;

	/**
	 * Returns the parsed list itself, which is null if the teacher key was absent.
	 */
	@Override
	public List<TeacherInfo> getChildList() {
		return teachers;
	}

	/**
	 * Returning false makes each subject row start collapsed.
	 */
	@Override
	public boolean isInitiallyExpanded() {
		return false;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

}
