/*
 * Groups the student-corner content into four lists keyed "que_paper", "divided", "que_pattern"
 * and "answer", each holding subject-and-data entries of its own meta type. StudentCorner reaches
 * this object through its "student_corner" key.
 */
package com.quaradex.parent.pojo.student_corner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CornerSubject implements Serializable {
  /**
   * Each of these lists is null when its key is missing from the JSON.
   */
  @Expose
  @SerializedName("que_paper")
  private List<CornerQuesPaperMeta> que_paper;
  /**
   * The "divided" key is bound to a list of CornerSyllabusMeta, so its accessors are named
   * getDivided and setDivided.
   */
  @Expose
  @SerializedName("divided")
  private List<CornerSyllabusMeta> divided;
  @Expose
  @SerializedName("que_pattern")
  private List<CornerQuesPatternMeta> que_pattern;
  @Expose
  @SerializedName("answer")
  private List<CornerAnswerKeyMeta> answer;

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
