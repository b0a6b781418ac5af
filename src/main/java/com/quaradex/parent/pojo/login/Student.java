/*
 * Holds one student record as Gson reads it from JSON. Each private field is bound to a JSON key
 * by its SerializedName string and marked with Expose. Gson reads and writes the fields directly
 * by reflection, matching keys by the annotation strings, so the getters and setters take no part
 * in parsing; they are only how other code reaches the values. Nearly every value is kept as a raw
 * String, two flags are primitive booleans, and nested data goes into BusSetting, Overview and
 * DynamicPageItem objects from the same package. The class keeps no state beyond its fields and
 * needs no call order; a key missing from the JSON leaves its field at the Java default.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. It leaves every reference
 * field null and both boolean fields false, and Gson can build instances through it. Gson throws
 * when it builds an adapter for a class in which two fields share one serialized name, so every
 * new or edited SerializedName string must stay unique within this class.
 */
@SuppressWarnings("ALL")
public class Student {
        /**
         * Each field pairs a SerializedName string with Expose. The SerializedName string is a snake_case name that usually
         * mirrors the field name, but not always, so check both when renaming either one.
         */
        @SerializedName("student_id")
        @Expose
        private String studentId;
        /**
         * Expose only has an effect when the Gson instance is built with
         * excludeFieldsWithoutExposeAnnotation. Under that setting a field without Expose is
         * neither read nor written, so a field added here without it would be silently skipped.
         */
        @SerializedName("student_parent_id")
        @Expose
        private String studentParentId;
        @SerializedName("student_register_no")
        @Expose
        private String studentRegisterNo;
        /**
         * Dates such as this one, studentJoinDate and studentUpdateDate are stored as the raw text
         * the JSON carries. Nothing here parses or checks them, so any format handling belongs to
         * the code that reads them.
         */
        @SerializedName("student_register_date")
        @Expose
        private String studentRegisterDate;
        /**
         * Numbers and identifiers in this class are Strings. If the JSON carries a bare number
         * such as 12, Gson's String adapter stores the text "12", so callers must compare with
         * equals and parse the value themselves when they need arithmetic.
         */
        @SerializedName("student_roll_no")
        @Expose
        private String studentRollNo;
        @SerializedName("student_unique_id")
        @Expose
        private String studentUniqueId;
        @SerializedName("student_school_id")
        @Expose
        private String studentSchoolId;
        @SerializedName("student_class_id")
        @Expose
        private String studentClassId;
        /**
         * studentStandard and studentJoinStandard are separate Strings filled from separate keys.
         * This class does not relate them, so one may be set while the other is null.
         */
        @SerializedName("student_standard")
        @Expose
        private String studentStandard;
        @SerializedName("student_section_id")
        @Expose
        private String studentSectionId;
        @SerializedName("student_first_name")
        @Expose
        private String studentFirstName;
        @SerializedName("student_middle_name")
        @Expose
        private String studentMiddleName;
        @SerializedName("student_last_name")
        @Expose
        private String studentLastName;
        @SerializedName("student_username")
        @Expose
        private String studentUsername;
        @SerializedName("student_password")
        @Expose
        private String studentPassword;
        @SerializedName("student_gender")
        @Expose
        private String studentGender;
        @SerializedName("student_profile_image")
        @Expose
        private String studentProfileImage;
        @SerializedName("student_email")
        @Expose
        private String studentEmail;
        @SerializedName("student_contact")
        @Expose
        private String studentContact;
        /**
         * The key here is student_contact2, with no underscore before the digit, while
         * student_part_1 below does have one and its field studentPart1 drops it. When renaming,
         * copy the key spelling exactly rather than deriving it from the field name.
         */
        @SerializedName("student_contact2")
        @Expose
        private String studentContact2;
        @SerializedName("student_address")
        @Expose
        private String studentAddress;
        @SerializedName("student_address2")
        @Expose
        private String studentAddress2;
        @SerializedName("student_part_1")
        @Expose
        private String studentPart1;
        @SerializedName("student_part_2")
        @Expose
        private String studentPart2;
        @SerializedName("student_route_id")
        @Expose
        private String studentRouteId;
        @SerializedName("student_bus_id")
        @Expose
        private String studentBusId;
        @SerializedName("student_bdate")
        @Expose
        private String studentBdate;
        @SerializedName("student_category")
        @Expose
        private String studentCategory;
        @SerializedName("student_join_date")
        @Expose
        private String studentJoinDate;
        @SerializedName("student_join_standard")
        @Expose
        private String studentJoinStandard;
        @SerializedName("student_civil_number")
        @Expose
        private String studentCivilNumber;
        /**
         * Unlike the two boolean flags further down, this active marker is a String. A JSON true
         * arrives as "true" and a JSON 1 arrives as "1", so any check against it has to match the
         * text form the JSON actually uses.
         */
        @SerializedName("student_is_active")
        @Expose
        private String studentIsActive;
        @SerializedName("student_status")
        @Expose
        private String studentStatus;
        @SerializedName("student_update_date")
        @Expose
        private String studentUpdateDate;
        @SerializedName("student_update_by")
        @Expose
        private String studentUpdateBy;
        /**
         * From here on the keys drop the student_ prefix that the earlier keys carry, even though
         * they sit in the same record.
         */
        @SerializedName("department_id")
        @Expose
        private String departmentId;
        @SerializedName("class_title")
        @Expose
        private String classTitle;
        @SerializedName("section_title")
        @Expose
        private String sectionTitle;
        /**
         * This field keeps a snake_case name and its accessors are getSection_type and
         * setSection_type. Gson reads it through the annotation string, so renaming the field to
         * camelCase would not change the JSON key, but every caller of the accessors would need
         * updating.
         */
        @SerializedName("section_type")
        @Expose
        private String section_type;
        @SerializedName("group_id")
        @Expose
        private String groupId;
        @SerializedName("optional_group_id")
        @Expose
        private String optionalGroupId;
        /**
         * Although the name is plural, this is a single String holding the whole JSON value. If
         * the JSON gave an array here, Gson would fail to deserialize the record, because a String
         * field cannot take an array.
         */
        @SerializedName("subject_ids")
        @Expose
        private String subjectIds;
        @SerializedName("last_login")
        @Expose
        private String lastLogin;
        /**
         * The SerializedName string here is is_dynamic_link_enable, while the field and its accessors speak
         * of a survey. The two names do not match and must be kept apart when renaming.
         */
        @Expose
        @SerializedName("is_dynamic_link_enable")
        private boolean is_survey_enable;

