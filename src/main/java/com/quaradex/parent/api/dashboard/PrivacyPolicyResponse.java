/*
 * Carries a reply that holds both a privacy policy page string and a result list of DashboardMenu
 * entries. Its boxed status flag is null when the key is absent.
 */
package com.quaradex.parent.api.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PrivacyPolicyResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("result")
    @Expose
    private ArrayList<DashboardMenu> result;

    @SerializedName("privacy_policy_page")
    @Expose
    private String privacyPolicyPage;

    public String getPrivacyPolicyPage() {
        return privacyPolicyPage;
    }

    public ArrayList< DashboardMenu> getResult() {
        return result;
    }

    public Boolean getStatus() {
        return status;
    }
}
