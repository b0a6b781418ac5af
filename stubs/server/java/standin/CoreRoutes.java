package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Sign-in, the module list, the dashboard, logout and passwords.
 */
final class CoreRoutes {

    /** How many unread notifications the overview shows. */
    private static final int DASHBOARD_NOTIFICATIONS = 5;

    private CoreRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("mobile_module_settings", r -> {
            JsonObject reply = SchoolServer.ok("Module settings");
            reply.add("result", s.array("modules").deepCopy());
            reply.addProperty("privacy_policy_page", s.baseUrl() + s.seed.get("privacy_policy_page").getAsString());
            return reply;
        });
        s.route("student-login/login", r -> login(s, r));
        s.route("student-logout", r -> {
            JsonObject parent = s.find("parents", "parent_id", r.f("id"));
            if (parent == null) {
                return SchoolServer.fail("Unknown user");
            }
            s.closeSession(r.f("id"));
            return SchoolServer.ok("You have been logged out");
        });
        s.route("students-dashboard", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            if (stale != null) {
                return stale;
            }
            String year = r.f("selected_year");
            JsonObject student = s.student(r.f("student_id"));
            // Every figure is counted from the records that the other pages show.
            JsonObject reply = SchoolServer.ok("Dashboard");
            reply.add("fees", FeesRoutes.summary(s, student, year));
            reply.add("assignment_info", AcademicsRoutes.assignmentSummary(s, student, year));
            reply.add("attendance", StudentServicesRoutes.attendance(s, r.f("student_id"), year));
            reply.add("transport", StudentServicesRoutes.busInfo(s, student));
            reply.addProperty("materials", String.valueOf(AcademicsRoutes.documentCount(s, student, year)));
            reply.addProperty("pre_message_counter", MediaRoutes.unreadFrom(s, r.f("student_id"), year, "principal"));
            reply.addProperty("circular_count", MediaRoutes.unreadCirculars(s, student, year));
            // The overview lists the student's unread notifications of the year, newest first.
            JsonArray unread = new JsonArray();
            for (JsonObject item : notifications(s, r.f("student_id"), year)) {
                if (unread.size() < DASHBOARD_NOTIFICATIONS && !"1".equals(item.get("is_read").getAsString())) {
                    unread.add(item.deepCopy());
                }
            }
            reply.add("notifications", unread);
            return reply;
        });
        s.route("password/change-password", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            if (stale != null) {
                return stale;
            }
            JsonObject parent = s.parentOfStudent(r.f("student_id"));
            if (!passwordMd5(parent).equals(r.f("old_password"))) {
                return SchoolServer.fail("The old password is not correct");
            }
            if (r.f("new_password").isEmpty()) {
                return SchoolServer.fail("The new password is empty");
            }
            parent.addProperty("password_md5", r.f("new_password"));
            parent.remove("password");
            return SchoolServer.ok("Your password has been changed");
        });
        s.route("notifications/my-notification", r -> {
            JsonObject stale = s.staleSession(r.f("role_id"));
            if (stale != null) {
                return stale;
            }
            List<JsonObject> all = notifications(s, r.f("role_id"), r.f("selected_year"));
            int size = s.section("core").get("notification_page_size").getAsInt();
            int pages = (all.size() + size - 1) / size;
            int page = r.f("page").isEmpty() ? 1 : Integer.parseInt(r.f("page"));
            if (page < 1 || page > pages) {
                return SchoolServer.fail(pages == 0 ? "No notifications yet" : "No more notifications");
            }
            JsonArray items = new JsonArray();
            for (JsonObject item : all.subList((page - 1) * size, Math.min(all.size(), page * size))) {
                items.add(item.deepCopy());
            }
            JsonObject reply = SchoolServer.ok("Notifications");
            reply.add("notifications", items);
            reply.addProperty("total_page", pages);
            return reply;
        });
        s.route("notifications/read_notification", r -> {
            JsonObject stale = s.staleSession(r.f("role_id"));
            if (stale != null) {
                return stale;
            }
            for (JsonObject item : SchoolServer.filter(s.array("core", "notifications"), "id", r.f("id"))) {
                if (item.get("role_id").getAsString().equals(r.f("role_id")) && "view".equals(r.f("action"))) {
                    item.addProperty("is_read", "1");
                    return SchoolServer.ok("Notification marked as read");
                }
            }
            return SchoolServer.fail("No such notification");
        });
        s.route("auth/forgot-password", r -> {
            JsonObject parent = s.find("parents", "login", r.f("login").trim());
            if (parent == null) {
                return SchoolServer.fail("No account was found for this admission number");
            }
            // The school sends the reset link itself; the request is kept for its staff.
            parent.addProperty("password_reset_requested", true);
            return SchoolServer.ok("A link to reset your password has been sent to your registered email address");
        });
        s.page(s.seed.get("privacy_policy_page").getAsString(), r -> {
            JsonObject policy = s.seed.getAsJsonObject("privacy_policy");
            return SchoolServer.Reply.html(AdmissionRoutes.html(policy.get("title").getAsString(),
                    policy.get("body").getAsString()));
        });
    }

    /** The student's notifications of the year (seed "core"), newest first. */
    static List<JsonObject> notifications(SchoolServer s, String studentId, String year) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : SchoolServer.filter(s.array("core", "notifications"), "role_id", studentId)) {
            if (item.get("acdm_year").getAsString().equals(year)) {
                result.add(item);
            }
        }
        result.sort((a, b) -> b.get("add_date").getAsString().compareTo(a.get("add_date").getAsString()));
        return result;
    }

    /** The stored password, as the md5 hex the app sends. */
    static String passwordMd5(JsonObject parent) {
        return parent.has("password_md5") ? parent.get("password_md5").getAsString()
                : SchoolServer.md5(parent.get("password").getAsString());
    }

    private static Object login(SchoolServer s, SchoolServer.Request r) {
        JsonObject school = s.seed.getAsJsonObject("school");
        if (olderThan(r.f("version"), school.get("min_app_version").getAsString())) {
            JsonObject reply = SchoolServer.fail("A new version of the app is available. Please update it to continue.");
            reply.addProperty("status_code", 111);
            return reply;
        }
        JsonObject parent = s.find("parents", "login", r.f("username"));
        if (parent == null || !passwordMd5(parent).equals(r.f("password"))) {
            return SchoolServer.fail("Invalid username or password");
        }
        s.openSession(parent.get("parent_id").getAsString());
        String deviceKey = r.f("device_key").isEmpty() ? UUID.randomUUID().toString() : r.f("device_key");
        parent.addProperty("device_key", deviceKey);
        JsonArray students = new JsonArray();
        for (JsonElement element : parent.getAsJsonArray("students")) {
            JsonObject student = element.getAsJsonObject().deepCopy();
            student.add("overview", overview(s, student));
            students.add(student);
        }
        JsonObject first = students.get(0).getAsJsonObject();
        JsonObject reply = SchoolServer.ok("Login successful");
        reply.addProperty("login", parent.get("login").getAsString());
        reply.add("students", students);
        JsonObject details = new JsonObject();
        details.addProperty("parent_id", parent.get("parent_id").getAsString());
        details.addProperty("father_name", parent.get("father_name").getAsString());
        reply.add("details", details);
        reply.add("overview", first.get("overview").deepCopy());
        reply.addProperty("acdm_year", first.get("main_acdm_yr").getAsString());
        reply.addProperty("bus_sec", school.get("bus_sec").getAsInt());
        reply.addProperty("morning_middle_time", school.get("morning_middle_time").getAsInt());
        reply.addProperty("evening_middle_time", school.get("evening_middle_time").getAsInt());
        reply.addProperty("device_key", deviceKey);
        reply.addProperty("document_path", parent.get("document_path").getAsString());
        return reply;
    }

    /** The student's overview: the class as stored, the attendance and the school's events of the student's year. */
    private static JsonObject overview(SchoolServer s, JsonObject student) {
        String year = student.get("main_acdm_yr").getAsString();
        JsonObject overview = student.getAsJsonObject("overview").deepCopy();
        JsonObject attendance = StudentServicesRoutes.attendance(s, student.get("student_id").getAsString(), year);
        overview.add("total_present", attendance.get("total_present"));
        overview.add("total_absent", attendance.get("total_absent"));
        overview.add("events", MediaRoutes.events(s, student.get("student_school_id").getAsString(),
                student.get("branch_id").getAsString(), year));
        return overview;
    }

    /** Whether a dotted version ("3.1") is lower than another; an unreadable one counts as current. */
    static boolean olderThan(String version, String minimum) {
        String[] a = version.split("\\.");
        String[] b = minimum.split("\\.");
        try {
            for (int i = 0; i < Math.max(a.length, b.length); i++) {
                int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
                int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
                if (x != y) {
                    return x < y;
                }
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }
}
