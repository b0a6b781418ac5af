/*
 * Models one dashboard module entry. It is either read from JSON, with codes, icons, index numbers
 * and status integers, or built in code through the three-argument constructor as a local
 * navigation item. Only label has a setter; every other field is set by parsing or by construction
 * and then read through getters.
 */
package com.quaradex.parent.api.dashboard;

import com.google.gson.annotations.SerializedName;

public class DashboardMenu {

    @SerializedName("module_code")
    private String moduleCode;

    @SerializedName("dashboard_index_no")
    private int dashboardIndexNo;

    @SerializedName("dashboard_status")
    private int dashboardStatus;

    @SerializedName("dashboard_icon")
    private String dashboardIcon;

    @SerializedName("module_status")
    private int moduleStatus;

    /**
     * Has no setter or JSON name here, so it keeps 0 unless Gson finds a key spelled badgeCount.
     */
    private int badgeCount = 0;

    private String label;

    @SerializedName("navigation_icon")
    private String navigationIcon;

    @SerializedName("index_no")
    private int indexNo;

    /**
     * Gson uses this no-argument constructor, so field initializers such as badgeCount = 0 run
     * before parsing.
     */
    public DashboardMenu() {}

    public String getDashboardIcon() {
        return dashboardIcon;
    }

    public int getDashboardIndexNo() {
        return dashboardIndexNo;
    }

    public int getDashboardStatus() {
        return dashboardStatus;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public String getLabel() {
        return label;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    /**
     * The module code under the name the overview grid uses.
     */
    public String getModuleId() {
        return getModuleCode();
    }

    public int getModuleStatus() {
        return moduleStatus;
    }

    public String getNavigationIcon() {
        return navigationIcon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Leaves the module code, dashboard icon, statuses and dashboard index at null or 0, so
     * getDashboardIcon on such an item returns null.
     */
    public DashboardMenu(String label, String navigationIcon, int indexNo) {
        this.label = label;
        this.navigationIcon = navigationIcon;
        this.indexNo = indexNo;
    }
}
