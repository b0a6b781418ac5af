package com.quaradex.parent.pojo.login;

import c.c.c.x.a_2;
import c.c.c.x.c_2;

import java.util.List;

/**
 * Every scalar value here is kept as a String with no parsing or checking, including ids, dates
 * and the flags studentIsActive and banned. Callers must convert them and handle null themselves.
 * Only the two enable flags are primitive booleans.
 */
@SuppressWarnings("ALL")
public class Student {
        /**
         * Each field pairs a c_2 string with a_2. The c_2 string is a snake_case name that usually
         * mirrors the field name, but not always, so check both when renaming either one.
         */
        @c_2("student_id")
        @a_2
        private String studentId;
        @c_2("student_parent_id")
        @a_2
        private String studentParentId;
        @c_2("student_register_no")
        @a_2
        private String studentRegisterNo;
        @c_2("student_register_date")
        @a_2
        private String studentRegisterDate;
        @c_2("student_roll_no")
        @a_2
        private String studentRollNo;
        @c_2("student_unique_id")
        @a_2
        private String studentUniqueId;
        @c_2("student_school_id")
        @a_2
        private String studentSchoolId;
        @c_2("student_class_id")
        @a_2
        private String studentClassId;
        @c_2("student_standard")
        @a_2
        private String studentStandard;
        @c_2("student_section_id")
        @a_2
        private String studentSectionId;
        @c_2("student_first_name")
        @a_2
        private String studentFirstName;
        @c_2("student_middle_name")
        @a_2
        private String studentMiddleName;
        @c_2("student_last_name")
        @a_2
        private String studentLastName;
        @c_2("student_username")
        @a_2
        private String studentUsername;
        @c_2("student_password")
        @a_2
        private String studentPassword;
        @c_2("student_gender")
        @a_2
        private String studentGender;
        @c_2("student_profile_image")
        @a_2
        private String studentProfileImage;
        @c_2("student_email")
        @a_2
        private String studentEmail;
        @c_2("student_contact")
        @a_2
        private String studentContact;
        @c_2("student_contact2")
        @a_2
        private String studentContact2;
        @c_2("student_address")
        @a_2
        private String studentAddress;
        @c_2("student_address2")
        @a_2
        private String studentAddress2;
        @c_2("student_part_1")
        @a_2
        private String studentPart1;
        @c_2("student_part_2")
        @a_2
        private String studentPart2;
        @c_2("student_route_id")
        @a_2
        private String studentRouteId;
        @c_2("student_bus_id")
        @a_2
        private String studentBusId;
        /**
         * studentBdate and the other date fields are raw Strings with no format enforced here.
         * Converting them to dates is left to whoever reads them.
         */
        @c_2("student_bdate")
        @a_2
        private String studentBdate;
        @c_2("student_category")
        @a_2
        private String studentCategory;
        @c_2("student_join_date")
        @a_2
        private String studentJoinDate;
        @c_2("student_join_standard")
        @a_2
        private String studentJoinStandard;
        @c_2("student_civil_number")
        @a_2
        private String studentCivilNumber;
        /**
         * studentIsActive is a String, not a boolean. Any test of it must compare text, and a null
         * value must be handled by the caller.
         */
        @c_2("student_is_active")
        @a_2
        private String studentIsActive;
        @c_2("student_status")
        @a_2
        private String studentStatus;
        @c_2("student_update_date")
        @a_2
        private String studentUpdateDate;
        @c_2("student_update_by")
        @a_2
        private String studentUpdateBy;
        @c_2("department_id")
        @a_2
        private String departmentId;
        @c_2("class_title")
        @a_2
        private String classTitle;
        @c_2("section_title")
        @a_2
        private String sectionTitle;
        /**
         * section_type keeps its snake_case name, and its accessors are getSection_type and
         * setSection_type. Renaming the field alone leaves those accessor names as they are.
         */
        @c_2("section_type")
        @a_2
        private String section_type;
        @c_2("group_id")
        @a_2
        private String groupId;
        @c_2("optional_group_id")
        @a_2
        private String optionalGroupId;
        /**
         * subjectIds is a single String, not a list. Any splitting into separate ids happens
         * outside this class.
         */
        @c_2("subject_ids")
        @a_2
        private String subjectIds;
        /**
         * lastLogin is kept as an unparsed String, so any ordering or date arithmetic on it
         * belongs to the caller.
         */
        @c_2("last_login")
        @a_2
        private String lastLogin;
        /**
         * The c_2 string here is is_dynamic_link_enable, while the field and its accessors speak
         * of a survey. The two names do not match and must be kept apart when renaming.
         */
        @a_2
        @c_2("is_dynamic_link_enable")
        private boolean is_survey_enable;

