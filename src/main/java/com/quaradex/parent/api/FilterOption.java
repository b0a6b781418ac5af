/*
 * One filter entry with a text label defaulting to "" and a checked flag defaulting to false;
 * setChecked is the only setter, though both fields are also public.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.SerializedName;

public class FilterOption {

    @SerializedName("isChecked")
    public boolean checked = false;

    @SerializedName("filterItem")
    public String filterItem = "";

    public String getFilterItem() {
        return filterItem;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
