/*
 * Describes one circular as Gson reads it: title, content, attachment fields and three date-like
 * strings. All of them are kept as raw strings, with no parsing or checks. The getters return the
 * stored values unchanged.
 */
package com.quaradex.parent.api.circular;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Circular2 {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("attachment")
    @Expose
    private String attachment;

    @SerializedName("attachment_file")
    @Expose
    private String attachmentFile;

    @SerializedName("circular_date")
    @Expose
    private String circularDate;

    @SerializedName("add_date")
    @Expose
    private String addDate;

    @SerializedName("view")
    @Expose
    private String view;

    @SerializedName("remove_after")
    @Expose
    private String removeAfter;

    /**
     * Has no getter or setter here, so only code in this package reads or changes it. It starts
     * false for each new object.
     */
    boolean seen = false;


    public String getAddDate() {
        return addDate;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentFile() {
        return attachmentFile;
    }

    public String getCircularDate() {
        return circularDate;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    /** The circular's id; the same value as getId(). */
    public String getCircularId() {
        return getId();
    }

    public String getRemoveAfter() {
        return removeAfter;
    }

    public String getTitle() {
        return title;
    }

    public String getView() {
        return view;
    }
}
