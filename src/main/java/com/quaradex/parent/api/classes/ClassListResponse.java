/*
 * Wraps the class list reply: a status flag, a message and the ClassItem list. Gson fills that
 * list from the JSON key class, because class is a Java keyword and can't name a field.
 */
package com.quaradex.parent.api.classes;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassListResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private Boolean status;

    @SerializedName("class")
    private List<ClassItem> classList;

    public List<ClassItem> getClassList() {
        return classList;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
