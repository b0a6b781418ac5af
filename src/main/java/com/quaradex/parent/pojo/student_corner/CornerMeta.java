/*
 * Represents one student-corner record. It holds its own title, content, branch, department, class
 * and section ids, add and update dates, attachments and updated_by value, plus an optional
 * Subject and a nested CornerData list. Gson binds all of these from the snake_case keys in the
 * annotations. Each getter or setter only reads or replaces one field, and no method checks or
 * converts values, so ids and dates stay strings.
 */
package com.quaradex.parent.pojo.student_corner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CornerMeta implements Serializable {
  @Expose
  @SerializedName("title")
  private String title;
  @Expose
  @SerializedName("content")
  private String content;
  @Expose
  @SerializedName("branch_id")
  private String branch_id;
  @Expose
  @SerializedName("attachment")
  private String attachment;
  /**
   * The blank line after these annotations does not detach them; they still apply to
   * key_attachment.
   */
  @Expose
  @SerializedName("key_attachment")

  private String key_attachment;
  @Expose
  @SerializedName("add_date")
  private String add_date;
  /**
   * Kept as a single string; this class does no splitting or parsing of it.
   */
  @Expose
  @SerializedName("section_ids")
  private String section_ids;
  @Expose
  @SerializedName("department_id")
  private String department_id;
  /**
   * Bound to the "class_id" key even though the Java field and its accessors are named class_is.
   * JSON must use class_id, and Java code must call getClass_is or setClass_is.
   */
  @Expose
  @SerializedName("class_id")
  private String class_is;
  @Expose
  @SerializedName("updated_by")
  private String updated_by;
  @Expose
  @SerializedName("type_for")
  private String type_for;
  /**
   * Null when the record has no "subject" key.
   */
  @Expose
  @SerializedName("subject")
  private Subject subject;
  /**
   * Holds nested items of the same CornerData type used by the other meta classes; null when
   * absent.
   */
  @Expose
  @SerializedName("data")
  private List<CornerData> data;
  /**
   * Separate from add_date. Both are strings, and neither is parsed here.
   */
  @Expose
  @SerializedName("update_date")
  private String update_date;

  public String getAdd_date() {
    return add_date;
  }

  public String getAttachment() {
    return attachment;
  }

  public String getBranch_id() {
    return branch_id;
  }

  public String getClass_is() {
    return class_is;
  }

  public String getContent() {
    return content;
  }

  public List<CornerData> getData() {
    return data;
  }

  public String getDepartment_id() {
    return department_id;
  }

  public String getKey_attachment() {
    return key_attachment;
  }

  public String getSection_ids() {
    return section_ids;
  }

  public Subject getSubject() {
    return subject;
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

  public String getUpdated_by() {
    return updated_by;
  }

  public void setAdd_date(String add_date) {
    this.add_date = add_date;
  }

  public void setAttachment(String attachment) {
    this.attachment = attachment;
  }

  public void setBranch_id(String branch_id) {
    this.branch_id = branch_id;
  }

  public void setClass_is(String class_is) {
    this.class_is = class_is;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setData(List<CornerData> data) {
    this.data = data;
  }

  public void setDepartment_id(String department_id) {
    this.department_id = department_id;
  }

  public void setKey_attachment(String key_attachment) {
    this.key_attachment = key_attachment;
  }

  public void setSection_ids(String section_ids) {
    this.section_ids = section_ids;
  }

  public void setSubject(Subject subject) {
    this.subject = subject;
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

  public void setUpdated_by(String updated_by) {
    this.updated_by = updated_by;
  }
}
