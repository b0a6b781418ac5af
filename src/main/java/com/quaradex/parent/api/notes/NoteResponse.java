/*
 * Wraps a notes reply: a status flag, a message, the NoteItem list under results, a base
 * attachment URL, a total and a status code. The Java field code is filled from the JSON key
 * status_code.
 */
package com.quaradex.parent.api.notes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NoteResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("attachment_url")
    @Expose
    private String attachmentUrl;

    @SerializedName("results")
    @Expose
    private List<NoteItem> results;

    @SerializedName("message")
    @Expose
    private String message;


    private int total;

    /** Server status code; 102 means the session is no longer valid. */
    @SerializedName("status_code")
    @Expose
    private int code;

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getMessage() {
        return message;
    }

    public List<NoteItem> getResults() {
        return results;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }
}