        /**
         * Same mismatch as above: c_2 says dynamic_link while the field says survey_url.
         */
        @a_2
        @c_2("dynamic_link")
        private String survey_url;

        /**
         * Same mismatch again: c_2 says dynamic_link_title while the field says survey_title.
         */
        @a_2
        @c_2("dynamic_link_title")
        private String survey_title;

        /**
         * Here the c_2 string matches the field name. As a primitive boolean it reads false until
         * set, so there is no separate null state to mean absent.
         */
        @a_2
        @c_2("is_progress_report_enable")
        private boolean is_progress_report_enable;

        @a_2
        @c_2("progress_report_link")
        private String progress_report_link;

        @a_2
        @c_2("progress_report_title")
        private String progress_report_title;

    /**
     * The doubled prefix follows the JavaBeans rule for boolean getters: isIs_survey_enable yields
     * the property name is_survey_enable, matching the field. Shortening it to isSurvey_enable
     * would change that property name to survey_enable.
     */
    public boolean isIs_survey_enable() {
        return is_survey_enable;
    }

    /**
     * Storing false leaves the object in the same state as never calling this, since the field
     * already defaults to false.
     */
    public void setIs_survey_enable(boolean is_survey_enable) {
        this.is_survey_enable = is_survey_enable;
    }

    /**
     * Same naming rule as isIs_survey_enable: the derived property name is
     * is_progress_report_enable.
     */
    public boolean isIs_progress_report_enable() {
        return is_progress_report_enable;
    }

    public void setIs_progress_report_enable(boolean is_progress_report_enable) {
        this.is_progress_report_enable = is_progress_report_enable;
    }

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

    public String getSurvey_title() {
        return survey_title;
    }

    public void setSurvey_title(String survey_title) {
        this.survey_title = survey_title;
    }

    public String getProgress_report_title() {
        return progress_report_title;
    }

    public void setProgress_report_title(String progress_report_title) {
        this.progress_report_title = progress_report_title;
    }

