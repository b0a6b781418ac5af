/*
 * Maps the notification reply with Gson: a status flag, a message, the shared file path and the
 * item list. filePath and items have defaults, so a reply missing those keys still gives "" and an
 * empty list.
 */
package com.quaradex.parent.api.admission;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of "student-dashboard-notification": the documents and notices posted for one applicant
 * (admission number). Links to the files are the base URL, then file_path, then the item's file name.
 */
public class AdmissionResponse {

    @SerializedName("status")
    private boolean status;

    /**
     * No default, so a missing message stays null.
     */
    @SerializedName("message")
    private String message;

    @SerializedName("file_path")
    private String filePath = "";

    /**
     * Replaced by the parsed list whenever the key is present, and kept empty when it is not.
     */
    @SerializedName("result")
    private List<AdmissionItem> items = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<AdmissionItem> getItems() {
        return items;
    }
}
