/*
 * Holds one entry of the "que_pattern" array in CornerSubject: a Subject and its CornerData items,
 * bound from the "subject" and "data" keys. Either is null when its key is missing.
 */
package com.quaradex.parent.pojo.student_corner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CornerQuesPatternMeta implements Serializable {
  @Expose
  @SerializedName("subject")
  private Subject subject;
  @Expose
  @SerializedName("data")
  private List<CornerData> data;

  public List<CornerData> getData() {
    return data;
  }

  public Subject getSubject() {
    return subject;
  }

  public void setData(List<CornerData> data) {
    this.data = data;
  }

  public void setSubject(Subject subject) {
    this.subject = subject;
  }
}
