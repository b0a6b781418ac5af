/*
 * Holds one page of the notification feed as Gson fills it from JSON. The outer object carries the
 * success flag, a numeric status code, a message and the page count, and the inner Notification
 * class holds each entry of the list. Callers read everything through getters. The only mutator,
 * setIsRead, lets code change an entry's read state after parsing, without a new request.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationResponse {

    @SerializedName("status")
    @Expose
    private boolean status;

    @SerializedName("status_code")
    @Expose
    private int statusCode = 0;

    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications = null;
    @SerializedName("total_page")
    @Expose
    private int totalPage = 0;
    @SerializedName("message")
    @Expose
    private String message;

    public List<Notification> getNotifications() {
        return notifications;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public class Notification {

        @SerializedName("id")
        private String id;
        @SerializedName("controller")
        private String controller;
        @SerializedName("redirect_url")
        private String redirectUrl;
        @SerializedName("notification")
        private String notification;
        @SerializedName("is_read")
        private String isRead;
        @SerializedName("add_date")
        private String addDate;
        @SerializedName("module_name")
        private String moduleName;

        public String getAddDate() {
            return addDate;
        }

        public String getController() {
            return controller;
        }

        public String getId() {
            return id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getNotification() {
            return notification;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public String getIsRead() {
            return isRead;
        }

        /**
         * Read state is a string, not a boolean, so whatever text the caller passes is stored and
         * later returned unchanged by getIsRead.
         */
        public void setIsRead(String isread) {
            this.isRead = isread;
        }
    }

}
