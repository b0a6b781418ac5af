/*
 * Identifies a subject by its id and title plus a has_practical value, all kept as strings bound
 * from the JSON keys of the same names. Every corner meta type and CornerDetail embeds one.
 */
package com.quaradex.parent.pojo.student_corner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subject implements Serializable {
  /**
   * A string rather than a boolean, so callers must compare its text themselves.
   */
  @Expose
  @SerializedName("has_practical")
  private String has_practical;
  @Expose
  @SerializedName("subject_id")
  private String subject_id;
  @Expose
  @SerializedName("subject_title")
  private String subject_title;

  public String getHas_practical() {
    return has_practical;
  }

  public String getSubject_id() {
    return subject_id;
  }

  public String getSubject_title() {
    return subject_title;
  }

  public void setHas_practical(String has_practical) {
    this.has_practical = has_practical;
  }

  public void setSubject_id(String subject_id) {
    this.subject_id = subject_id;
  }

  public void setSubject_title(String subject_title) {
    this.subject_title = subject_title;
  }
}
