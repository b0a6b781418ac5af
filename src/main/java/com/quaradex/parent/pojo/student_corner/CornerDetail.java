package com.quaradex.parent.pojo.student_corner;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Same subject-plus-data shape as CornerAnswerKeyMeta, with the two fields declared in the
 * opposite order.
 */
public class CornerDetail implements Serializable {

  @a_2
  @c_2("data")
  private List<CornerData> data;
  @a_2
  @c_2("subject")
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
