/*
 * Holds one flat record of 67 text values that Gson fills from, and writes back to, a JSON object
 * whose keys are given by each field's @SerializedName. Gson reads and writes the private fields
 * directly by reflection, so the getters and setters serve the rest of the program only and never
 * run while parsing. A key that is absent from the JSON, or sent as null, leaves its field null,
 * and every getter returns that null unchanged, so callers must check before use. No method here
 * validates, converts or links one field to another.
 */
package com.quaradex.parent.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Declares no equals, hashCode or toString, so two instances built from identical JSON compare
 * unequal and print as an identity string; code that puts these in sets or compares them must
 * compare the fields itself.
 */
public class Details {

    @SerializedName("accept_terms")
    @Expose
    private String acceptTerms;
    /**
     * The annotation string addmission_no, not the Java field name, drives the mapping, so
     * renaming the field is harmless but editing the string breaks parsing of that key.
     */
    @SerializedName("addmission_no")
    @Expose
    private String addmissionNo;
    @SerializedName("ban_reason")
    @Expose
    private String banReason;
    /**
     * Kept as text rather than boolean, so Gson accepts whatever scalar arrives: a JSON true
     * becomes "true" and a number 0 becomes "0". Any check on this value must compare strings, and
     * null here means the key was missing, not that the flag is off.
     */
    @SerializedName("banned")
    @Expose
    private String banned;
    @SerializedName("blood_group")
    @Expose
    private String bloodGroup;
    /**
     * Identifiers are Strings, so a JSON number 12 arrives as "12"; comparing with an int needs
     * Integer.parseInt, which throws on null or on text that is not digits.
     */
    @SerializedName("branch_id")
    @Expose
    private String branchId;
    @SerializedName("caste")
    @Expose
    private String caste;
    /**
     * Dates stay as raw text in whatever format the JSON carries; nothing here parses them, so an
     * empty or malformed value only fails where a caller converts it.
     */
    @SerializedName("civil_expire")
    @Expose
    private String civilExpire;
    @SerializedName("class_title")
    @Expose
    private String classTitle;
    @SerializedName("combination")
    @Expose
    private String combination;
    @SerializedName("department_id")
    @Expose
    private String departmentId;
    /**
     * Written back out like every other field when this object is turned into JSON; under Gson's
     * default settings a null here is dropped from the output rather than written as null.
     */
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    /**
     * Stored apart from the first, middle and last name fields; nothing here keeps them
     * consistent, so setting one never updates the others.
     */
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("group_id")
    @Expose
    private String groupId;
    @SerializedName("last_login")
    @Expose
    private String lastLogin;
    @SerializedName("medium")
    @Expose
    private String medium;
    /**
     * Independent of groupId; both may be null at once, and no code here prefers one over the
     * other.
     */
    @SerializedName("optional_group_id")
    @Expose
    private String optionalGroupId;
    /**
     * Month and year are two separate strings; any combined value must be assembled by the caller,
     * and either half may be null on its own.
     */
    @SerializedName("passing_month")
    @Expose
    private String passingMonth;
    @SerializedName("passing_year")
    @Expose
    private String passingYear;
    @SerializedName("physically_handicapped")
    @Expose
    private String physicallyHandicapped;
    @SerializedName("pickup_point")
    @Expose
    private String pickupPoint;
    @SerializedName("place_of_birth")
    @Expose
    private String placeOfBirth;
    @SerializedName("promoted_date")
    @Expose
    private String promotedDate;
    @SerializedName("res_validit")
    @Expose
    private String resValidit;
    @SerializedName("school_name")
    @Expose
    private String schoolName;
    @SerializedName("section_title")
    @Expose
    private String sectionTitle;
    /**
     * student_address and student_address2 fill two unrelated fields; an empty second line (empty
     * string) and a missing one (null) stay distinguishable here.
     */
    @SerializedName("student_address")
    @Expose
    private String studentAddress;
    @SerializedName("student_address2")
    @Expose
    private String studentAddress2;
    @SerializedName("student_bdate")
    @Expose
    private String studentBdate;
    @SerializedName("student_bus_id")
    @Expose
    private String studentBusId;
    @SerializedName("student_bus_type")
    @Expose
    private String studentBusType;
    @SerializedName("student_category")
    @Expose
    private String studentCategory;
    /**
     * Numeric-looking values such as this are held as String, which keeps leading zeros that
     * arrive inside a JSON string; a bare JSON number still arrives as its literal text.
     */
    @SerializedName("student_civil_number")
    @Expose
    private String studentCivilNumber;
    @SerializedName("student_class_id")
    @Expose
    private String studentClassId;
    @SerializedName("student_contact")
    @Expose
    private String studentContact;
    @SerializedName("student_contact2")
    @Expose
    private String studentContact2;
    @SerializedName("student_email")
    @Expose
    private String studentEmail;
    @SerializedName("student_first_name")
    @Expose
    private String studentFirstName;
    @SerializedName("student_gcc")
    @Expose
    private String studentGcc;
    @SerializedName("student_gender")
    @Expose
    private String studentGender;
    /**
     * Only the key student_id fills this field; studentUniqueId, studentRegisterNo, studentRollNo
     * and studentUsername come from separate keys, and nothing here derives one from another.
     */
    @SerializedName("student_id")
    @Expose
    private String studentId;
    /**
     * studentIsActive, studentStatus and banned are three separate text values; nothing here
     * checks them against each other, so a record may carry combinations that disagree.
     */
    @SerializedName("student_is_active")
    @Expose
    private String studentIsActive;
    @SerializedName("student_join_date")
    @Expose
    private String studentJoinDate;
    @SerializedName("student_join_standard")
    @Expose
    private String studentJoinStandard;
    @SerializedName("student_last_name")
    @Expose
    private String studentLastName;
    @SerializedName("student_middle_name")
    @Expose
    private String studentMiddleName;
    @SerializedName("student_parent_id")
    @Expose
    private String studentParentId;
    /**
     * The keys student_part_1 and student_part_2 have an underscore before the digit that the
     * field names studentPart1 and studentPart2 lack; a naming policy such as
     * LOWER_CASE_WITH_UNDERSCORES would produce student_part1, so these keys rely on the explicit
     * annotation.
     */
    @SerializedName("student_part_1")
    @Expose
    private String studentPart1;
    @SerializedName("student_part_2")
    @Expose
    private String studentPart2;
    @SerializedName("student_password")
    @Expose
    private String studentPassword;
    @SerializedName("student_profile_image")
    @Expose
    private String studentProfileImage;
    @SerializedName("student_register_date")
    @Expose
    private String studentRegisterDate;
    @SerializedName("student_register_no")
    @Expose
    private String studentRegisterNo;
    @SerializedName("student_religion")
    @Expose
    private String studentReligion;
    /**
     * As with every field, an int in the JSON becomes its digits as text; see getStudentRollNo for
     * how that affects ordering.
     */
    @SerializedName("student_roll_no")
    @Expose
    private String studentRollNo;
    @SerializedName("student_route_id")
    @Expose
    private String studentRouteId;
    @SerializedName("student_school_id")
    @Expose
    private String studentSchoolId;
    @SerializedName("student_section_id")
    @Expose
    private String studentSectionId;
    @SerializedName("student_semester")
    @Expose
    private String studentSemester;
    @SerializedName("student_standard")
    @Expose
    private String studentStandard;
    @SerializedName("student_status")
    @Expose
    private String studentStatus;
    @SerializedName("student_unique_id")
    @Expose
    private String studentUniqueId;
    @SerializedName("student_update_by")
    @Expose
    private String studentUpdateBy;
    @SerializedName("student_update_date")
    @Expose
    private String studentUpdateDate;
    @SerializedName("student_username")
    @Expose
    private String studentUsername;
    /**
     * Only a scalar can fill a String field, so if subject_ids arrives as a JSON array or object,
     * Gson throws JsonSyntaxException and the whole Details fails to parse, not just this field.
     */
    @SerializedName("subject_ids")
    @Expose
    private String subjectIds;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Details() {
    }

