package com.quaradex.parent.pojo.student_corner;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs one Subject with its CornerData entries. It has the same fields as the other Corner*Meta
 * types but is a separate type.
 */
public class CornerAnswerKeyMeta implements Serializable {
  @a_2
  @c_2("subject")
  private Subject subject;
  @a_2
  @c_2("data")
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
