/*
 * Holds one entry of a list read from JSON by Gson, with a numeric code and position, an enable
 * flag, and text for title, icon and link. It implements Serializable, so instances can pass
 * through Java object serialization.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicPageItem implements Serializable {

    @SerializedName("code")
    @Expose
    private int code;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("index_no")
    @Expose
    private int index_no;

    /**
     * A missing is_enable key leaves false; the string "true" is parsed, but a JSON number makes
     * Gson throw.
     */
    @SerializedName("is_enable")
    @Expose
    private boolean isEnable;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("link")
    @Expose
    private String link;

    public DynamicPageItem() {
    }

    public int getCode() {
        return this.code;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getIndex_no() {
        return this.index_no;
    }

    public String getLink() {
        return this.link;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isEnable() {
        return this.isEnable;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIndex_no(int index_no) {
        this.index_no = index_no;
    }

    /**
     * Builds an item without JSON: code and index_no stay 0, and icon stays null with no setter to
     * change it.
     */
    public DynamicPageItem(boolean isEnable, String title,String link){
        this.isEnable = isEnable;
        this.title = title;
        this.link = link;
    }

}