        /**
         * Same mismatch as above: SerializedName says dynamic_link while the field says survey_url.
         */
        @Expose
        @SerializedName("dynamic_link")
        private String survey_url;

        /**
         * Same mismatch again: SerializedName says dynamic_link_title while the field says survey_title.
         */
        @Expose
        @SerializedName("dynamic_link_title")
        private String survey_title;

        /**
         * Here the SerializedName string matches the field name. As a primitive boolean it reads false until
         * set, so there is no separate null state to mean absent.
         */
        @Expose
        @SerializedName("is_progress_report_enable")
        private boolean is_progress_report_enable;

        /**
         * Here the annotation string equals the field name, unlike the survey fields above.
         * Renaming the field alone keeps the JSON mapping, because Gson follows the annotation.
         */
        @Expose
        @SerializedName("progress_report_link")
        private String progress_report_link;

        @Expose
        @SerializedName("progress_report_title")
        private String progress_report_title;

    /**
     * The JavaBeans is prefix is added to a field name that already starts with is_, which gives
     * isIs_. Gson never calls this method, so renaming it changes nothing in the JSON.
     */
    public boolean isIs_survey_enable() {
        return is_survey_enable;
    }

    /**
     * A value set here is what Gson writes under is_dynamic_link_enable when this object is
     * serialized, because the annotation, not the accessor name, picks the key.
     */
    public void setIs_survey_enable(boolean is_survey_enable) {
        this.is_survey_enable = is_survey_enable;
    }

    /**
     * Bean-style tools derive the property name is_progress_report_enable from this getter,
     * matching the field, while the survey getter yields is_survey_enable, which differs from its
     * JSON key.
     */
    public boolean isIs_progress_report_enable() {
        return is_progress_report_enable;
    }

    public void setIs_progress_report_enable(boolean is_progress_report_enable) {
        this.is_progress_report_enable = is_progress_report_enable;
    }

