/*
 * Maps a reply that groups documents by subject. The top level holds status, message, status_code
 * and a document_path string, then a list of groups. Each group has a subject id, a name and its
 * own list of document items. Each item holds title, link, description, attachment fields, add and
 * send dates, teacher name, month and view as raw strings. The whole tree implements Serializable,
 * so Java serialization can write it out as one object graph.
 */
package com.quaradex.parent.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The two inner classes are non-static and also Serializable, so serializing one group or item on
 * its own also writes the enclosing DocumentsResponse through its hidden outer reference.
 */
public class DocumentsResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The field name differs from its getter, but getDocumentPath() returns it. Gson maps it by
     * the serialized name "document_path", so renaming the field does not change which key fills
     * it.
     */
    @Expose
    @SerializedName("document_path")
    private String documentPath2;

    @SerializedName("status_code")
    private int statusCode;

    /**
     * Stays null when the "documents" key is missing, so check before iterating.
     */
    @Expose
    @SerializedName("documents")
    private List<DocumentGroup> documents = null;

    public DocumentsResponse() {
    }

    public String getDocumentPath() {
        return documentPath2;
    }

    public List<DocumentGroup> getDocuments() {
        return documents;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * One subject's group; its name and subject id come from the group object, not from the items
     * inside it.
     */
    public class DocumentGroup implements Serializable {

        @Expose
        @SerializedName("subject_id")
        private String subjectId;

        @Expose
        @SerializedName("name")
        private String name;

        /**
         * Declared as ArrayList; getDocuments() returns this same list, so changes made through
         * the getter show in the group.
         */
        @Expose
        @SerializedName("documents")
        private ArrayList<DocumentItem> documents;

        public ArrayList<DocumentItem> getDocuments() {
            return documents;
        }

        public String getName() {
            return name;
        }

        public String getSubjectId() {
            return subjectId;
        }

    }

    /**
     * One document inside a group; month and send date come as separate strings and are not
     * derived from the add date here.
     */
    public class DocumentItem implements Serializable {

        @Expose
        @SerializedName("document_id")
        private String documentId;

        @Expose
        @SerializedName("document_title")
        private String documentTitle;

        @Expose
        @SerializedName("document_link")
        private String documentLink;

        @Expose
        @SerializedName("document_description")
        private String documentDescription;

        @Expose
        @SerializedName("document_attachment")
        private String documentAttachment;

        /**
         * A list of attachment strings filled from its own key, separate from the single
         * document_attachment string.
         */
        @Expose
        @SerializedName("attachments")
        private List<String> attachments;

        @Expose
        @SerializedName("document_add_date")
        private String documentAddDate;

        @Expose
        @SerializedName("teacher_name")
        private String teacherName;

        @Expose
        @SerializedName("month")
        private String month;

        @Expose
        @SerializedName("view")
        private String view;

        @Expose
        @SerializedName("is_deleted")
        private String is_deleted;

        @Expose
        @SerializedName("send_date")
        private String sendDate;

        public String getDeleted() {
            return is_deleted;
        }

        public String getMonth() {
            return month;
        }

        public String getSendDate() {
            return sendDate;
        }

        public String getDocumentAddDate() {
            return documentAddDate;
        }

        public String getDocumentAttachment() {
            return documentAttachment;
        }

        public List<String> getAttachments() {
            return attachments;
        }

        public String getDocumentDescription() {
            return documentDescription;
        }

        public String getDocumentId() {
            return documentId;
        }

        public String getDocumentLink() {
            return documentLink;
        }

        public String getDocumentTitle() {
            return documentTitle;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getView() {
            return view;
        }

    }
}