    /**
     * These fields follow the first group of accessors. Java lets methods anywhere in the class
     * refer to them, so declaration order does not matter here.
     */
    @c_2("student_semester")
    @a_2
    private String studentSemester;
    @c_2("student_bus_type")
    @a_2
    private String studentBusType;
    @c_2("full_name")
    @a_2
    private String fullName;
    @c_2("school_name")
    @a_2
    private String schoolName;
    @c_2("new_password_key")
    @a_2
    private String newPasswordKey;
    @c_2("new_password_requested")
    @a_2
    private String newPasswordRequested;
    @c_2("new_email")
    @a_2
    private String newEmail;
    @c_2("new_email_key")
    @a_2
    private String newEmailKey;
    /**
     * banned is held as text like studentIsActive, so checking it means a string comparison, and a
     * null result is possible.
     */
    @c_2("banned")
    @a_2
    private String banned;
    @c_2("ban_reason")
    @a_2
    private String banReason;
    @c_2("pickup_point")
    @a_2
    private String pickupPoint;
    @c_2("student_gcc")
    @a_2
    private String studentGcc;
    @c_2("branch_id")
    @a_2
    private String branchId;
    @c_2("promoted_date")
    @a_2
    private String promotedDate;
    /**
     * fees_acdm_year, acdm_years and main_acdm_yr keep snake_case names, and their getters and
     * setters carry the same underscores.
     */
    @c_2("fees_acdm_year")
    @a_2
    private String fees_acdm_year;
    @c_2("acdm_years")
    @a_2
    private String acdm_years;
    @c_2("main_acdm_yr")
    @a_2
    private String main_acdm_yr;
    @c_2("student_religion")
    @a_2
    private String studentReligion;
    @c_2("physically_handicapped")
    @a_2
    private String physicallyHandicapped;
    @c_2("blood_group")
    @a_2
    private String bloodGroup;
    @c_2("place_of_birth")
    @a_2
    private String placeOfBirth;
    @c_2("caste")
    @a_2
    private String caste;
    @c_2("res_validit")
    @a_2
    private String resValidit;
    @c_2("accept_terms")
    @a_2
    private String acceptTerms;
    @c_2("civil_expire")
    @a_2
    private String civilExpire;
    @c_2("medium")
    @a_2
    private String medium;
    @c_2("addmission_no")
    @a_2
    private String addmissionNo;
    @c_2("branch_name")
    @a_2
    private String branchName;
    @c_2("passing_month")
    @a_2
    private String passingMonth;
    @c_2("passing_year")
    @a_2
    private String passingYear;
    @c_2("device_type")
    @a_2
    private String deviceType;
    @c_2("device_token")
    @a_2
    private String deviceToken;

    /**
     * bus_current is a nested object that this class never creates. It stays null until set, so
     * callers must check it before use.
     */
    @c_2("bus_current")
    @a_2
    private BusSetting bus_current;

    /**
     * bus_all has no empty default and is null until set. The same list reference is stored and
     * handed out, so a caller changing the returned list changes this object's list.
     */
    @c_2("bus_all")
    @a_2
    private List<BusSetting> bus_all;

    @c_2("overview")
    @a_2
    private Overview overview;

    /**
     * dynamic_pages, like bus_all, is null until assigned and has no empty default. Its getter
     * hands back the stored list itself.
     */
    @c_2("dynamic_pages")
    @a_2
    private List<DynamicPageItem> dynamic_pages;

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
     * Returns the stored reference, not a copy; changes made through it are seen by every holder
     * of this Student.
     */
    public BusSetting getBus_current() {
        return bus_current;
    }

    /**
     * Returns the stored list itself, which may be null. Adding or removing entries through it
     * alters this object's data.
     */
    public List<BusSetting> getBus_all() {
        return bus_all;
    }

    public Overview getOverview() {
        return overview;
    }

    /**
     * Returns the stored list reference as is, null if it was never assigned.
     */
    public List<DynamicPageItem> getDynamic_pages() {
        return dynamic_pages;
    }

    /**
     * combination is declared near the end of the class. Java resolves it regardless of where the
     * field sits, so moving the declaration changes nothing.
     */
    public String getCombination() {
        return combination;
    }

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
     * Keeps the caller's object reference; later changes the caller makes to that object show here
     * too.
     */
    public void setBus_current(BusSetting bus_current) {
        this.bus_current = bus_current;
    }

    /**
     * Keeps the caller's list reference unchanged. A later change to that list by the caller is
     * seen here, and passing null puts the field back to its unset state.
     */
    public void setBus_all(List<BusSetting> bus_all) {
        this.bus_all = bus_all;
    }

    /**
     * Stores the given reference directly; null is accepted and simply clears the field.
     */
    public void setOverview(Overview overview) {
        this.overview = overview;
    }

    /**
     * Declared after its getter and before its setter. Field order has no effect in Java, so this
     * placement carries no meaning.
     */
    @c_2("combination")
    @a_2
    private String combination;

    public void setCombination(String combination) {
        this.combination = combination;
    }

}
