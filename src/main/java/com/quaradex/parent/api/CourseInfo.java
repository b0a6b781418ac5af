/*
 * Holds a course title and description from JSON; both default to empty strings when a key is
 * absent.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.SerializedName;

public class CourseInfo {
    @SerializedName("courseTitle")
    public String courseTitle = "";

    @SerializedName("courcesDesc")
    public String courseDescription = "";

}