    /**
     * 
     * @return
     *     The acceptTerms
     */
    public String getAcceptTerms() {
        // Returns the field as Gson left it or as last set, with no copy and no default; null when
        // accept_terms was missing from the JSON.
        return acceptTerms;
    }

    /**
     * 
     * @param acceptTerms
     *     The accept_terms
     */
    public void setAcceptTerms(String acceptTerms) {
        // Stores the reference as given, accepting null or empty text without checks; because Gson
        // writes fields directly, logic added to this setter would not run for parsed objects.
        this.acceptTerms = acceptTerms;
    }

    /**
     * 
     * @return
     *     The addmissionNo
     */
    public String getAddmissionNo() {
        return addmissionNo;
    }

    /**
     * 
     * @param addmissionNo
     *     The addmission_no
     */
    public void setAddmissionNo(String addmissionNo) {
        this.addmissionNo = addmissionNo;
    }

    /**
     * 
     * @return
     *     The banReason
     */
    public String getBanReason() {
        return banReason;
    }

    /**
     * 
     * @param banReason
     *     The ban_reason
     */
    public void setBanReason(String banReason) {
        this.banReason = banReason;
    }

    /**
     * 
     * @return
     *     The banned
     */
    public String getBanned() {
        // Returns the raw text, so a test such as equals("1") or equals("true") depends on what
        // the JSON sends; the code here fixes no encoding for this flag.
        return banned;
    }

