/*
 * Pairs one Subject with its CornerData list for an entry of the "answer" array in CornerSubject.
 * Gson fills both from the "subject" and "data" keys and leaves either null if it is absent.
 */
package com.quaradex.parent.pojo.student_corner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CornerAnswerKeyMeta implements Serializable {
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
