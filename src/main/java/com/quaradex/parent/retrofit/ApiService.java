package com.quaradex.parent.retrofit;

import com.quaradex.parent.fees_module.models.PaymentHistory.PaymentHistory;
import com.quaradex.parent.fees_module.models.PaymentHistory.ViewReceiptResponse;
import com.quaradex.parent.pojo.CommunicationGroup.CommunicationGroup;
import com.quaradex.parent.pojo.SchoolBusTracking.SchoolModel;
import com.quaradex.parent.pojo.communication.CommunicationDetails;
import com.quaradex.parent.pojo.login.ParentDetail;
import com.quaradex.parent.pojo.quickContact.ContactsData;
import com.quaradex.parent.pojo.student_corner.StudentCorner;
import com.quaradex.parent.pojo.studentprofile.StudentProfile;
import com.quaradex.parent.pojo.timetablenew.MainTimeTableNew;
import com.quaradex.parent.api.ListResponse;
import com.quaradex.parent.api.StatusCodeResponse;
import com.quaradex.parent.api.StatusResponse;
import com.quaradex.parent.model.dashboard.DashboardResponse;
import com.quaradex.parent.api.DocumentsResponse;
import com.quaradex.parent.api.ExamMarksResponse;
import com.quaradex.parent.api.OperationResponse;
import com.quaradex.parent.api.DetailsResponse;
import com.quaradex.parent.api.ApiStatusMessage;
import com.quaradex.parent.api.ErrorStatusResponse;
import com.quaradex.parent.api.NotificationResponse;
import com.quaradex.parent.api.AssignmentsResponse;
import com.quaradex.parent.api.BasicResponse;
import com.quaradex.parent.api.FlagResponse;
import com.quaradex.parent.api.health.HealthResponse;
import com.quaradex.parent.model.library.BookResponse;
import com.quaradex.parent.api.notifications.AdmissionResponse;
import com.quaradex.parent.fees.FeeListResponse;
import com.quaradex.parent.fees.HtmlResponse;
import com.quaradex.parent.fees.PaymentLinkResponse;
import com.quaradex.parent.fees.SimpleResponse;

import h.c0;
import h.g0;

import java.util.List;
import java.util.Map;

import k.r;
import k.x.a_2;
import k.x.d_2;
import k.x.e_2;
import k.x.l_2;
import k.x.o;
import k.x.q;

import rx.Observable;

/**
 * Each parameter is tagged with a quoted name that can differ from its Java name; for example,
 * idInput is tagged "circular_id" in viewCircular. Most methods take long runs of String
 * parameters, so passing two arguments in swapped order still compiles.
 */
public interface ApiService {

    /**
     * getClinicDetails and updateClinicSpecial share the "Clinicapi/" prefix, and both reply types
     * are HealthResponse.
     */
    @o("Clinicapi/clinicdetail_show")
    Observable<r<HealthResponse>> getClinicDetails(@a_2 c.c.c.o params);

    @o("Stucomm/communication_list_grouping_new")
    Observable<r<CommunicationGroup>> getCommunicationGroups(@a_2 c.c.c.o params);

    @o("Studentstimetable/student_timetable")
    Observable<r< MainTimeTableNew>> getTimetable(@a_2 c.c.c.o params);

    /**
     * Takes no parameters. The reply type comes from com.quaradex.parent.api.dashboard, not from the
     * imported api classes.
     */
    @o("mobile_module_settings")
    Observable<r<com.quaradex.parent.api.dashboard.PrivacyPolicyResponse>> getMobileModuleSettings();

