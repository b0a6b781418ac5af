/*
 * Maps the news reply with Gson: outcome flag, message, status code, image path and the news list.
 * Fields without a default stay at null, false or 0 when their key is missing.
 */
package com.quaradex.parent.api.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of students/get_news: the news items of a school and branch for one academic year.
 */
public class NewsResponse {

    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    @SerializedName("status_code")
    private int statusCode;

    /**
     * Base URL of the news images; NewsAdapter logs it, the banners use api/dl/nw/.
     */
    @Expose
    @SerializedName("file_path")
    private String filePath;

    /**
     * No default, so an absent list stays null and callers must check before iterating.
     */
    @Expose
    @SerializedName("news_list")
    private List<NewsItem> newsList;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }
}