    /**
     * Returns whatever Gson stored from the dynamic_link key, or null when that key was absent or
     * null.
     */
    public String getSurvey_url() {
        return survey_url;
    }

    public void setSurvey_url(String survey_url) {
        this.survey_url = survey_url;
    }

    public String getProgress_report_link() {
        return progress_report_link;
    }

    public void setProgress_report_link(String progress_report_link) {
        this.progress_report_link = progress_report_link;
    }

    /**
     * Reads the value stored from dynamic_link_title; it stays null unless that key was present or
     * the setter was called.
     */
    public String getSurvey_title() {
        return survey_title;
    }

    public void setSurvey_title(String survey_title) {
        this.survey_title = survey_title;
    }

    /**
     * Returns the stored value with no fallback; the link and the title are set independently, so
     * either can be null while the other is set.
     */
    public String getProgress_report_title() {
        return progress_report_title;
    }

    public void setProgress_report_title(String progress_report_title) {
        this.progress_report_title = progress_report_title;
    }

    /**
     * Field declarations resume after the methods. Java allows fields anywhere in the class body,
     * and Gson maps fields by annotation regardless of where they sit.
     */
    @SerializedName("student_semester")
    @Expose
    private String studentSemester;
    @SerializedName("student_bus_type")
    @Expose
    private String studentBusType;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("new_password_key")
    @Expose
    private String newPasswordKey;
    @SerializedName("new_password_requested")
    @Expose
    private String newPasswordRequested;
    @SerializedName("new_email")
    @Expose
    private String newEmail;
    @SerializedName("new_email_key")
    @Expose
    private String newEmailKey;
    /**
     * Stored as text rather than a boolean. A JSON true becomes "true" and a JSON 0 becomes "0",
     * so the value means only what the caller's string comparison makes of it.
     */
    @SerializedName("banned")
    @Expose
    private String banned;
    @SerializedName("ban_reason")
    @Expose
    private String banReason;
    @SerializedName("pickup_point")
    @Expose
    private String pickupPoint;
    @SerializedName("student_gcc")
    @Expose
    private String studentGcc;
    @SerializedName("branch_id")
    @Expose
    private String branchId;
    @SerializedName("promoted_date")
    @Expose
    private String promotedDate;
    /**
     * This and the next two fields keep snake_case names equal to their keys. Their accessors
     * follow that form, as getFees_acdm_year and setFees_acdm_year, so a field rename usually also
     * means renaming the accessors.
     */
    @SerializedName("fees_acdm_year")
    @Expose
    private String fees_acdm_year;
    @SerializedName("acdm_years")
    @Expose
    private String acdm_years;
    @SerializedName("main_acdm_yr")
    @Expose
    private String main_acdm_yr;
    @SerializedName("student_religion")
    @Expose
    private String studentReligion;
    @SerializedName("physically_handicapped")
    @Expose
    private String physicallyHandicapped;
    @SerializedName("blood_group")
    @Expose
    private String bloodGroup;
    @SerializedName("place_of_birth")
    @Expose
    private String placeOfBirth;
    @SerializedName("caste")
    @Expose
    private String caste;
    /**
     * The field name is the camelCase form of the key res_validit. If either name is changed, the
     * annotation string must still equal the key the JSON sends.
     */
    @SerializedName("res_validit")
    @Expose
    private String resValidit;
    @SerializedName("accept_terms")
    @Expose
    private String acceptTerms;
    @SerializedName("civil_expire")
    @Expose
    private String civilExpire;
    @SerializedName("medium")
    @Expose
    private String medium;
    /**
     * The field spelling follows the key addmission_no. The field may be renamed freely, but the
     * annotation string must keep the exact key spelling or the value will stay null after
     * parsing.
     */
    @SerializedName("addmission_no")
    @Expose
    private String addmissionNo;
    @SerializedName("branch_name")
    @Expose
    private String branchName;
    @SerializedName("passing_month")
    @Expose
    private String passingMonth;
    @SerializedName("passing_year")
    @Expose
    private String passingYear;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;

    /**
     * Gson builds this object from a nested JSON object under bus_current. The field is null when
     * the key is missing or null, and a JSON array here would make deserialization fail.
     */
    @SerializedName("bus_current")
    @Expose
    private BusSetting bus_current;

