/*
 * Maps a reply listing schools: status, message, status_code and a result array of entries, each
 * with id, school_id and title strings. School is a static nested class with public setters, so
 * entries can be built in code as well as by Gson; only title has a getter.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolListResponse {

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("result")
    private List<School> result;

    @SerializedName("status_code")
    private int statusCode;

    public String getMessage() {
        return message;
    }

    public List<School> getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static class School {

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("school_id")
        private String schoolId;

        @Expose
        @SerializedName("title")
        private String title;

        public School() {
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