    /**
     * 
     * @param banned
     *     The banned
     */
    public void setBanned(String banned) {
        // Affects only this object: no other field, such as banReason, is cleared or updated when
        // the value changes.
        this.banned = banned;
    }

    /**
     * 
     * @return
     *     The bloodGroup
     */
    public String getBloodGroup() {
        return bloodGroup;
    }

    /**
     * 
     * @param bloodGroup
     *     The blood_group
     */
    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    /**
     * 
     * @return
     *     The branchId
     */
    public String getBranchId() {
        return branchId;
    }

    /**
     * 
     * @param branchId
     *     The branch_id
     */
    public void setBranchId(String branchId) {
        // Accepts any text; a value that is not a number is kept as is and only fails where a
        // caller parses it.
        this.branchId = branchId;
    }

    /**
     * 
     * @return
     *     The caste
     */
    public String getCaste() {
        return caste;
    }

    /**
     * 
     * @param caste
     *     The caste
     */
    public void setCaste(String caste) {
        this.caste = caste;
    }

    /**
     * 
     * @return
     *     The civilExpire
     */
    public String getCivilExpire() {
        return civilExpire;
    }

    /**
     * 
     * @param civilExpire
     *     The civil_expire
     */
    public void setCivilExpire(String civilExpire) {
        this.civilExpire = civilExpire;
    }

    /**
     * 
     * @return
     *     The classTitle
     */
    public String getClassTitle() {
        return classTitle;
    }

    /**
     * 
     * @param classTitle
     *     The class_title
     */
    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    /**
     * 
     * @return
     *     The combination
     */
    public String getCombination() {
        return combination;
    }

    /**
     * 
     * @param combination
     *     The combination
     */
    public void setCombination(String combination) {
        this.combination = combination;
    }

    /**
     * 
     * @return
     *     The departmentId
     */
    public String getDepartmentId() {
        // Returns null until department_id is present in the JSON or setDepartmentId is called; no
        // field here is required.
        return departmentId;
    }

    /**
     * 
     * @param departmentId
     *     The department_id
     */
    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * 
     * @return
     *     The deviceToken
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * 
     * @param deviceToken
     *     The device_token
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * 
     * @return
     *     The deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * 
     * @param deviceType
     *     The device_type
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * 
     * @return
     *     The fullName
     */
    public String getFullName() {
        // Returns only the full_name value; it is not built from the first, middle and last name
        // fields, so it may be null even when those are set.
        return fullName;
    }

    /**
     * 
     * @param fullName
     *     The full_name
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * 
     * @return
     *     The groupId
     */
    public String getGroupId() {
        return groupId;
    }

    /**
     * 
     * @param groupId
     *     The group_id
     */
    public void setGroupId(String groupId) {
        // Setting a new group does not touch optionalGroupId; callers that change one must decide
        // about the other themselves.
        this.groupId = groupId;
    }

    /**
     * 
     * @return
     *     The lastLogin
     */
    public String getLastLogin() {
        return lastLogin;
    }

    /**
     * 
     * @param lastLogin
     *     The last_login
     */
    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    /**
     * 
     * @return
     *     The medium
     */
    public String getMedium() {
        return medium;
    }

    /**
     * 
     * @param medium
     *     The medium
     */
    public void setMedium(String medium) {
        this.medium = medium;
    }