    /**
     * Gson creates a List implementation for this interface type and fills it with one BusSetting
     * per array element. A missing key leaves the field null, not an empty list, so callers must
     * check for null before iterating.
     */
    @SerializedName("bus_all")
    @Expose
    private List<BusSetting> bus_all;

    /**
     * The object is built only when the overview key holds a JSON object; otherwise the field
     * stays null.
     */
    @SerializedName("overview")
    @Expose
    private Overview overview;

    /**
     * Gson fills this list by reflection on the field, which needs no setter. Other code reads it
     * through getDynamic_pages, and the same null rule as bus_all applies.
     */
    @SerializedName("dynamic_pages")
    @Expose
    private List<DynamicPageItem> dynamic_pages;

        /**
         * The getters from here return the stored reference unchanged. None substitutes a default,
         * so any key the JSON omitted reads as null.
         */
        public String getStudentId() {
            return studentId;
        }

        public String getStudentParentId() {
            return studentParentId;
        }

        public String getStudentRegisterNo() {
            return studentRegisterNo;
        }

        public String getStudentRegisterDate() {
            return studentRegisterDate;
        }

        public String getStudentRollNo() {
            return studentRollNo;
        }

        public String getStudentUniqueId() {
            return studentUniqueId;
        }

        public String getStudentSchoolId() {
            return studentSchoolId;
        }

        public String getStudentClassId() {
            return studentClassId;
        }

        public String getStudentStandard() {
            return studentStandard;
        }

        public String getStudentSectionId() {
            return studentSectionId;
        }

        public String getStudentFirstName() {
            return studentFirstName;
        }

        public String getStudentMiddleName() {
            return studentMiddleName;
        }

        public String getStudentLastName() {
            return studentLastName;
        }

        public String getStudentUsername() {
            return studentUsername;
        }

        public String getStudentPassword() {
            return studentPassword;
        }

        public String getStudentGender() {
            return studentGender;
        }

        public String getStudentProfileImage() {
            return studentProfileImage;
        }

        public String getStudentEmail() {
            return studentEmail;
        }

        public String getStudentContact() {
            return studentContact;
        }

        public String getStudentContact2() {
            return studentContact2;
        }

        public String getStudentAddress() {
            return studentAddress;
        }

        public String getStudentAddress2() {
            return studentAddress2;
        }

        public String getStudentPart1() {
            return studentPart1;
        }

        public String getStudentPart2() {
            return studentPart2;
        }

        public String getStudentRouteId() {
            return studentRouteId;
        }

        public String getStudentBusId() {
            return studentBusId;
        }

        public String getStudentBdate() {
            return studentBdate;
        }

        public String getStudentCategory() {
            return studentCategory;
        }

        public String getStudentJoinDate() {
            return studentJoinDate;
        }

        public String getStudentJoinStandard() {
            return studentJoinStandard;
        }

        public String getStudentCivilNumber() {
            return studentCivilNumber;
        }

        public String getStudentIsActive() {
            return studentIsActive;
        }

        public String getStudentStatus() {
            return studentStatus;
        }

        public String getStudentUpdateDate() {
            return studentUpdateDate;
        }

