/*
 * Wraps the student list reply: a status flag, a message, a numeric status code and the
 * StudentRecord list that Gson fills from the student_details key. statusCode is a primitive int,
 * so it is 0 when absent.
 */
package com.quaradex.parent.api.students;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentListResponse {


    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("student_details")
    private List<StudentRecord> studentDetails;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<StudentRecord> getStudentDetails() {
        return studentDetails;
    }
}