    /**
     * viewAssignment, viewReferenceMaterial and viewCircular take the same six inputs in the same
     * order. Only the path differs, plus the id name "circular_id" in viewCircular.
     */
    @e_2
    @o("assignments/assignment-view")
    Observable<r<StatusCodeResponse>> viewAssignment(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("id") String idInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("doc-share/reference-material-view")
    Observable<r<StatusCodeResponse>> viewReferenceMaterial(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("id") String idInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("circulars/circular-view")
    Observable<r<StatusCodeResponse>> viewCircular(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("circular_id") String idInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * The notification calls identify the user by "role", "role_id" and "admn_no" rather than
     * "student_id".
     */
    @e_2
    @o("notifications/read_notification")
    Observable<r<StatusCodeResponse>> readNotification(
            @k.x.c_2("action") String action,
            @k.x.c_2("role_id") String roleId,
            @k.x.c_2("role") String role,
            @k.x.c_2("id") String id,
            @k.x.c_2("device_type") String deviceType,
            @k.x.c_2("version") String version,
            @k.x.c_2("selected_year") String selectedYear,
            @k.x.c_2("admn_no") String admnNo
    );

    /**
     * Path casing is mixed across this interface ("Register/getClasses" against
     * "register/logout"). Keep each path exactly as written.
     */
    @o("Register/getClasses")
    Observable<r<com.quaradex.parent.api.classes.ClassListResponse>> getClasses();

    @o("Register/login")
    Observable<r<com.quaradex.parent.api.students.StudentListResponse>> registerLogin(@a_2 c.c.c.o params);

    /**
     * This reads from "feedback"; saving goes to "feedback/save-feedback". The read sends only
     * school, year and device type.
     */
    @e_2
    @o("feedback")
    Observable<r<com.quaradex.parent.api.SchoolListResponse>> getFeedback(
            @k.x.c_2("school_id") String schoolId,
            @k.x.c_2("selected_year") String selectedYear,
            @k.x.c_2("device_type") String deviceType
    );

    /**
     * Unlike most calls, the year comes first here rather than last, so callers must follow this
     * order.
     */
    @e_2
    @o("students/my-gallery")
    Observable<r<com.quaradex.parent.api.gallery.AlbumsResponse>> getGallery(
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("class_id") String classIdInput,
            @k.x.c_2("section_id") String sectionIdInput,
            @k.x.c_2("device_type") String deviceTypeInput
    );

    @e_2
    @o("Student_ptm/questions_ptm")
    Observable<r<ListResponse>> getPtmQuestions(
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("class_id") String classIdInput,
            @k.x.c_2("section_id") String sectionIdInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * The map goes out alongside the tagged inputs, between suggestionInput and yearInput. Keep
     * that order in mind when adding parameters.
     */
    @e_2
    @o("Student_ptm/submit_ptm")
    Observable<r<StatusCodeResponse>> submitPtm(
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("suggestion") String suggestionInput,
            @d_2 Map<String, String> fields,
            @k.x.c_2("selected_year") String yearInput
    );

    @o("Stucomm/message-list")
    Observable<r<CommunicationDetails>> getMessageList(@a_2 c.c.c.o params);

    /**
     * The year is tagged "acdm_year" here, not "selected_year" as in every other call.
     */
    @e_2
    @o("Stucomm/read_message")
    Observable<r<StatusResponse>> readMessage(
            @k.x.c_2("communication_id") String communicationId,
            @k.x.c_2("student_id") String studentId,
            @k.x.c_2("admn_no") String admnNo,
            @k.x.c_2("acdm_year") String selectedYear,
            @k.x.c_2("device_type") String deviceType,
            @k.x.c_2("version") String versionInput
    );

    /**
     * Files are keyed by name in the map, and the remaining parts are passed as a List.
     * saveRegistrationForm takes its parts as an array instead.
     */
    @l_2
    @o("Stucomm/reply_chat")
    Observable<r<StatusCodeResponse>> replyChat(
            @k.x.r Map<String, g0> fileMap,
            @q List<c0.c_2> parts
    );

    @o("Clinicapi/clinicspecial_update")
    Observable<r<HealthResponse>> updateClinicSpecial(@a_2 c.c.c.o params);

    /**
     * Takes a prebuilt g0 body, unlike the other untagged calls, which pass a c.c.c.o object.
     */
    @o("pay-fees")
    Observable<r<PaymentLinkResponse>> payFees(@a_2 g0 body);

    @o("register/logout")
    Observable<r<StatusCodeResponse>> logout(@a_2 c.c.c.o params);

    /**
     * "exam.php" and "subjects.php" are the only paths here with a ".php" suffix, and that suffix
     * is part of the path.
     */
    @e_2
    @o("exam.php")
    Observable<r<ExamMarksResponse>> getExams(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("section_id") String sectionIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("class_id") String classIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("subjects.php")
    Observable<r<com.quaradex.parent.model.teacher.TeacherResponse>> getSubjects(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("students-dashboard")
    Observable<r<DashboardResponse>> getStudentsDashboard(
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * page is a String, so callers must turn page numbers into text themselves, for example "2".
     */
    @e_2
    @o("notifications/my-notification")
    Observable<r<NotificationResponse>> getMyNotifications(
            @k.x.c_2("role") String role,
            @k.x.c_2("role_id") String roleId,
            @k.x.c_2("page") String page,
            @k.x.c_2("device_type") String deviceType,
            @k.x.c_2("version") String version,
            @k.x.c_2("selected_year") String selectedYear,
            @k.x.c_2("admn_no") String admnNo
    );

    @e_2
    @o("auth/forgot-password")
    Observable<r<OperationResponse>> forgotPassword(
            @k.x.c_2("login") String login,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput
    );

    /**
     * Unlike login, this sends no "device_type" or "version".
     */
    @e_2
    @o("student-login/autoLogin")
    Observable<r<com.quaradex.parent.api.autologin.AutoLoginResponse>> autoLogin(
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("admn_no") String admnNo
    );

    /**
     * The device id is tagged "unique_id1", and "device_key" is a separate input.
     */
    @e_2
    @o("student-login/login")
    Observable<r<ParentDetail>> login(
            @k.x.c_2("username") String usernameInput,
            @k.x.c_2("password") String passwordInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("type") String typeInput,
            @k.x.c_2("token") String tokenInput,
            @k.x.c_2("unique_id1") String uniqueIdInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("device_key") String deviceKeyInput,
            @k.x.c_2("device_model") String deviceModelInput
    );

    @e_2
    @o("leaves/student-leaves")
    Observable<r<DetailsResponse>> getStudentLeaves(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * Fourteen String parameters. start_date and end_date sit side by side, so swapping them still
     * compiles.
     */
    @e_2
    @o("leaves/student-leave-add")
    Observable<r<BasicResponse>> addStudentLeave(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("department") String departmentInput,
            @k.x.c_2("class_id") String classIdInput,
            @k.x.c_2("section_id") String sectionIdInput,
            @k.x.c_2("semester") String semesterInput,
            @k.x.c_2("start_date") String startDateInput,
            @k.x.c_2("end_date") String endDateInput,
            @k.x.c_2("comment") String commentInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("students/details")
    Observable<r<StudentProfile>> getStudentDetails(
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("fees-info")
    Observable<r<HtmlResponse>> getFeesInfo(
            @k.x.c_2("admission_no") String admissionNoInput,
            @k.x.c_2("class_id") String classIdInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * Sends both "admission_no" and "admn_no" from two separate arguments. Neither is derived from
     * the other here. The "return" name carries returnNoInput.
     */
    @e_2
    @o("my-fees")
    Observable<r<FeeListResponse>> getMyFees(
            @k.x.c_2("admission_no") String admissionNoInput,
            @k.x.c_2("return") String returnNoInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("admn_no") String admnNo
    );

    /**
     * getReceipt and getViewReceipt send the same five inputs to the same "receipt" path. They
     * differ only in the reply type.
     */
    @e_2
    @o("receipt")
    Observable<r<SimpleResponse>> getReceipt(
            @k.x.c_2("admission_no") String admissionNoInput,
            @k.x.c_2("fees_id") String feesIdInput,
            @k.x.c_2("receipt") String receiptInput,
            @k.x.c_2("return") String returnNoInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("receipt")
    Observable<r<ViewReceiptResponse>> getViewReceipt(
            @k.x.c_2("admission_no") String admissionNoInput,
            @k.x.c_2("fees_id") String feesIdInput,
            @k.x.c_2("receipt") String receiptInput,
            @k.x.c_2("return") String returnNoInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * Like getMyFees, this sends both "admission_no" and "admn_no" as separate arguments.
     */
    @e_2
    @o("payment-history")
    Observable<r<PaymentHistory>> getPaymentHistory(
            @k.x.c_2("admission_no") String admissionNoInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("admn_no") String admnNo
    );

    @e_2
    @o("students/get_news")
    Observable<r<com.quaradex.parent.api.news.NewsResponse>> getNews(
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * The year parameter is named selectedYear here but tagged "selected_year" like the others.
     */
    @e_2
    @o("contacts")
    Observable<r<ContactsData>> getContacts(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String selectedYear

    );

    @e_2
    @o("project-help/tutorials")
    Observable<r<com.quaradex.parent.model.video.VideoResponse>> getTutorials(
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("student-logout")
    Observable<r<ApiStatusMessage>> studentLogout(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("id") String idInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("device_key") String deviceKeyInput,
            @k.x.c_2("device_token") String deviceTokenInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * The reply type is com.quaradex.parent.adapter.StatusResponse, not the imported
     * com.quaradex.parent.api.StatusResponse used by readMessage.
     */
    @e_2
    @o("feedback/save-feedback")
    Observable<r<com.quaradex.parent.adapter.StatusResponse>> saveFeedback(
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("title") String titleInput,
            @k.x.c_2("feedback") String feedbackInput,
            @k.x.c_2("parent_id") String parentIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("device_model") String deviceModelInput
    );

    /**
     * statusInput is the only int parameter in this interface; every other input is a String.
     */
    @e_2
    @o("circular-stared")
    Observable<r<StatusCodeResponse>> starCircular(
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("circular_id") String circularIdInput,
            @k.x.c_2("status") int statusInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * Takes the same inputs as starCircular, minus status.
     */
    @e_2
    @o("student-offline/delete-circular")
    Observable<r<StatusCodeResponse>> deleteCircular(
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("circular_id") String circularIdInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * The only input is "student_register_no". No year, device type or version is sent.
     */
    @e_2
    @o("student-dashboard-notification")
    Observable<r<AdmissionResponse>> getDashboardNotifications(
            @k.x.c_2("student_register_no") String studentRegisterNoInput
    );

    @e_2
    @o("password/change-password")
    Observable<r<FlagResponse>> changePassword(
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("old_password") String oldPasswordInput,
            @k.x.c_2("new_password") String newPasswordInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("bus-info/get-bus-location")
    Observable<r<SchoolModel>> getBusLocation(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("bus_id") String busIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("last_id") String lastIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    @e_2
    @o("library")
    Observable<r<BookResponse>> getLibrary(
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * The "student-offline/" calls each take a last-update value. getNotes tags its value
     * "last_updated", while the others use "last_update".
     */
    @e_2
    @o("student-offline/student-documents")
    Observable<r<DocumentsResponse>> getStudentDocuments(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("section_id") String sectionIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("class_id") String classIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("last_update") String lastUpdateInput
    );

    /**
     * Thirteen inputs. starred_ids and viewed_ids are single Strings, so the caller must join any
     * collection of ids before passing it.
     */
    @e_2
    @o("student-offline/student-circulars")
    Observable<r<com.quaradex.parent.api.circular.CircularResponse>> getStudentCirculars(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("department_id") String departmentIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("class_id") String classIdInput,
            @k.x.c_2("section_id") String sectionIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("last_update") String lastUpdateInput,
            @k.x.c_2("starred_ids") String starredIdsInput,
            @k.x.c_2("viewed_ids") String viewedIdsInput
    );

    /**
     * Tagged "last_updated", not "last_update" as in the other "student-offline/" calls.
     */
    @e_2
    @o("student-offline/get_notes")
    Observable<r<com.quaradex.parent.api.notes.NoteResponse>> getNotes(
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("last_updated") String lastUpdated
    );

    @e_2
    @o("student-offline/student-corner")
    Observable<r<StudentCorner>> getStudentCorner(
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("last_update") String lastUpdateInput
    );

    @e_2
    @o("student-offline/get-assignment")
    Observable<r<AssignmentsResponse>> getAssignment(
            @k.x.c_2("section_id") String sectionIdInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("class_id") String classIdInput,
            @k.x.c_2("student_id") String studentIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput,
            @k.x.c_2("last_update") String lastUpdateInput
    );


    /**
     * Same parameter shape as replyChat: named file bodies plus a List of parts.
     */
    @l_2
    @o("assignments/submit-student-assignment")
    Observable<r<StatusResponse>> submitStudentAssignment(
            @k.x.r Map<String, g0> fileMap,
            @q List<c0.c_2> parts
    );

    @e_2
    @o("events-new/get-all-events-new")
    Observable<r<com.quaradex.parent.model.event.EventResponse>> getAllEvents(
            @k.x.c_2("action") String actionInput,
            @k.x.c_2("school_id") String schoolIdInput,
            @k.x.c_2("branch_id") String branchIdInput,
            @k.x.c_2("device_type") String deviceTypeInput,
            @k.x.c_2("version") String versionInput,
            @k.x.c_2("selected_year") String yearInput
    );

    /**
     * Takes its parts as an array rather than a List, and the reply type is ErrorStatusResponse.
     */
    @l_2
    @o("Register/save-form")
    Observable<r<ErrorStatusResponse>> saveRegistrationForm(
            @k.x.r Map<String, g0> fileMap,
            @q c0.c_2[] parts
    );

}
