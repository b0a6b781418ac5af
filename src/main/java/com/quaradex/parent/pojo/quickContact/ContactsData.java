/*
 * Models the top-level response of a contacts request. Gson binds the status flag, message texts,
 * image path, status code and the nested ContactResult from the matching JSON keys, and callers
 * read them through plain getters. Every field carries @Expose, so it is still bound when Gson is
 * built to exclude fields without that annotation.
 */
package com.quaradex.parent.pojo.quickContact;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactsData implements Serializable {
  @Expose
  @SerializedName("image_parth")
  private String imageParth;
  /**
   * A primitive, so a missing "status" key leaves it false rather than null.
   */
  @Expose
  @SerializedName("status")
  private boolean status;
  @Expose
  @SerializedName("message")
  private String message;
  @Expose
  @SerializedName("result")
  private ContactResult contactResult;
  /**
   * Starts at 0 and keeps that value when the response has no "status_code" key.
   */
  @Expose
  @SerializedName("status_code")
  private int statusCode = 0;
  @Expose
  @SerializedName("timing_message")

  private String timing_message;

  public String getImageParth() {
    return imageParth;
  }

  public String getMessage() {
    return message;
  }

  public ContactResult getResult() {
    return contactResult;
  }

  public boolean getStatus() {
    return status;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getTiming_message() {
    return timing_message;
  }

  public void setImageParth(String imageParth) {
    this.imageParth = imageParth;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setResult(ContactResult contactResult) {
    this.contactResult = contactResult;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public void setTiming_message(String timing_message) {
    this.timing_message = timing_message;
  }
}