    /**
     * 
     * @return
     *     The optionalGroupId
     */
    public String getOptionalGroupId() {
        return optionalGroupId;
    }

    /**
     * 
     * @param optionalGroupId
     *     The optional_group_id
     */
    public void setOptionalGroupId(String optionalGroupId) {
        this.optionalGroupId = optionalGroupId;
    }

    /**
     * 
     * @return
     *     The passingMonth
     */
    public String getPassingMonth() {
        // Returns the month exactly as received; a JSON number 3 arrives as "3", not "03", so
        // formatted output must pad it.
        return passingMonth;
    }

    /**
     * 
     * @param passingMonth
     *     The passing_month
     */
    public void setPassingMonth(String passingMonth) {
        this.passingMonth = passingMonth;
    }

    /**
     * 
     * @return
     *     The passingYear
     */
    public String getPassingYear() {
        return passingYear;
    }

    /**
     * 
     * @param passingYear
     *     The passing_year
     */
    public void setPassingYear(String passingYear) {
        this.passingYear = passingYear;
    }

    /**
     * 
     * @return
     *     The physicallyHandicapped
     */
    public String getPhysicallyHandicapped() {
        return physicallyHandicapped;
    }

    /**
     * 
     * @param physicallyHandicapped
     *     The physically_handicapped
     */
    public void setPhysicallyHandicapped(String physicallyHandicapped) {
        this.physicallyHandicapped = physicallyHandicapped;
    }

    /**
     * 
     * @return
     *     The pickupPoint
     */
    public String getPickupPoint() {
        return pickupPoint;
    }

    /**
     * 
     * @param pickupPoint
     *     The pickup_point
     */
    public void setPickupPoint(String pickupPoint) {
        // Stored verbatim with no link to studentRouteId or studentBusId; changing the pickup
        // point leaves those as they were.
        this.pickupPoint = pickupPoint;
    }

    /**
     * 
     * @return
     *     The placeOfBirth
     */
    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    /**
     * 
     * @param placeOfBirth
     *     The place_of_birth
     */
    public void setPlaceOfBirth(String placeOfBirth) {
        this.placeOfBirth = placeOfBirth;
    }

    /**
     * 
     * @return
     *     The promotedDate
     */
    public String getPromotedDate() {
        return promotedDate;
    }

    /**
     * 
     * @param promotedDate
     *     The promoted_date
     */
    public void setPromotedDate(String promotedDate) {
        this.promotedDate = promotedDate;
    }

    /**
     * 
     * @return
     *     The resValidit
     */
    public String getResValidit() {
        // Returns the res_validit value unchanged; as with other date-like fields, no format is
        // enforced here.
        return resValidit;
    }

    /**
     * 
     * @param resValidit
     *     The res_validit
     */
    public void setResValidit(String resValidit) {
        this.resValidit = resValidit;
    }

    /**
     * 
     * @return
     *     The schoolName
     */
    public String getSchoolName() {
        return schoolName;
    }

    /**
     * 
     * @param schoolName
     *     The school_name
     */
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * 
     * @return
     *     The sectionTitle
     */
    public String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * 
     * @param sectionTitle
     *     The section_title
     */
    public void setSectionTitle(String sectionTitle) {
        // Replaces the section title only; studentSectionId keeps its old value, so the two can
        // drift apart if only one is set.
        this.sectionTitle = sectionTitle;
    }

    /**
     * 
     * @return
     *     The studentAddress
     */
    public String getStudentAddress() {
        return studentAddress;
    }

    /**
     * 
     * @param studentAddress
     *     The student_address
     */
    public void setStudentAddress(String studentAddress) {
        this.studentAddress = studentAddress;
    }

    /**
     * 
     * @return
     *     The studentAddress2
     */
    public String getStudentAddress2() {
        return studentAddress2;
    }

    /**
     * 
     * @param studentAddress2
     *     The student_address2
     */
    public void setStudentAddress2(String studentAddress2) {
        this.studentAddress2 = studentAddress2;
    }

    /**
     * 
     * @return
     *     The studentBdate
     */
    public String getStudentBdate() {
        // Raw text from student_bdate; any age or date arithmetic must first parse it and handle
        // null and malformed input.
        return studentBdate;
    }

    /**
     * 
     * @param studentBdate
     *     The student_bdate
     */
    public void setStudentBdate(String studentBdate) {
        this.studentBdate = studentBdate;
    }

