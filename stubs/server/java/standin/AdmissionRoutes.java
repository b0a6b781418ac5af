package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Dynamic, survey and progress-report pages, and new admission.
 *
 * Pages that the app opens with an auto-login token (student-login/autoLogin) check the token: it names the
 * student and the year it was asked for. Applicants log in with a registration number and the father's civil
 * id; an application saved through the form (Register/save-form or the registration page) gets the next
 * registration number, and its documents are served under api/dl/admission/.
 */
final class AdmissionRoutes {

    /** Where applicants' documents are served from (api/dl/&lt;module&gt;/). */
    static final String FILE_PATH = "api/dl/admission/";

    /** Fields an application cannot do without, with the name the reply uses for each. */
    private static final String[][] REQUIRED = {
            {"student_first_name", "first name"}, {"student_last_name", "last name"},
            {"student_nationality", "nationality"}, {"student_dob", "date of birth"},
            {"father_civil_id", "father's civil id"}, {"father_full_name", "father's name"},
            {"father_designation", "father's designation"}, {"parent_contact_1", "father's number"},
            {"mother_civil_id", "mother's civil id"}, {"mother_full_name", "mother's name"},
            {"mother_designation", "mother's designation"}, {"parent_contact_2", "mother's number"}};

    private AdmissionRoutes() {
    }

