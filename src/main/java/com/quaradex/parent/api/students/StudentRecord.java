/*
 * Holds one student's admission number, full name and two status strings. Both status fields start
 * as empty strings, so they stay non-null unless the payload sends an explicit null.
 * admissionStatus has no getter here.
 */
package com.quaradex.parent.api.students;

import com.google.gson.annotations.SerializedName;

public class StudentRecord {

    @SerializedName("admission_number")
    private String admissionNumber;

    @SerializedName("fullname")
    private String fullname;

    @SerializedName("admission_status")
    private String admissionStatus = "";

    @SerializedName("other_status")
    private String otherStatus = "";

    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public String getFullname() {
        return fullname;
    }

    public String getOtherStatus() {
        return otherStatus;
    }
}
