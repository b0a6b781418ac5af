/*
 * Holds one message record. Ids, dates, subject and text come as strings, and senderdetails and
 * receiverdetails are nested objects that Gson builds from JSON sub-objects. Both nested fields
 * use the same SenderDetail type, so one class shape serves both parties. No field has a default,
 * so a missing key leaves null in that field.
 */
package com.quaradex.parent.pojo.communication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {
    @Expose
    @SerializedName("add_date")
    private String addDate;
    /**
     * communication_attachment and communication_attachment_multi are separate keys kept as raw
     * strings. Nothing here splits or parses them, so any structure inside them is for the caller
     * to read.
     */
    @Expose
    @SerializedName("communication_attachment")
    private String communicationAttachment;
    @Expose
    @SerializedName("communication_attachment_multi")
    private String communication_attachment_multi;
    /**
     * Here id is a String, unlike the int id of the bus-tracking Result, so compare it with equals
     * rather than ==.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is absent, so callers must check it before reading its getters.
     */
    @Expose
    @SerializedName("receiverdetails")
    private SenderDetail receiverdetails;
    /**
     * sender is a plain string kept next to senderdetails. The two are filled independently, and
     * nothing in this class ties them together.
     */
    @Expose
    @SerializedName("sender")
    private String sender;
    @Expose
    @SerializedName("senderdetails")
    private SenderDetail senderdetails;
    @Expose
    @SerializedName("subject")
    private String subject;
    @Expose
    @SerializedName("teacher_id")
    private String teacherId;
    @Expose
    @SerializedName("teacher_name")
    private String teacherName;
    @Expose
    @SerializedName("teacher_profile_image")
    private String teacherProfileImage;
    /**
     * view keeps whatever string the server sends; no conversion to a flag happens here.
     */
    @Expose
    @SerializedName("view")
    private String view;

    public String getAddDate() {
        return this.addDate;
    }

    public String getCommunicationAttachment() {
        return this.communicationAttachment;
    }

    public String getCommunication_attachment_multi() {
        return this.communication_attachment_multi;
    }

    public String getId() {
        return this.id;
    }

    public String getMessage() {
        return this.message;
    }

    public SenderDetail getReceiverdetails() {
        return this.receiverdetails;
    }

    public String getSender() {
        return this.sender;
    }

    public SenderDetail getSenderdetails() {
        return this.senderdetails;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getTeacherId() {
        return this.teacherId;
    }

    public String getTeacherName() {
        return this.teacherName;
    }

    public String getTeacherProfileImage() {
        return this.teacherProfileImage;
    }

    public String getView() {
        return this.view;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public void setCommunicationAttachment(String communicationAttachment) {
        this.communicationAttachment = communicationAttachment;
    }

    public void setCommunication_attachment_multi(String communication_attachment_multi) {
        this.communication_attachment_multi = communication_attachment_multi;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceiverdetails(SenderDetail receiverdetails) {
        this.receiverdetails = receiverdetails;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderdetails(SenderDetail senderdetails) {
        this.senderdetails = senderdetails;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherProfileImage(String teacherProfileImage) {
        this.teacherProfileImage = teacherProfileImage;
    }

    public void setView(String view) {
        this.view = view;
    }
}
