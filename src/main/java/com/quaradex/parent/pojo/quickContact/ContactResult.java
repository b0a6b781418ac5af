/*
 * Carries the contact lists parsed from a JSON result object, split between the "is_mgmt" and
 * "is_not_mgmt" keys, with both lists sharing one element type.
 */
package com.quaradex.parent.pojo.quickContact;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactResult implements Serializable {
  @SerializedName("is_mgmt")
  private ArrayList<IsNotMgmt> isManagementList;
  @SerializedName("is_not_mgmt")
  private ArrayList<IsNotMgmt> isNoneManagementList;

  /**
   * Returns the list read from "is_mgmt", or null when the JSON lacked that key.
   */
  public ArrayList<IsNotMgmt> getIsMgmt() {
    return isManagementList;
  }

  public ArrayList<IsNotMgmt> getIsNotMgmt() {
    return isNoneManagementList;
  }

  public void setIsMgmt(ArrayList<IsNotMgmt> isMgmt) {
    this.isManagementList = isMgmt;
  }

  public void setIsNotMgmt(ArrayList<IsNotMgmt> isNotMgmt) {
    this.isNoneManagementList = isNotMgmt;
  }
}
