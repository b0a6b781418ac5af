package com.quaradex.parent.pojo.student_corner;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Groups four lists, each of its own meta type sharing the subject-plus-data shape. The divided
 * list holds CornerSyllabusMeta entries.
 */
public class CornerSubject implements Serializable {
  @a_2
  @c_2("que_paper")
  private List<CornerQuesPaperMeta> que_paper;
  @a_2
  @c_2("divided")
  private List<CornerSyllabusMeta> divided;
  @a_2
  @c_2("que_pattern")
  private List<CornerQuesPatternMeta> que_pattern;
  @a_2
  @c_2("answer")
  private List<CornerAnswerKeyMeta> answer;

  /**
   * Any of the four lists is null when never set, so check before iterating.
   */
  public List<CornerAnswerKeyMeta> getAnswer() {
    return answer;
  }

  public List<CornerSyllabusMeta> getDivided() {
    return divided;
  }

  public List<CornerQuesPaperMeta> getQue_paper() {
    return que_paper;
  }

  public List<CornerQuesPatternMeta> getQue_pattern() {
    return que_pattern;
  }

  public void setAnswer(List<CornerAnswerKeyMeta> answer) {
    this.answer = answer;
  }

  public void setDivided(List<CornerSyllabusMeta> divided) {
    this.divided = divided;
  }

  public void setQue_paper(List<CornerQuesPaperMeta> que_paper) {
    this.que_paper = que_paper;
  }

  public void setQue_pattern(List<CornerQuesPatternMeta> que_pattern) {
    this.que_pattern = que_pattern;
  }
}