        public String getStudentUpdateBy() {
            return studentUpdateBy;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getClassTitle() {
            return classTitle;
        }

        public String getSectionTitle() {
            return sectionTitle;
        }

        /**
         * Bean-style tools see this getter as the property section_type, not sectionType, which
         * matters to anything that binds by property name.
         */
        public String getSection_type(){
            return section_type;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getOptionalGroupId() {
            return optionalGroupId;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public String getLastLogin() {
            return lastLogin;
        }

        public String getStudentSemester() {
            return studentSemester;
        }

        public String getStudentBusType() {
            return studentBusType;
        }

        public String getFullName() {
            return fullName;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getNewPasswordKey() {
            return newPasswordKey;
        }

        public String getNewPasswordRequested() {
            return newPasswordRequested;
        }

        public String getNewEmail() {
            return newEmail;
        }

        public String getNewEmailKey() {
            return newEmailKey;
        }

        public String getBanned() {
            return banned;
        }

        public String getBanReason() {
            return banReason;
        }

        public String getPickupPoint() {
            return pickupPoint;
        }

    public String getStudentGcc() {
        return studentGcc;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getPromotedDate() {
        return promotedDate;
    }

    public String getFees_acdm_year() {
        return fees_acdm_year;
    }

    public String getAcdm_years() {
        return acdm_years;
    }

    public String getMain_acdm_yr() {
        return main_acdm_yr;
    }

    public String getStudentReligion() {
        return studentReligion;
    }

    public String getPhysicallyHandicapped() {
        return physicallyHandicapped;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getCaste() {
        return caste;
    }

    public String getResValidit() {
        return resValidit;
    }

    public String getAcceptTerms() {
        return acceptTerms;
    }

    public String getCivilExpire() {
        return civilExpire;
    }

    public String getMedium() {
        return medium;
    }

    public String getAddmissionNo() {
        return addmissionNo;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getPassingMonth() {
        return passingMonth;
    }

    public String getPassingYear() {
        return passingYear;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * May return null when the JSON had no bus_current object, so callers should check before
     * using the result.
     */
    public BusSetting getBus_current() {
        return bus_current;
    }

    /**
     * Returns the list held by this object, not a copy, so adding or removing elements through it
     * changes this record's state.
     */
    public List<BusSetting> getBus_all() {
        return bus_all;
    }

    public Overview getOverview() {
        return overview;
    }

    /**
     * Like getBus_all, this returns the live list, or null when the key was absent.
     */
    public List<DynamicPageItem> getDynamic_pages() {
        return dynamic_pages;
    }

    /**
     * The combination field is declared near the end of the class. Java lets a method body refer
     * to a field declared later, so the position has no effect.
     */
    public String getCombination() {
        return combination;
    }

    /**
     * The setters from here only assign. None of them validates, trims or copies its argument, and
     * Gson does not call them during parsing, so any logic added here would not run on
     * deserialized data.
     */
    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentParentId(String studentParentId) {
        this.studentParentId = studentParentId;
    }

    public void setStudentRegisterNo(String studentRegisterNo) {
        this.studentRegisterNo = studentRegisterNo;
    }

    public void setStudentRegisterDate(String studentRegisterDate) {
        this.studentRegisterDate = studentRegisterDate;
    }

    public void setStudentRollNo(String studentRollNo) {
        this.studentRollNo = studentRollNo;
    }

    public void setStudentUniqueId(String studentUniqueId) {
        this.studentUniqueId = studentUniqueId;
    }

    public void setStudentSchoolId(String studentSchoolId) {
        this.studentSchoolId = studentSchoolId;
    }

    public void setStudentClassId(String studentClassId) {
        this.studentClassId = studentClassId;
    }

    public void setStudentStandard(String studentStandard) {
        this.studentStandard = studentStandard;
    }

    public void setStudentSectionId(String studentSectionId) {
        this.studentSectionId = studentSectionId;
    }

    public void setStudentFirstName(String studentFirstName) {
        this.studentFirstName = studentFirstName;
    }

    public void setStudentMiddleName(String studentMiddleName) {
        this.studentMiddleName = studentMiddleName;
    }

    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    public void setStudentUsername(String studentUsername) {
        this.studentUsername = studentUsername;
    }

    public void setStudentPassword(String studentPassword) {
        this.studentPassword = studentPassword;
    }

    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    public void setStudentProfileImage(String studentProfileImage) {
        this.studentProfileImage = studentProfileImage;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public void setStudentContact(String studentContact) {
        this.studentContact = studentContact;
    }

    public void setStudentContact2(String studentContact2) {
        this.studentContact2 = studentContact2;
    }

    public void setStudentAddress(String studentAddress) {
        this.studentAddress = studentAddress;
    }

    public void setStudentAddress2(String studentAddress2) {
        this.studentAddress2 = studentAddress2;
    }

    public void setStudentPart1(String studentPart1) {
        this.studentPart1 = studentPart1;
    }

    public void setStudentPart2(String studentPart2) {
        this.studentPart2 = studentPart2;
    }

    public void setStudentRouteId(String studentRouteId) {
        this.studentRouteId = studentRouteId;
    }

    public void setStudentBusId(String studentBusId) {
        this.studentBusId = studentBusId;
    }

    public void setStudentBdate(String studentBdate) {
        this.studentBdate = studentBdate;
    }

    public void setStudentCategory(String studentCategory) {
        this.studentCategory = studentCategory;
    }

    public void setStudentJoinDate(String studentJoinDate) {
        this.studentJoinDate = studentJoinDate;
    }

    public void setStudentJoinStandard(String studentJoinStandard) {
        this.studentJoinStandard = studentJoinStandard;
    }

    public void setStudentCivilNumber(String studentCivilNumber) {
        this.studentCivilNumber = studentCivilNumber;
    }

    public void setStudentIsActive(String studentIsActive) {
        this.studentIsActive = studentIsActive;
    }

    public void setStudentStatus(String studentStatus) {
        this.studentStatus = studentStatus;
    }

    public void setStudentUpdateDate(String studentUpdateDate) {
        this.studentUpdateDate = studentUpdateDate;
    }

    public void setStudentUpdateBy(String studentUpdateBy) {
        this.studentUpdateBy = studentUpdateBy;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public void setSection_type(String section_type) {
        this.section_type = section_type;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setOptionalGroupId(String optionalGroupId) {
        this.optionalGroupId = optionalGroupId;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setStudentSemester(String studentSemester) {
        this.studentSemester = studentSemester;
    }

    public void setStudentBusType(String studentBusType) {
        this.studentBusType = studentBusType;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setNewPasswordKey(String newPasswordKey) {
        this.newPasswordKey = newPasswordKey;
    }

    public void setNewPasswordRequested(String newPasswordRequested) {
        this.newPasswordRequested = newPasswordRequested;
    }

    public void setNewEmail(String newEmail) {
        this.newEmail = newEmail;
    }

    public void setNewEmailKey(String newEmailKey) {
        this.newEmailKey = newEmailKey;
    }

    public void setBanned(String banned) {
        this.banned = banned;
    }

    public void setBanReason(String banReason) {
        this.banReason = banReason;
    }

    public void setPickupPoint(String pickupPoint) {
        this.pickupPoint = pickupPoint;
    }

    public void setStudentGcc(String studentGcc) {
        this.studentGcc = studentGcc;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setPromotedDate(String promotedDate) {
        this.promotedDate = promotedDate;
    }

    public void setFees_acdm_year(String fees_acdm_year) {
        this.fees_acdm_year = fees_acdm_year;
    }

    public void setAcdm_years(String acdm_years) {
        this.acdm_years = acdm_years;
    }

    public void setMain_acdm_yr(String main_acdm_yr) {
        this.main_acdm_yr = main_acdm_yr;
    }

    public void setStudentReligion(String studentReligion) {
        this.studentReligion = studentReligion;
    }

    public void setPhysicallyHandicapped(String physicallyHandicapped) {
        this.physicallyHandicapped = physicallyHandicapped;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    public void setCaste(String caste) {
        this.caste = caste;
    }

    public void setResValidit(String resValidit) {
        this.resValidit = resValidit;
    }

    public void setAcceptTerms(String acceptTerms) {
        this.acceptTerms = acceptTerms;
    }

    public void setCivilExpire(String civilExpire) {
        this.civilExpire = civilExpire;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setAddmissionNo(String addmissionNo) {
        this.addmissionNo = addmissionNo;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setPassingMonth(String passingMonth) {
        this.passingMonth = passingMonth;
    }

    public void setPassingYear(String passingYear) {
        this.passingYear = passingYear;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Replaces the reference outright; passing null clears it, and any key written later by Gson
     * comes from whatever this holds then.
     */
    public void setBus_current(BusSetting bus_current) {
        this.bus_current = bus_current;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getBus_all.
     */
    public void setBus_all(List<BusSetting> bus_all) {
        this.bus_all = bus_all;
    }

    /**
     * Assigns the Overview reference as given; passing null is allowed and makes getOverview
     * return null.
     */
    public void setOverview(Overview overview) {
        this.overview = overview;
    }

    /**
     * This field sits after the accessors but is mapped like the rest. Its key, combination, has
     * no student_ prefix.
     */
    @SerializedName("combination")
    @Expose
    private String combination;

    /**
     * Plain assignment; whatever is set here is what Gson writes under combination on
     * serialization.
     */
    public void setCombination(String combination) {
        this.combination = combination;
    }

}
