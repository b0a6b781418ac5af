/*
 * Declares the server endpoints as Retrofit methods, each returning an RxJava Observable of the
 * raw HTTP Response, so callers can read status codes as well as the Gson-parsed body. Three
 * request styles appear: a Gson JsonObject sent as a JSON @Body, form-encoded @Field parameters,
 * and @Multipart uploads built from a part map plus file parts. Paths are relative, so they
 * resolve against the base URL of whichever Retrofit instance creates the service. Nothing is sent
 * until the returned Observable is subscribed.
 */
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
import com.quaradex.parent.api.admission.AdmissionResponse;
import com.quaradex.parent.fees.FeeListResponse;
import com.quaradex.parent.fees.HtmlResponse;
import com.quaradex.parent.fees.PaymentLinkResponse;
import com.quaradex.parent.fees.SimpleResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface ApiService {

    /**
     * The JsonObject is written out as the JSON request body by the Gson converter, and the
     * interface places no limit on which keys it holds.
     */
    @POST("Clinicapi/clinicdetail_show")
    Observable<Response<HealthResponse>> getClinicDetails(@Body com.google.gson.JsonObject params);

    /**
     * Because the element type is Response<...>, an HTTP error status still arrives through
     * onNext, with body() null and the error text in errorBody(). Only transport failures such as
     * timeouts or no connection reach onError.
     */
    @POST("Stucomm/communication_list_grouping_new")
    Observable<Response<CommunicationGroup>> getCommunicationGroups(@Body com.google.gson.JsonObject params);

    @POST("Studentstimetable/student_timetable")
    Observable<Response< MainTimeTableNew>> getTimetable(@Body com.google.gson.JsonObject params);

    /**
     * Takes no parameters. The reply type comes from com.quaradex.parent.api.dashboard, not from the
     * imported api classes.
     */
    @POST("mobile_module_settings")
    Observable<Response<com.quaradex.parent.api.dashboard.PrivacyPolicyResponse>> getMobileModuleSettings();

    /**
     * Form-encoded: each argument becomes one URL-encoded name=value pair, in declaration order,
     * for example action=view&student_id=12&id=5&device_type=... A null argument is left out of
     * the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("assignments/assignment-view")
    Observable<Response<StatusCodeResponse>> viewAssignment(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("id") String idInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Sends the same six form fields as viewAssignment, posted to the reference-material path
     * instead.
     */
    @FormUrlEncoded
    @POST("doc-share/reference-material-view")
    Observable<Response<StatusCodeResponse>> viewReferenceMaterial(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("id") String idInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Here idInput goes out under the name circular_id, not id as in the two view calls above.
     */
    @FormUrlEncoded
    @POST("circulars/circular-view")
    Observable<Response<StatusCodeResponse>> viewCircular(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("circular_id") String idInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Identifies the reader by role, role_id and admn_no rather than by student_id.
     */
    @FormUrlEncoded
    @POST("notifications/read_notification")
    Observable<Response<StatusCodeResponse>> readNotification(
            @retrofit2.http.Field("action") String action,
            @retrofit2.http.Field("role_id") String roleId,
            @retrofit2.http.Field("role") String role,
            @retrofit2.http.Field("id") String id,
            @retrofit2.http.Field("device_type") String deviceType,
            @retrofit2.http.Field("version") String version,
            @retrofit2.http.Field("selected_year") String selectedYear,
            @retrofit2.http.Field("admn_no") String admnNo
    );

    /**
     * Has no parameters, so Retrofit sends this POST with an empty body.
     */
    @POST("Register/getClasses")
    Observable<Response<com.quaradex.parent.api.classes.ClassListResponse>> getClasses();

    /**
     * Although the path ends in login, this call takes a JSON body and parses the reply as a
     * StudentListResponse.
     */
    @POST("Register/login")
    Observable<Response<com.quaradex.parent.api.students.StudentListResponse>> registerLogin(@Body com.google.gson.JsonObject params);

    /**
     * Posts three form fields to the feedback path and parses a SchoolListResponse; saving
     * feedback uses the separate feedback/save-feedback path further down.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<Response<com.quaradex.parent.api.SchoolListResponse>> getFeedback(
            @retrofit2.http.Field("school_id") String schoolId,
            @retrofit2.http.Field("selected_year") String selectedYear,
            @retrofit2.http.Field("device_type") String deviceType
    );

    /**
     * Filters by school, branch, class and section and sends no student_id.
     */
    @FormUrlEncoded
    @POST("students/my-gallery")
    Observable<Response<com.quaradex.parent.api.gallery.AlbumsResponse>> getGallery(
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("class_id") String classIdInput,
            @retrofit2.http.Field("section_id") String sectionIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput
    );

    @FormUrlEncoded
    @POST("Student_ptm/questions_ptm")
    Observable<Response<ListResponse>> getPtmQuestions(
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("class_id") String classIdInput,
            @retrofit2.http.Field("section_id") String sectionIdInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Each map entry is added as a further form field between suggestion and selected_year; for
     * example, {q1=yes} adds q1=yes. A null map, key or value makes Retrofit throw
     * IllegalArgumentException when the request is built, before anything is sent.
     */
    @FormUrlEncoded
    @POST("Student_ptm/submit_ptm")
    Observable<Response<StatusCodeResponse>> submitPtm(
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("suggestion") String suggestionInput,
            @FieldMap Map<String, String> fields,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    @POST("Stucomm/message-list")
    Observable<Response<CommunicationDetails>> getMessageList(@Body com.google.gson.JsonObject params);

    /**
     * The year goes out under the name acdm_year, not selected_year as in most form calls.
     */
    @FormUrlEncoded
    @POST("Stucomm/read_message")
    Observable<Response<StatusResponse>> readMessage(
            @retrofit2.http.Field("communication_id") String communicationId,
            @retrofit2.http.Field("student_id") String studentId,
            @retrofit2.http.Field("admn_no") String admnNo,
            @retrofit2.http.Field("acdm_year") String selectedYear,
            @retrofit2.http.Field("device_type") String deviceType,
            @retrofit2.http.Field("version") String versionInput
    );

    /**
     * Multipart: each fileMap entry becomes a form-data part named by its key. Each prebuilt part
     * in the list is then added as it stands, so a file part must carry its own name and filename.
     */
    @Multipart
    @POST("Stucomm/reply_chat")
    Observable<Response<StatusCodeResponse>> replyChat(
            @retrofit2.http.PartMap Map<String, RequestBody> fileMap,
            @Part List<MultipartBody.Part> parts
    );

    @POST("Clinicapi/clinicspecial_update")
    Observable<Response<HealthResponse>> updateClinicSpecial(@Body com.google.gson.JsonObject params);

    /**
     * Takes a prebuilt RequestBody body, unlike the other untagged calls, which pass a com.google.gson.JsonObject object.
     */
    @POST("pay-fees")
    Observable<Response<PaymentLinkResponse>> payFees(@Body RequestBody body);

    /**
     * JSON-body logout on register/logout; studentLogout below is a separate form-encoded endpoint
     * with its own fields.
     */
    @POST("register/logout")
    Observable<Response<StatusCodeResponse>> logout(@Body com.google.gson.JsonObject params);

    /**
     * The .php path resolves like any other relative path, for example base URL + "exam.php".
     */
    @FormUrlEncoded
    @POST("exam.php")
    Observable<Response<ExamMarksResponse>> getExams(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("section_id") String sectionIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("class_id") String classIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    @FormUrlEncoded
    @POST("subjects.php")
    Observable<Response<com.quaradex.parent.model.teacher.TeacherResponse>> getSubjects(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    @FormUrlEncoded
    @POST("students-dashboard")
    Observable<Response<DashboardResponse>> getStudentsDashboard(
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * page is a String, so the caller converts the page number itself; for example, page 2 is
     * passed as "2".
     */
    @FormUrlEncoded
    @POST("notifications/my-notification")
    Observable<Response<NotificationResponse>> getMyNotifications(
            @retrofit2.http.Field("role") String role,
            @retrofit2.http.Field("role_id") String roleId,
            @retrofit2.http.Field("page") String page,
            @retrofit2.http.Field("device_type") String deviceType,
            @retrofit2.http.Field("version") String version,
            @retrofit2.http.Field("selected_year") String selectedYear,
            @retrofit2.http.Field("admn_no") String admnNo
    );

    /**
     * Needs only the login value plus device_type and version, with no year or student.
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    Observable<Response<OperationResponse>> forgotPassword(
            @retrofit2.http.Field("login") String login,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput
    );

    @FormUrlEncoded
    @POST("student-login/autoLogin")
    Observable<Response<com.quaradex.parent.api.result.ResultResponse>> autoLogin(
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("admn_no") String admnNo
    );

    /**
     * Carries the credentials and the device identity (token, unique_id1, device_key,
     * device_model) as form fields. These names must match what the server reads, because Retrofit
     * sends them exactly as written.
     */
    @FormUrlEncoded
    @POST("student-login/login")
    Observable<Response<ParentDetail>> login(
            @retrofit2.http.Field("username") String usernameInput,
            @retrofit2.http.Field("password") String passwordInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("type") String typeInput,
            @retrofit2.http.Field("token") String tokenInput,
            @retrofit2.http.Field("unique_id1") String uniqueIdInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("device_key") String deviceKeyInput,
            @retrofit2.http.Field("device_model") String deviceModelInput
    );

    @FormUrlEncoded
    @POST("leaves/student-leaves")
    Observable<Response<DetailsResponse>> getStudentLeaves(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * start_date and end_date travel as plain strings, and nothing here checks their format or
     * order.
     */
    @FormUrlEncoded
    @POST("leaves/student-leave-add")
    Observable<Response<BasicResponse>> addStudentLeave(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("department") String departmentInput,
            @retrofit2.http.Field("class_id") String classIdInput,
            @retrofit2.http.Field("section_id") String sectionIdInput,
            @retrofit2.http.Field("semester") String semesterInput,
            @retrofit2.http.Field("start_date") String startDateInput,
            @retrofit2.http.Field("end_date") String endDateInput,
            @retrofit2.http.Field("comment") String commentInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    @FormUrlEncoded
    @POST("students/details")
    Observable<Response<StudentProfile>> getStudentDetails(
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Keyed by admission_no and class_id; unlike most calls here, it sends no device_type or
     * version.
     */
    @FormUrlEncoded
    @POST("fees-info")
    Observable<Response<HtmlResponse>> getFeesInfo(
            @retrofit2.http.Field("admission_no") String admissionNoInput,
            @retrofit2.http.Field("class_id") String classIdInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Sends admission_no and admn_no from two separate arguments, and returnNoInput goes out under
     * the name return.
     */
    @FormUrlEncoded
    @POST("my-fees")
    Observable<Response<FeeListResponse>> getMyFees(
            @retrofit2.http.Field("admission_no") String admissionNoInput,
            @retrofit2.http.Field("return") String returnNoInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("admn_no") String admnNo
    );

    /**
     * getReceipt and getViewReceipt post the same five fields to the same receipt path. They
     * differ only in how the reply is parsed: SimpleResponse here, ViewReceiptResponse below.
     */
    @FormUrlEncoded
    @POST("receipt")
    Observable<Response<SimpleResponse>> getReceipt(
            @retrofit2.http.Field("admission_no") String admissionNoInput,
            @retrofit2.http.Field("fees_id") String feesIdInput,
            @retrofit2.http.Field("receipt") String receiptInput,
            @retrofit2.http.Field("return") String returnNoInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    @FormUrlEncoded
    @POST("receipt")
    Observable<Response<ViewReceiptResponse>> getViewReceipt(
            @retrofit2.http.Field("admission_no") String admissionNoInput,
            @retrofit2.http.Field("fees_id") String feesIdInput,
            @retrofit2.http.Field("receipt") String receiptInput,
            @retrofit2.http.Field("return") String returnNoInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Like getMyFees, it carries both admission_no and admn_no.
     */
    @FormUrlEncoded
    @POST("payment-history")
    Observable<Response<PaymentHistory>> getPaymentHistory(
            @retrofit2.http.Field("admission_no") String admissionNoInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("admn_no") String admnNo
    );

    @FormUrlEncoded
    @POST("students/get_news")
    Observable<Response<com.quaradex.parent.api.news.NewsResponse>> getNews(
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * The extra blank line before the closing parenthesis has no effect; the seven fields go out
     * in order.
     */
    @FormUrlEncoded
    @POST("contacts")
    Observable<Response<ContactsData>> getContacts(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String selectedYear

    );

    @FormUrlEncoded
    @POST("project-help/tutorials")
    Observable<Response<com.quaradex.parent.model.video.VideoResponse>> getTutorials(
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Form-encoded logout that sends device_key and device_token along with id and school_id.
     */
    @FormUrlEncoded
    @POST("student-logout")
    Observable<Response<ApiStatusMessage>> studentLogout(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("id") String idInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("device_key") String deviceKeyInput,
            @retrofit2.http.Field("device_token") String deviceTokenInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * The reply type is com.quaradex.parent.adapter.StatusResponse, not the imported
     * com.quaradex.parent.api.StatusResponse used by readMessage.
     */
    @FormUrlEncoded
    @POST("feedback/save-feedback")
    Observable<Response<com.quaradex.parent.adapter.StatusResponse>> saveFeedback(
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("title") String titleInput,
            @retrofit2.http.Field("feedback") String feedbackInput,
            @retrofit2.http.Field("parent_id") String parentIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("device_model") String deviceModelInput
    );

    /**
     * statusInput is an int and is sent as its decimal text; for example, 1 becomes status=1.
     */
    @FormUrlEncoded
    @POST("circular-stared")
    Observable<Response<StatusCodeResponse>> starCircular(
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("circular_id") String circularIdInput,
            @retrofit2.http.Field("status") int statusInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    @FormUrlEncoded
    @POST("student-offline/delete-circular")
    Observable<Response<StatusCodeResponse>> deleteCircular(
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("circular_id") String circularIdInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * Takes a single field, student_register_no, and sends no year or device details.
     */
    @FormUrlEncoded
    @POST("student-dashboard-notification")
    Observable<Response<AdmissionResponse>> getDashboardNotifications(
            @retrofit2.http.Field("student_register_no") String studentRegisterNoInput
    );

    /**
     * Both the old and the new password travel as ordinary form fields in the request body.
     */
    @FormUrlEncoded
    @POST("password/change-password")
    Observable<Response<FlagResponse>> changePassword(
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("old_password") String oldPasswordInput,
            @retrofit2.http.Field("new_password") String newPasswordInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * lastIdInput goes out as last_id. The interface keeps no state between calls, so the caller
     * supplies this value on every poll.
     */
    @FormUrlEncoded
    @POST("bus-info/get-bus-location")
    Observable<Response<SchoolModel>> getBusLocation(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("bus_id") String busIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("last_id") String lastIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    @FormUrlEncoded
    @POST("library")
    Observable<Response<BookResponse>> getLibrary(
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * The student-offline calls send a caller-supplied last_update string along with the usual
     * identity fields.
     */
    @FormUrlEncoded
    @POST("student-offline/student-documents")
    Observable<Response<DocumentsResponse>> getStudentDocuments(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("section_id") String sectionIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("class_id") String classIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("last_update") String lastUpdateInput
    );

    /**
     * starred_ids and viewed_ids are single strings, so the caller must join any list of ids into
     * one value before the call.
     */
    @FormUrlEncoded
    @POST("student-offline/student-circulars")
    Observable<Response<com.quaradex.parent.api.circular.CircularResponse>> getStudentCirculars(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("department_id") String departmentIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("class_id") String classIdInput,
            @retrofit2.http.Field("section_id") String sectionIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("last_update") String lastUpdateInput,
            @retrofit2.http.Field("starred_ids") String starredIdsInput,
            @retrofit2.http.Field("viewed_ids") String viewedIdsInput
    );

    /**
     * This call names its timestamp field last_updated, not last_update as in the other
     * student-offline calls.
     */
    @FormUrlEncoded
    @POST("student-offline/get_notes")
    Observable<Response<com.quaradex.parent.api.notes.NoteResponse>> getNotes(
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("last_updated") String lastUpdated
    );

    @FormUrlEncoded
    @POST("student-offline/student-corner")
    Observable<Response<StudentCorner>> getStudentCorner(
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("last_update") String lastUpdateInput
    );

    @FormUrlEncoded
    @POST("student-offline/get-assignment")
    Observable<Response<AssignmentsResponse>> getAssignment(
            @retrofit2.http.Field("section_id") String sectionIdInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("class_id") String classIdInput,
            @retrofit2.http.Field("student_id") String studentIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput,
            @retrofit2.http.Field("last_update") String lastUpdateInput
    );


    /**
     * Uses the same part-map plus part-list shape as replyChat, but the reply is parsed as
     * StatusResponse instead of StatusCodeResponse.
     */
    @Multipart
    @POST("assignments/submit-student-assignment")
    Observable<Response<StatusResponse>> submitStudentAssignment(
            @retrofit2.http.PartMap Map<String, RequestBody> fileMap,
            @Part List<MultipartBody.Part> parts
    );

    @FormUrlEncoded
    @POST("events-new/get-all-events-new")
    Observable<Response<com.quaradex.parent.model.event.EventResponse>> getAllEvents(
            @retrofit2.http.Field("action") String actionInput,
            @retrofit2.http.Field("school_id") String schoolIdInput,
            @retrofit2.http.Field("branch_id") String branchIdInput,
            @retrofit2.http.Field("device_type") String deviceTypeInput,
            @retrofit2.http.Field("version") String versionInput,
            @retrofit2.http.Field("selected_year") String yearInput
    );

    /**
     * The file parts come as an array rather than a List; Retrofit adds each element in array
     * order after the map parts.
     */
    @Multipart
    @POST("Register/save-form")
    Observable<Response<ErrorStatusResponse>> saveRegistrationForm(
            @retrofit2.http.PartMap Map<String, RequestBody> fileMap,
            @Part MultipartBody.Part[] parts
    );

}