    /**
     * 
     * @return
     *     The studentBusId
     */
    public String getStudentBusId() {
        return studentBusId;
    }

    /**
     * 
     * @param studentBusId
     *     The student_bus_id
     */
    public void setStudentBusId(String studentBusId) {
        this.studentBusId = studentBusId;
    }

    /**
     * 
     * @return
     *     The studentBusType
     */
    public String getStudentBusType() {
        return studentBusType;
    }

    /**
     * 
     * @param studentBusType
     *     The student_bus_type
     */
    public void setStudentBusType(String studentBusType) {
        this.studentBusType = studentBusType;
    }

    /**
     * 
     * @return
     *     The studentCategory
     */
    public String getStudentCategory() {
        return studentCategory;
    }

    /**
     * 
     * @param studentCategory
     *     The student_category
     */
    public void setStudentCategory(String studentCategory) {
        this.studentCategory = studentCategory;
    }

    /**
     * 
     * @return
     *     The studentCivilNumber
     */
    public String getStudentCivilNumber() {
        return studentCivilNumber;
    }

    /**
     * 
     * @param studentCivilNumber
     *     The student_civil_number
     */
    public void setStudentCivilNumber(String studentCivilNumber) {
        this.studentCivilNumber = studentCivilNumber;
    }

    /**
     * 
     * @return
     *     The studentClassId
     */
    public String getStudentClassId() {
        return studentClassId;
    }

    /**
     * 
     * @param studentClassId
     *     The student_class_id
     */
    public void setStudentClassId(String studentClassId) {
        // Any string is accepted, including empty text, which a later Integer.parseInt would
        // reject with NumberFormatException.
        this.studentClassId = studentClassId;
    }

    /**
     * 
     * @return
     *     The studentContact
     */
    public String getStudentContact() {
        return studentContact;
    }

    /**
     * 
     * @param studentContact
     *     The student_contact
     */
    public void setStudentContact(String studentContact) {
        this.studentContact = studentContact;
    }

    /**
     * 
     * @return
     *     The studentContact2
     */
    public String getStudentContact2() {
        return studentContact2;
    }

    /**
     * 
     * @param studentContact2
     *     The student_contact2
     */
    public void setStudentContact2(String studentContact2) {
        this.studentContact2 = studentContact2;
    }

    /**
     * 
     * @return
     *     The studentEmail
     */
    public String getStudentEmail() {
        return studentEmail;
    }

    /**
     * 
     * @param studentEmail
     *     The student_email
     */
    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    /**
     * 
     * @return
     *     The studentFirstName
     */
    public String getStudentFirstName() {
        return studentFirstName;
    }

    /**
     * 
     * @param studentFirstName
     *     The student_first_name
     */
    public void setStudentFirstName(String studentFirstName) {
        // Does not rebuild fullName; code that shows a name must pick one source consistently.
        this.studentFirstName = studentFirstName;
    }

    /**
     * 
     * @return
     *     The studentGcc
     */
    public String getStudentGcc() {
        return studentGcc;
    }

    /**
     * 
     * @param studentGcc
     *     The student_gcc
     */
    public void setStudentGcc(String studentGcc) {
        this.studentGcc = studentGcc;
    }

    /**
     * 
     * @return
     *     The studentGender
     */
    public String getStudentGender() {
        return studentGender;
    }

    /**
     * 
     * @param studentGender
     *     The student_gender
     */
    public void setStudentGender(String studentGender) {
        this.studentGender = studentGender;
    }

    /**
     * 
     * @return
     *     The studentId
     */
    public String getStudentId() {
        // Returns null until Gson fills it or setStudentId is called; nothing here enforces
        // presence.
        return studentId;
    }

    /**
     * 
     * @param studentId
     *     The student_id
     */
    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * 
     * @return
     *     The studentIsActive
     */
    public String getStudentIsActive() {
        return studentIsActive;
    }

    /**
     * 
     * @param studentIsActive
     *     The student_is_active
     */
    public void setStudentIsActive(String studentIsActive) {
        // Stored verbatim; setting a value such as "false" does not change banned or
        // studentStatus.
        this.studentIsActive = studentIsActive;
    }

    /**
     * 
     * @return
     *     The studentJoinDate
     */
    public String getStudentJoinDate() {
        return studentJoinDate;
    }

