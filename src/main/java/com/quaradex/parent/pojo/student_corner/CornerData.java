/*
 * Describes a single student-corner item, with its id, title, content, update date and attachment
 * values, as Gson binds them from the JSON keys named in each annotation. Every type in this
 * package that has a "data" key holds a list of these items.
 */
package com.quaradex.parent.pojo.student_corner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CornerData implements Serializable {
  @Expose
  @SerializedName("id")
  private String id;
  @Expose
  @SerializedName("title")
  private String title;
  @Expose
  @SerializedName("content")
  private String content;
  @Expose
  @SerializedName("update_date")
  private String update_date;
  /**
   * A single attachment value, kept apart from the attachments array. The JSON can fill both at
   * once, and this class does not reconcile them.
   */
  @Expose
  @SerializedName("attachment")
  private String attachment;
  @Expose
  @SerializedName("key_attachment")
  private String key_attachment;
  @Expose
  @SerializedName("type_for")
  private String type_for;
  /**
   * Null when the key is absent, and an empty array when the JSON sends [].
   */
  @Expose
  @SerializedName("attachments")
  private String[] attachments;

  public String getAttachment() {
    return attachment;
  }

  /**
   * Returns the array itself, so any change to its elements is seen by this object.
   */
  public String[] getAttachments() {
    return attachments;
  }

  public String getContent() {
    return content;
  }

  public String getId() {
    return id;
  }

  public String getKey_attachment() {
    return key_attachment;
  }

  public String getTitle() {
    return title;
  }

  public String getType_for() {
    return type_for;
  }

  public String getUpdate_date() {
    return update_date;
  }

  public void setAttachment(String attachment) {
    this.attachment = attachment;
  }

  public void setAttachments(String[] attachments) {
    this.attachments = attachments;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setKey_attachment(String key_attachment) {
    this.key_attachment = key_attachment;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType_for(String type_for) {
    this.type_for = type_for;
  }

  public void setUpdate_date(String update_date) {
    this.update_date = update_date;
  }
}
