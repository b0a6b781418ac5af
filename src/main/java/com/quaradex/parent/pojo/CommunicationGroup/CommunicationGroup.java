/*
 * Gson model for the top-level communication group reply: a status flag, heading, message, numeric
 * status code and a Results object holding the entries.
 */
package com.quaradex.parent.pojo.CommunicationGroup;

import com.google.gson.annotations.SerializedName;

public class CommunicationGroup {

    /**
     * A boxed Boolean stays null when the key is absent, and unboxing it in a condition then
     * throws.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("heading")
    private String heading;
    @SerializedName("results")
    private Results results;
    @SerializedName("message")
    private String message;
    /**
     * A primitive int reads as 0 when the key is missing. It has a getter only, with no setter.
     */
    @SerializedName("status_code")
    private int status_code;

    public int getStatusCode() {
        return status_code;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