    static void register(SchoolServer s) {
        // auto-login token -> {student_id, selected_year}
        Map<String, JsonObject> tokens = new HashMap<>();
        // device token -> father's civil id, for applicants logged in
        Map<String, String> applicantSessions = new HashMap<>();

        s.route("student-login/autoLogin", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            if (stale != null) {
                return stale;
            }
            JsonObject student = s.student(r.f("student_id"));
            if (!student.get("student_register_no").getAsString().equals(r.f("admn_no"))
                    || !student.get("student_school_id").getAsString().equals(r.f("school_id"))
                    || !student.get("branch_id").getAsString().equals(r.f("branch_id"))) {
                return SchoolServer.fail("The student details do not match");
            }
            if (!Arrays.asList(student.get("acdm_years").getAsString().split(",")).contains(r.f("selected_year"))) {
                return SchoolServer.fail("Unknown academic year");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject grant = new JsonObject();
            grant.addProperty("student_id", r.f("student_id"));
            grant.addProperty("selected_year", r.f("selected_year"));
            tokens.put(token, grant);
            JsonObject reply = SchoolServer.ok("Auto login");
            reply.addProperty("result", "?token=" + token);
            return reply;
        });

        s.page("pages/", r -> {
            JsonObject page = SchoolServer.find(s.array("admission", "pages"), "link", r.path);
            if (page == null) {
                return SchoolServer.Reply.text(404, "text/html", html("Not found", "<p>No such page.</p>"));
            }
            JsonObject grant = tokens.get(r.f("token"));
            if (grant == null) {
                return expired();
            }
            JsonObject student = s.student(grant.get("student_id").getAsString());
            return SchoolServer.Reply.html(html(page.get("title").getAsString(), page.get("body").getAsString()
                    + "<p>Signed in for " + student.get("full_name").getAsString() + "</p>"));
        });

        s.page("survey/", r -> {
            String studentId = r.path.substring("survey/".length());
            JsonObject grant = tokens.get(r.f("token"));
            if (grant == null || !grant.get("student_id").getAsString().equals(studentId)) {
                return expired();
            }
            JsonObject student = s.student(studentId);
            JsonArray answers = s.array("admission", "survey_answers");
            if ("POST".equals(r.method)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("student_id", studentId);
                answer.addProperty("selected_year", grant.get("selected_year").getAsString());
                JsonArray values = new JsonArray();
                for (int i = 0; i < s.array("admission", "survey_questions").size(); i++) {
                    values.add(r.f("q" + i));
                }
                answer.add("answers", values);
                answers.add(answer);
            }
            if (!SchoolServer.filter(answers, "student_id", studentId).isEmpty()) {
                return SchoolServer.Reply.html(html(student.get("dynamic_link_title").getAsString(),
                        "<p>Thank you. Your answers for " + student.get("full_name").getAsString()
                                + " have been received.</p>"));
            }
            StringBuilder form = new StringBuilder("<form method=\"post\"><input type=\"hidden\" name=\"token\" value=\""
                    + r.f("token") + "\">");
            JsonArray questions = s.array("admission", "survey_questions");
            for (int i = 0; i < questions.size(); i++) {
                form.append("<p>").append(questions.get(i).getAsString()).append("</p><select name=\"q").append(i)
                        .append("\"><option>Very satisfied</option><option>Satisfied</option>")
                        .append("<option>Not satisfied</option></select>");
            }
            form.append("<p><button type=\"submit\">Send</button></p></form>");
            return SchoolServer.Reply.html(html(student.get("dynamic_link_title").getAsString(),
                    "<p>Survey for the parent of " + student.get("full_name").getAsString() + "</p>" + form));
        });

        s.page("progress-report/", r -> {
            String studentId = r.path.substring("progress-report/".length());
            JsonObject grant = tokens.get(r.f("token"));
            if (grant == null || !grant.get("student_id").getAsString().equals(studentId)) {
                return expired();
            }
            JsonObject student = s.student(studentId);
            String year = grant.get("selected_year").getAsString();
            StringBuilder body = new StringBuilder("<p>" + student.get("full_name").getAsString() + ", "
                    + student.get("class_title").getAsString() + " " + student.get("section_title").getAsString()
                    + ", " + year.replace("_", "-") + "</p>");
            List<JsonObject> reports = new ArrayList<>();
            for (JsonObject report : SchoolServer.filter(s.array("admission", "progress_reports"), "student_id", studentId)) {
                if (report.get("selected_year").getAsString().equals(year)) {
                    reports.add(report);
                }
            }
            if (reports.isEmpty()) {
                body.append("<p>No progress report has been published yet.</p>");
            }
            for (JsonObject report : reports) {
                body.append("<h2>").append(report.get("term").getAsString()).append("</h2><table>");
                for (JsonElement subject : report.getAsJsonArray("subjects")) {
                    body.append("<tr><td>").append(subject.getAsJsonObject().get("subject").getAsString())
                            .append("</td><td>").append(subject.getAsJsonObject().get("grade").getAsString())
                            .append("</td></tr>");
                }
                body.append("</table><p>").append(report.get("remark").getAsString()).append("</p>");
            }
            return SchoolServer.Reply.html(html(student.get("progress_report_title").getAsString(), body.toString()));
        });

        s.route("Register/getClasses", r -> {
            JsonObject reply = SchoolServer.ok("Classes");
            reply.add("class", s.array("admission", "classes").deepCopy());
            return reply;
        });

        s.route("Register/save-form", r -> saveApplication(s, r));

        s.page("registration", r -> {
            if ("POST".equals(r.method)) {
                JsonObject reply = saveApplication(s, r);
                return SchoolServer.Reply.html(html("Registration",
                        "<p>" + reply.get("message").getAsString().replace("\\n", "<br>") + "</p>"));
            }
            StringBuilder form = new StringBuilder("<form method=\"post\" enctype=\"multipart/form-data\">"
                    + "<p>Class <select name=\"student_class_id\">");
            for (JsonElement item : s.array("admission", "classes")) {
                form.append("<option value=\"").append(item.getAsJsonObject().get("class_id").getAsString()).append("\">")
                        .append(item.getAsJsonObject().get("class_title").getAsString()).append("</option>");
            }
            form.append("</select></p>");
            for (String[] field : REQUIRED) {
                form.append("<p>").append(field[1]).append(" <input name=\"").append(field[0]).append("\"></p>");
            }
            form.append("<p>Documents <input type=\"file\" name=\"list_file[]\" multiple></p>"
                    + "<p><button type=\"submit\">Register</button></p></form>");
            return SchoolServer.Reply.html(html("New Admission Registration", form.toString()));
        });

        s.route("Register/login", r -> {
            JsonObject school = s.seed.getAsJsonObject("school");
            if (CoreRoutes.olderThan(r.f("app_version"), school.get("min_app_version").getAsString())) {
                JsonObject reply = SchoolServer.fail("A new version of the app is available. Please update it to continue.");
                reply.addProperty("status_code", 111);
                return reply;
            }
            JsonArray applications = s.array("admission", "applications");
            JsonObject application = SchoolServer.find(applications, "registration_no", r.f("registration_no"));
            if (application == null || !application.get("father_civil_id").getAsString().equals(r.f("father_civil_id"))) {
                return SchoolServer.fail("Invalid registration number or father's civil id");
            }
            String civilId = r.f("father_civil_id");
            applicantSessions.put(r.f("device_token"), civilId);
            JsonArray details = new JsonArray();
            for (JsonObject each : SchoolServer.filter(applications, "father_civil_id", civilId)) {
                JsonObject record = new JsonObject();
                record.addProperty("admission_number", each.get("registration_no").getAsString());
                record.addProperty("fullname", each.get("fullname").getAsString());
                record.addProperty("admission_status", each.get("admission_status").getAsString());
                record.addProperty("other_status", each.get("other_status").getAsString());
                details.add(record);
            }
            JsonObject reply = SchoolServer.ok("Login successful");
            reply.add("student_details", details);
            return reply;
        });

        s.route("register/logout", r -> {
            applicantSessions.remove(r.f("device_token"));
            return SchoolServer.ok("You have been logged out");
        });

        s.route("student-dashboard-notification", r -> {
            JsonObject application = SchoolServer.find(s.array("admission", "applications"), "registration_no",
                    r.f("student_register_no"));
            if (application == null) {
                return SchoolServer.fail("Unknown registration number");
            }
            if (!applicantSessions.containsValue(application.get("father_civil_id").getAsString())) {
                JsonObject reply = SchoolServer.fail("Your session has expired. Please log in again.");
                reply.addProperty("status_code", 102);
                return reply;
            }
            List<JsonObject> notices = SchoolServer.filter(s.array("admission", "notices"), "registration_no",
                    r.f("student_register_no"));
            notices.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
            JsonArray result = new JsonArray();
            for (JsonObject notice : notices) {
                JsonObject item = notice.deepCopy();
                item.remove("registration_no");
                result.add(item);
            }
            JsonObject reply = SchoolServer.ok(result.size() == 0 ? "Nothing has been posted yet" : "Notifications");
            reply.addProperty("file_path", FILE_PATH);
            reply.add("result", result);
            return reply;
        });
    }

