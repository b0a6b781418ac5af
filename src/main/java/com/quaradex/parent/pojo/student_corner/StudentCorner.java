/*
 * Models the student-corner response. A status flag, message, status code and attachment URL sit
 * at the top level, and the categorised content is nested under "student_corner" as a
 * CornerSubject.
 */
package com.quaradex.parent.pojo.student_corner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentCorner implements Serializable {
  @Expose
  @SerializedName("attachment_url")
  private String attachment_url;
  /**
   * A boxed Boolean, so a missing "status" key gives null, and unboxing getStatus() into a boolean
   * would then throw a NullPointerException.
   */
  @Expose
  @SerializedName("status")
  private Boolean status;
  @Expose
  @SerializedName("message")
  private String message;
  @Expose
  @SerializedName("student_corner")
  private CornerSubject student_corner;
  /**
   * Has a getter but no setter, so it is set only by reflection, such as Gson's field binding. It
   * is 0 when the key is absent.
   */
  @Expose
  @SerializedName("status_code")
  private int statusCode;

  public String getAttachment_url() {
    return attachment_url;
  }

  public String getMessage() {
    return message;
  }

  public Boolean getStatus() {
    return status;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public CornerSubject getStudent_corner() {
    return student_corner;
  }

  public void setAttachment_url(String attachment_url) {
    this.attachment_url = attachment_url;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setStatus(Boolean status) {
    this.status = status;
  }

  public void setStudent_corner(CornerSubject student_corner) {
    this.student_corner = student_corner;
  }
}
