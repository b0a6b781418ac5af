/*
 * Holds one health entry: its symptom, treatment and date. These are mapped from the c_symptom,
 * c_treatment and c_adddate keys, so the Java names differ from the JSON names.
 */
package com.quaradex.parent.api.health;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HealthRecord {

    @SerializedName("c_symptom")
    @Expose
    private String symptom;

    @SerializedName("c_treatment")
    @Expose
    private String treatment;

    @SerializedName("c_adddate")
    @Expose
    private String addDate;

    public String getAddDate() {
        return addDate;
    }

    public String getSymptom() {
        return symptom;
    }

    public String getTreatment() {
        return treatment;
    }
}