    /**
     * 
     * @param studentJoinDate
     *     The student_join_date
     */
    public void setStudentJoinDate(String studentJoinDate) {
        this.studentJoinDate = studentJoinDate;
    }

    /**
     * 
     * @return
     *     The studentJoinStandard
     */
    public String getStudentJoinStandard() {
        return studentJoinStandard;
    }

    /**
     * 
     * @param studentJoinStandard
     *     The student_join_standard
     */
    public void setStudentJoinStandard(String studentJoinStandard) {
        this.studentJoinStandard = studentJoinStandard;
    }

    /**
     * 
     * @return
     *     The studentLastName
     */
    public String getStudentLastName() {
        return studentLastName;
    }

    /**
     * 
     * @param studentLastName
     *     The student_last_name
     */
    public void setStudentLastName(String studentLastName) {
        this.studentLastName = studentLastName;
    }

    /**
     * 
     * @return
     *     The studentMiddleName
     */
    public String getStudentMiddleName() {
        return studentMiddleName;
    }

    /**
     * 
     * @param studentMiddleName
     *     The student_middle_name
     */
    public void setStudentMiddleName(String studentMiddleName) {
        this.studentMiddleName = studentMiddleName;
    }

    /**
     * 
     * @return
     *     The studentParentId
     */
    public String getStudentParentId() {
        return studentParentId;
    }

    /**
     * 
     * @param studentParentId
     *     The student_parent_id
     */
    public void setStudentParentId(String studentParentId) {
        // Overwrites the parent id reference only; no lookup or check that it names an existing
        // record happens here.
        this.studentParentId = studentParentId;
    }

    /**
     * 
     * @return
     *     The studentPart1
     */
    public String getStudentPart1() {
        return studentPart1;
    }

    /**
     * 
     * @param studentPart1
     *     The student_part_1
     */
    public void setStudentPart1(String studentPart1) {
        this.studentPart1 = studentPart1;
    }

    /**
     * 
     * @return
     *     The studentPart2
     */
    public String getStudentPart2() {
        return studentPart2;
    }

    /**
     * 
     * @param studentPart2
     *     The student_part_2
     */
    public void setStudentPart2(String studentPart2) {
        this.studentPart2 = studentPart2;
    }

    /**
     * 
     * @return
     *     The studentPassword
     */
    public String getStudentPassword() {
        return studentPassword;
    }

    /**
     * 
     * @param studentPassword
     *     The student_password
     */
    public void setStudentPassword(String studentPassword) {
        this.studentPassword = studentPassword;
    }

    /**
     * 
     * @return
     *     The studentProfileImage
     */
    public String getStudentProfileImage() {
        return studentProfileImage;
    }

    /**
     * 
     * @param studentProfileImage
     *     The student_profile_image
     */
    public void setStudentProfileImage(String studentProfileImage) {
        this.studentProfileImage = studentProfileImage;
    }

    /**
     * 
     * @return
     *     The studentRegisterDate
     */
    public String getStudentRegisterDate() {
        return studentRegisterDate;
    }

    /**
     * 
     * @param studentRegisterDate
     *     The student_register_date
     */
    public void setStudentRegisterDate(String studentRegisterDate) {
        this.studentRegisterDate = studentRegisterDate;
    }

    /**
     * 
     * @return
     *     The studentRegisterNo
     */
    public String getStudentRegisterNo() {
        return studentRegisterNo;
    }

    /**
     * 
     * @param studentRegisterNo
     *     The student_register_no
     */
    public void setStudentRegisterNo(String studentRegisterNo) {
        this.studentRegisterNo = studentRegisterNo;
    }

    /**
     * 
     * @return
     *     The studentReligion
     */
    public String getStudentReligion() {
        return studentReligion;
    }

    /**
     * 
     * @param studentReligion
     *     The student_religion
     */
    public void setStudentReligion(String studentReligion) {
        this.studentReligion = studentReligion;
    }

    /**
     * 
     * @return
     *     The studentRollNo
     */
    public String getStudentRollNo() {
        // For JSON {"student_roll_no": 15} this returns "15", and for a null value or a missing
        // key it returns null; callers that sort by roll number must parse it, because as text
        // "10" sorts before "9".
        return studentRollNo;
    }

