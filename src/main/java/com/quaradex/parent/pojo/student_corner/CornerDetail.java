/*
 * Pairs a CornerData list with the Subject it belongs to, bound from the "data" and "subject" JSON
 * keys. It has the same shape as the per-category meta types that CornerSubject holds.
 */
package com.quaradex.parent.pojo.student_corner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CornerDetail implements Serializable {

  @Expose
  @SerializedName("data")
  private List<CornerData> data;
  @Expose
  @SerializedName("subject")
  private Subject subject;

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
