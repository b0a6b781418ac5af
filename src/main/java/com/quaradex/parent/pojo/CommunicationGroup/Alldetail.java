/*
 * Gson model for one entry of a communication group reply. Each field is a String mapped to the
 * JSON key named in its SerializedName annotation, with a plain getter and setter. Every value,
 * counters and ids included, is kept as text exactly as received. A key missing from the JSON
 * leaves its field null, and no method checks or converts values.
 */
package com.quaradex.parent.pojo.CommunicationGroup;

import com.google.gson.annotations.SerializedName;

public class Alldetail {

    /**
     * SerializedName ties each field to its JSON key. Java field names can change freely, but the
     * annotation values must match the keys in the JSON exactly.
     */
    @SerializedName("branch_id")
    private String branchId;
    /**
     * Stored as a String even though named a counter. Any numeric use has to parse it and cope
     * with null or non-numeric text.
     */
    @SerializedName("unreadcounter")
    private String unreadcounter;
    @SerializedName("sendername")
    private String sendername;
    @SerializedName("sender_id")
    private String senderId;
    @SerializedName("id")
    private String id;
    /**
     * One String holds the whole receiver_ids value; this class does not split it into separate
     * ids.
     */
    @SerializedName("receiver_ids")
    private String receiverIds;
    @SerializedName("reply_id")
    private String replyId;
    @SerializedName("sender")
    private String sender;
    @SerializedName("subject")
    private String subject;
    @SerializedName("receivername")
    private String receivername;
    /**
     * receiverdp and receiverdp_path arrive as separate keys and are kept separately; no method
     * here combines them.
     */
    @SerializedName("receiverdp")
    private String receiverdp;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("receiverdp_path")
    private String receiverdpPath;
    @SerializedName("senderdp")
    private String senderdp;
    /**
     * The date stays raw text; no parsing or time zone handling happens in this class.
     */
    @SerializedName("add_date")
    private String addDate;
    @SerializedName("staff_type")
    private String staffType;
    @SerializedName("message")
    private String message;
    @SerializedName("senderdp_path")
    private String senderdpPath;
    @SerializedName("role_id")
    private String roleId;
    /**
     * The attachment value is kept as a single String as received, with nothing checked or fetched
     * here.
     */
    @SerializedName("communication_attachment")
    private String communicationAttachment;
    @SerializedName("group_status")
    private String groupStatus;

    public String getBranchId() {
        return branchId;
    }

    /**
     * Setters assign without any checks, so null or empty values pass through unchanged.
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    /**
     * Returns the raw text, or null when the unreadcounter key was absent from the JSON.
     */
    public String getUnreadcounter() {
        return unreadcounter;
    }

    public void setUnreadcounter(String unreadcounter) {
        this.unreadcounter = unreadcounter;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReceiverIds() {
        return receiverIds;
    }

    public void setReceiverIds(String receiverIds) {
        this.receiverIds = receiverIds;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getReceivername() {
        return receivername;
    }

    public void setReceivername(String receivername) {
        this.receivername = receivername;
    }

    public String getReceiverdp() {
        return receiverdp;
    }

    public void setReceiverdp(String receiverdp) {
        this.receiverdp = receiverdp;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getReceiverdpPath() {
        return receiverdpPath;
    }

    public void setReceiverdpPath(String receiverdpPath) {
        this.receiverdpPath = receiverdpPath;
    }

    public String getSenderdp() {
        return senderdp;
    }

    public void setSenderdp(String senderdp) {
        this.senderdp = senderdp;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getStaffType() {
        return staffType;
    }

    public void setStaffType(String staffType) {
        this.staffType = staffType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderdpPath() {
        return senderdpPath;
    }

    public void setSenderdpPath(String senderdpPath) {
        this.senderdpPath = senderdpPath;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getCommunicationAttachment() {
        return communicationAttachment;
    }

    public void setCommunicationAttachment(String communicationAttachment) {
        this.communicationAttachment = communicationAttachment;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

}
