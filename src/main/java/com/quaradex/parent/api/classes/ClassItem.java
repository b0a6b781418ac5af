/*
 * Holds one class entry, its id and its title, both read from JSON as strings and returned
 * unchanged by the getters.
 */
package com.quaradex.parent.api.classes;

import com.google.gson.annotations.SerializedName;

public class ClassItem {

    @SerializedName("class_id")
    private String classId;

    @SerializedName("class_title")
    private String classTitle;

    public String getClassId() {
        return classId;
    }

    public String getClassTitle() {
        return classTitle;
    }

}
