/*
 * Describes one attachment as two strings and an is_added flag. It can be built by Gson or
 * directly through the three-argument constructor.
 */
package com.quaradex.parent.pojo.communication;

import com.google.gson.annotations.SerializedName;

public class CommunicationAttachment {
    @SerializedName("attachment")
    String attachment ="";
    @SerializedName("attachment_id")
    String attachment_id ="";
    @SerializedName("is_added")
    boolean is_added = false;

    public CommunicationAttachment(){

    }
    public CommunicationAttachment(String attachment, String attachment_id, boolean is_added){
        this.attachment = attachment;
        this.attachment_id = attachment_id;
        this.is_added = is_added;

    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public boolean isIs_added() {
        return is_added;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAttachment_id(String attachment_id) {
        this.attachment_id = attachment_id;
    }

    public void setIs_added(boolean is_added) {
        this.is_added = is_added;
    }
}
