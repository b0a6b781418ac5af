/*
 * Wraps a health query reply: a status flag, a status code, a special string, a message and the
 * HealthRecord list under the key results.
 */
package com.quaradex.parent.api.health;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * A primitive int, so it reads 0 when the payload lacks status_code, and that can't be told
     * apart from a real 0.
     */
    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("special")
    @Expose
    private String special;

    @SerializedName("results")
    @Expose
    private List<HealthRecord> results;

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public List<HealthRecord> getResults() {
        return results;
    }

    public String getSpecial() {
        return special;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
