/*
 * Maps one news entry with Gson: title, date, HTML content and banner image name. The getter pairs
 * return the very same fields, so the two screens can never see different values for one item. The
 * no-arg constructor lets Gson build an instance when the item is read back.
 */
package com.quaradex.parent.api.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news item. The list row and the detail screen read the same values under different getter
 * names: getNewsDate/getDate, getImageName/getImage and getHtmlData/getContent. The item travels
 * to ViewNewsActivity as Gson text, so every field must survive a round trip.
 */
public class NewsItem {

    @Expose
    @SerializedName("title")
    private String title;

    /** The news date, yyyy-MM-dd. */
    @Expose
    @SerializedName("date")
    private String date;

    /** The HTML body. */
    @Expose
    @SerializedName("content")
    private String content;

    /** File name of the banner, served under api/dl/nw/. */
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Gson uses this to create the item both from the reply and from the text it was turned into.
     */
    public NewsItem() {
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    /**
     * Same field as getDate.
     */
    public String getNewsDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    /**
     * Same field as getContent.
     */
    public String getHtmlData() {
        return content;
    }

    public String getImage() {
        return image;
    }

    /**
     * Same field as getImage.
     */
    public String getImageName() {
        return image;
    }
}
