/*
 * Holds the parent, mother, guardian and emergency contact fields of a student profile, which Gson
 * reads from the "parent_info" object inside Details. Each field is a String whose @SerializedName
 * gives the exact JSON key, and whose @Expose lets a Gson that reads only exposed fields still
 * fill it. Values are stored as received: no name is joined, no phone number or email is checked,
 * and an absent key leaves its field null. The class has only getters and setters, and its fields
 * share no state.
 */
package com.quaradex.parent.pojo.studentprofile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParentInfo {
    /**
     * address, contact_address and permanent_address are three separate keys kept side by side.
     * Nothing here falls back from one to another when a value is null.
     */
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("contact_address")
    @Expose
    private String contact_address;
    /**
     * emergency_contact and emergency_contact_name are separate fields, so one can be set while
     * the other is null.
     */
    @SerializedName("emergency_contact")
    @Expose
    private String emergency_contact;
    @SerializedName("emergency_contact_name")
    @Expose
    private String emergency_contact_name;
    /**
     * guardian_address, guardian_contact and guardian_name form their own group, apart from the
     * parent and mother fields, and each may be absent on its own.
     */
    @SerializedName("guardian_address")
    @Expose
    private String guardian_address;
    @SerializedName("guardian_contact")
    @Expose
    private String guardian_contact;
    @SerializedName("guardian_name")
    @Expose
    private String guardian_name;
    /**
     * The mother_ fields match the parent_ fields one for one. The only extras are
     * mother_profile_image and mother_wrkadr, and no parent_ key exists for either.
     */
    @SerializedName("mother_civil_number")
    @Expose
    private String mother_civil_number;
    @SerializedName("mother_contact")
    @Expose
    private String mother_contact;
    @SerializedName("mother_email")
    @Expose
    private String mother_email;
    /**
     * First, middle and last names are stored apart and never joined here. A caller building a
     * full name must skip null parts itself, because Java string concatenation turns a null middle
     * name into the text "null".
     */
    @SerializedName("mother_first_name")
    @Expose
    private String mother_first_name;
    @SerializedName("mother_last_name")
    @Expose
    private String mother_last_name;
    @SerializedName("mother_middle_name")
    @Expose
    private String mother_middle_name;
    @SerializedName("mother_nationality")
    @Expose
    private String mother_nationality;
    @SerializedName("mother_occupation")
    @Expose
    private String mother_occupation;
    @SerializedName("mother_profile_image")
    @Expose
    private String mother_profile_image;
    @SerializedName("mother_wrkadr")
    @Expose
    private String mother_wrkadr;
    @SerializedName("parent_civil_number")
    @Expose
    private String parent_civil_number;
    @SerializedName("parent_contact")
    @Expose
    private String parent_contact;
    /**
     * parent_email and mother_email are plain strings with no format check. An empty string and a
     * missing key stay distinct, as "" versus null.
     */
    @SerializedName("parent_email")
    @Expose
    private String parent_email;
    @SerializedName("parent_first_name")
    @Expose
    private String parent_first_name;
    @SerializedName("parent_last_name")
    @Expose
    private String parent_last_name;
    @SerializedName("parent_middle_name")
    @Expose
    private String parent_middle_name;
    @SerializedName("parent_nationality")
    @Expose
    private String parent_nationality;
    @SerializedName("parent_occupation")
    @Expose
    private String parent_occupation;
    @SerializedName("permanent_address")
    @Expose
    private String permanent_address;
    /**
     * sms_contact_no is its own key and is not derived from parent_contact or mother_contact. It
     * stays null when the JSON omits it, even if those fields are set.
     */
    @SerializedName("sms_contact_no")
    @Expose
    private String sms_contact_no;

    /**
     * Getters return the stored string reference unchanged, null included.
     */
    public String getAddress() {
        return this.address;
    }

    public String getContact_address() {
        return this.contact_address;
    }

    public String getEmergency_contact() {
        return this.emergency_contact;
    }

    public String getEmergency_contact_name() {
        return this.emergency_contact_name;
    }

    public String getGuardian_address() {
        return this.guardian_address;
    }

    public String getGuardian_contact() {
        return this.guardian_contact;
    }

    public String getGuardian_name() {
        return this.guardian_name;
    }

    public String getMother_civil_number() {
        return this.mother_civil_number;
    }

    public String getMother_contact() {
        return this.mother_contact;
    }

    public String getMother_email() {
        return this.mother_email;
    }

    public String getMother_first_name() {
        return this.mother_first_name;
    }

    public String getMother_last_name() {
        return this.mother_last_name;
    }

    public String getMother_middle_name() {
        return this.mother_middle_name;
    }

    public String getMother_nationality() {
        return this.mother_nationality;
    }

    public String getMother_occupation() {
        return this.mother_occupation;
    }

    public String getMother_profile_image() {
        return this.mother_profile_image;
    }

    /**
     * Returns mother_wrkadr as stored. There is no parent_ getter to match it.
     */
    public String getMother_wrkadr() {
        return this.mother_wrkadr;
    }

    public String getParent_civil_number() {
        return this.parent_civil_number;
    }

    public String getParent_contact() {
        return this.parent_contact;
    }

    public String getParent_email() {
        return this.parent_email;
    }

    public String getParent_first_name() {
        return this.parent_first_name;
    }

    public String getParent_last_name() {
        return this.parent_last_name;
    }

    public String getParent_middle_name() {
        return this.parent_middle_name;
    }

    public String getParent_nationality() {
        return this.parent_nationality;
    }

    public String getParent_occupation() {
        return this.parent_occupation;
    }

    public String getPermanent_address() {
        return this.permanent_address;
    }

    public String getSms_contact_no() {
        return this.sms_contact_no;
    }

    /**
     * Setters store their argument as given, with no checks. Gson writes the fields by reflection
     * when parsing, so this code runs only for explicit calls.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact_address(String contactAddress) {
        this.contact_address = contactAddress;
    }

    public void setEmergency_contact(String emergencyContact) {
        this.emergency_contact = emergencyContact;
    }

    public void setEmergency_contact_name(String emergencyContactName) {
        this.emergency_contact_name = emergencyContactName;
    }

    public void setGuardian_address(String guardianAddress) {
        this.guardian_address = guardianAddress;
    }

    public void setGuardian_contact(String guardianContact) {
        this.guardian_contact = guardianContact;
    }

    public void setGuardian_name(String guardianName) {
        this.guardian_name = guardianName;
    }

    public void setMother_civil_number(String motherCivilNumber) {
        this.mother_civil_number = motherCivilNumber;
    }

    public void setMother_contact(String motherContact) {
        this.mother_contact = motherContact;
    }

    public void setMother_email(String motherEmail) {
        this.mother_email = motherEmail;
    }

    public void setMother_first_name(String motherFirstName) {
        this.mother_first_name = motherFirstName;
    }

    public void setMother_last_name(String motherLastName) {
        this.mother_last_name = motherLastName;
    }

    public void setMother_middle_name(String motherMiddleName) {
        this.mother_middle_name = motherMiddleName;
    }

    public void setMother_nationality(String motherNationality) {
        this.mother_nationality = motherNationality;
    }

    public void setMother_occupation(String motherOccupation) {
        this.mother_occupation = motherOccupation;
    }

    public void setMother_profile_image(String motherProfileImage) {
        this.mother_profile_image = motherProfileImage;
    }

    /**
     * The parameter name differs from the field name, but the value goes into mother_wrkadr, which
     * is also the JSON key this field maps to.
     */
    public void setMother_wrkadr(String motherWorkAddress) {
        this.mother_wrkadr = motherWorkAddress;
    }

    public void setParent_civil_number(String parentCivilNumber) {
        this.parent_civil_number = parentCivilNumber;
    }

    public void setParent_contact(String parentContact) {
        this.parent_contact = parentContact;
    }

    public void setParent_email(String parentEmail) {
        this.parent_email = parentEmail;
    }

    public void setParent_first_name(String parentFirstName) {
        this.parent_first_name = parentFirstName;
    }

    public void setParent_last_name(String parentLastName) {
        this.parent_last_name = parentLastName;
    }

    public void setParent_middle_name(String parentMiddleName) {
        this.parent_middle_name = parentMiddleName;
    }

    public void setParent_nationality(String parentNationality) {
        this.parent_nationality = parentNationality;
    }

    public void setParent_occupation(String parentOccupation) {
        this.parent_occupation = parentOccupation;
    }

    public void setPermanent_address(String permanentAddress) {
        this.permanent_address = permanentAddress;
    }

    /**
     * Like the other setters, this touches only its own field and leaves parent_contact and
     * mother_contact unchanged.
     */
    public void setSms_contact_no(String smsContactNo) {
        this.sms_contact_no = smsContactNo;
    }
}