    /**
     * Checks and stores an application (form fields and the files of list_file[]) under the next registration
     * number. Its documents become notices of the applicant, served under api/dl/admission/.
     */
    static JsonObject saveApplication(SchoolServer s, SchoolServer.Request r) {
        if (SchoolServer.find(s.array("admission", "classes"), "class_id", r.f("student_class_id")) == null) {
            return SchoolServer.fail("Please choose the class");
        }
        for (String[] field : REQUIRED) {
            if (r.f(field[0]).trim().isEmpty()) {
                return SchoolServer.fail("The " + field[1] + " is required");
            }
        }
        if (r.f("father_civil_id").length() < 12 || r.f("mother_civil_id").length() < 12) {
            return SchoolServer.fail("A civil id has 12 digits");
        }
        JsonArray applications = s.array("admission", "applications");
        String registrationNo = "R" + (1001 + applications.size());
        JsonObject application = new JsonObject();
        application.addProperty("registration_no", registrationNo);
        application.addProperty("father_civil_id", r.f("father_civil_id"));
        String middle = r.f("student_middle_name").trim();
        application.addProperty("fullname", r.f("student_first_name").trim() + " "
                + (middle.isEmpty() ? "" : middle + " ") + r.f("student_last_name").trim());
        application.addProperty("student_class_id", r.f("student_class_id"));
        application.addProperty("admission_status", "Submitted");
        application.addProperty("other_status", "Application received");
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> field : r.fieldsStartingWith("").entrySet()) {
            form.addProperty(field.getKey(), field.getValue());
        }
        application.add("form", form);
        applications.add(application);

        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        JsonArray notices = s.array("admission", "notices");
        notices.add(notice(registrationNo, "Application received", "Notice", now,
                "<p>Your application for " + application.get("fullname").getAsString() + " has been received.</p>", ""));
        for (SchoolServer.Upload upload : r.files("list_file[]")) {
            String name = registrationNo + "-" + upload.fileName;
            s.keepUpload("admission", name, upload.content);
            notices.add(notice(registrationNo, upload.fileName, "Document", now, "<p>Document received.</p>", name));
        }
        JsonObject reply = SchoolServer.ok("Your application has been saved.\\nYour registration number is "
                + registrationNo + ".");
        reply.addProperty("registration_no", registrationNo);
        return reply;
    }

    private static JsonObject notice(String registrationNo, String title, String type, String date, String description,
                                     String fileName) {
        JsonObject notice = new JsonObject();
        notice.addProperty("registration_no", registrationNo);
        notice.addProperty("title", title);
        notice.addProperty("type", type);
        notice.addProperty("date", date);
        notice.addProperty("description", description);
        notice.addProperty("image", "");
        notice.addProperty("attachment", fileName.isEmpty() ? "" : title);
        notice.addProperty("file_name", fileName);
        return notice;
    }

    private static SchoolServer.Reply expired() {
        return SchoolServer.Reply.text(403, "text/html", html("Link expired",
                "<p>This link has expired. Please open the page again from the app.</p>"));
    }

    static String html(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}
