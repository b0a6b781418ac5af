/*
 * Carries a status flag, a message and an html string from a reply; status reads false when its
 * key is absent.
 */
package com.quaradex.parent.fees;

import com.google.gson.annotations.SerializedName;

public class HtmlResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("html")
    private String html;

    @SerializedName("message")
    private String message;

    public String getHtml() {
        return html;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
