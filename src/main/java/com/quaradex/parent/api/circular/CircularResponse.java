/*
 * Wraps a circular list reply: the result list of Circular2, the stared ids, the deleted ids, a
 * message, a count and a failure status code.
 */
package com.quaradex.parent.api.circular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CircularResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Circular2> circulars = null;
    @SerializedName("stared")
    @Expose
    private List<String> stared = null;
    @SerializedName("deleted_ids")
    @Expose
    private List<String> deletedIds;

    private int count;

    /**
     * Set by the server on failures; 102 means the session is no longer valid.
     */
    @SerializedName("status_code")
    private int statusCode;

    public List<String> getDeletedIds() {
        return deletedIds;
    }

    public String getMessage() {
        return message;
    }

    public List<Circular2> getCirculars() {
        return circulars;
    }

    public List<String> getStared() {
        return stared;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