    /**
     * 
     * @param studentRollNo
     *     The student_roll_no
     */
    public void setStudentRollNo(String studentRollNo) {
        this.studentRollNo = studentRollNo;
    }

    /**
     * 
     * @return
     *     The studentRouteId
     */
    public String getStudentRouteId() {
        return studentRouteId;
    }

    /**
     * 
     * @param studentRouteId
     *     The student_route_id
     */
    public void setStudentRouteId(String studentRouteId) {
        this.studentRouteId = studentRouteId;
    }

    /**
     * 
     * @return
     *     The studentSchoolId
     */
    public String getStudentSchoolId() {
        return studentSchoolId;
    }

    /**
     * 
     * @param studentSchoolId
     *     The student_school_id
     */
    public void setStudentSchoolId(String studentSchoolId) {
        // Accepts null, which under Gson's default settings drops student_school_id from any JSON
        // written from this object.
        this.studentSchoolId = studentSchoolId;
    }

    /**
     * 
     * @return
     *     The studentSectionId
     */
    public String getStudentSectionId() {
        return studentSectionId;
    }

    /**
     * 
     * @param studentSectionId
     *     The student_section_id
     */
    public void setStudentSectionId(String studentSectionId) {
        this.studentSectionId = studentSectionId;
    }

    /**
     * 
     * @return
     *     The studentSemester
     */
    public String getStudentSemester() {
        return studentSemester;
    }

    /**
     * 
     * @param studentSemester
     *     The student_semester
     */
    public void setStudentSemester(String studentSemester) {
        this.studentSemester = studentSemester;
    }

    /**
     * 
     * @return
     *     The studentStandard
     */
    public String getStudentStandard() {
        return studentStandard;
    }

    /**
     * 
     * @param studentStandard
     *     The student_standard
     */
    public void setStudentStandard(String studentStandard) {
        this.studentStandard = studentStandard;
    }

    /**
     * 
     * @return
     *     The studentStatus
     */
    public String getStudentStatus() {
        return studentStatus;
    }

    /**
     * 
     * @param studentStatus
     *     The student_status
     */
    public void setStudentStatus(String studentStatus) {
        this.studentStatus = studentStatus;
    }

    /**
     * 
     * @return
     *     The studentUniqueId
     */
    public String getStudentUniqueId() {
        // Holds whatever student_unique_id carried; duplicates across instances are not detected
        // here.
        return studentUniqueId;
    }

    /**
     * 
     * @param studentUniqueId
     *     The student_unique_id
     */
    public void setStudentUniqueId(String studentUniqueId) {
        // No uniqueness check is made; two Details objects may hold the same value.
        this.studentUniqueId = studentUniqueId;
    }

    /**
     * 
     * @return
     *     The studentUpdateBy
     */
    public String getStudentUpdateBy() {
        return studentUpdateBy;
    }

    /**
     * 
     * @param studentUpdateBy
     *     The student_update_by
     */
    public void setStudentUpdateBy(String studentUpdateBy) {
        this.studentUpdateBy = studentUpdateBy;
    }

    /**
     * 
     * @return
     *     The studentUpdateDate
     */
    public String getStudentUpdateDate() {
        return studentUpdateDate;
    }

    /**
     * 
     * @param studentUpdateDate
     *     The student_update_date
     */
    public void setStudentUpdateDate(String studentUpdateDate) {
        this.studentUpdateDate = studentUpdateDate;
    }

    /**
     * 
     * @return
     *     The studentUsername
     */
    public String getStudentUsername() {
        // Returns the username text exactly as stored, with no trimming or case change, so
        // comparisons are case-sensitive unless the caller normalizes.
        return studentUsername;
    }

    /**
     * 
     * @param studentUsername
     *     The student_username
     */
    public void setStudentUsername(String studentUsername) {
        this.studentUsername = studentUsername;
    }

    /**
     * 
     * @return
     *     The subjectIds
     */
    public String getSubjectIds() {
        // Returns the raw subject_ids text; any list it encodes is not split here, so parsing and
        // the empty or null case fall to the caller.
        return subjectIds;
    }

    /**
     * 
     * @param subjectIds
     *     The subject_ids
     */
    public void setSubjectIds(String subjectIds) {
        // Replaces the whole text at once; there is no method to add or remove a single entry.
        this.subjectIds = subjectIds;
    }

}
