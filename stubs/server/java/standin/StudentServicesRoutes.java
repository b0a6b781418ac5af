package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Student profile, quick contacts, bus tracking and leave.
 *
 * Seed (section "student_services"): "profiles" (a student's own record beyond the login data), "parents_info"
 * (the parents' details, by parent_id), "contacts" (the staff of a school branch), "buses" (a bus's tracked route),
 * "leaves" (leave already applied for; the app's new applications are added to it) and "attendance" (a student's
 * days present and absent in the year, one record a student, shown by the overview).
 */
final class StudentServicesRoutes {

    private static final String SECTION = "student_services";

    /** Parent fields that the app reads through AesCipher.decrypt. */
    private static final String[] ENCRYPTED_PARENT_FIELDS = {"parent_occupation", "mother_occupation",
            "parent_contact", "mother_contact", "contact_address", "parent_email", "emergency_contact", "address"};

    /** Student fields that the profile's my_info repeats from the login data. */
    private static final String[] STUDENT_FIELDS = {"student_id", "student_parent_id", "full_name",
            "student_register_no", "student_civil_number", "class_title", "section_title", "branch_name",
            "student_gender", "student_profile_image", "student_bus_id", "student_route_id"};

    /** How many records each tracked bus has uploaded so far, by bus id. */
    private static final Map<String, Integer> busRecords = new HashMap<>();

    private StudentServicesRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("students/details", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            return stale != null ? stale : profile(s, r.f("student_id"));
        });
        s.route("contacts", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            return stale != null ? stale : contacts(s, r);
        });
        s.route("bus-info/get-bus-location", r -> busLocation(s, r));
        s.route("leaves/student-leaves", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            return stale != null ? stale : leaves(s, r);
        });
        s.route("leaves/student-leave-add", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            return stale != null ? stale : addLeave(s, r);
        });
    }

    // ---- students/details ----

    private static JsonObject profile(SchoolServer s, String studentId) {
        JsonObject student = s.student(studentId);
        JsonObject myInfo = new JsonObject();
        for (String field : STUDENT_FIELDS) {
            myInfo.add(field, student.get(field));
        }
        JsonObject extra = SchoolServer.find(s.array(SECTION, "profiles"), "student_id", studentId);
        if (extra != null) {
            for (Map.Entry<String, JsonElement> entry : extra.entrySet()) {
                myInfo.add(entry.getKey(), entry.getValue());
            }
        }
        JsonObject parentInfo = null;
        JsonObject parentSeed = SchoolServer.find(s.array(SECTION, "parents_info"), "parent_id",
                student.get("student_parent_id").getAsString());
        if (parentSeed != null) {
            parentInfo = parentSeed.deepCopy();
            for (String field : ENCRYPTED_PARENT_FIELDS) {
                if (parentInfo.has(field)) {
                    parentInfo.addProperty(field, s.encrypt(parentInfo.get(field).getAsString()));
                }
            }
        }
        JsonArray siblings = new JsonArray();
        for (JsonElement element : s.parentOfStudent(studentId).getAsJsonArray("students")) {
            JsonObject other = element.getAsJsonObject();
            if (!other.get("student_id").getAsString().equals(studentId)) {
                JsonObject sibling = new JsonObject();
                for (String field : new String[]{"full_name", "student_register_no", "class_title", "section_title",
                        "branch_name", "student_gender"}) {
                    sibling.add(field, other.get(field));
                }
                siblings.add(sibling);
            }
        }
        JsonObject details = new JsonObject();
        details.add("my_info", myInfo);
        details.add("parent_info", parentInfo);
        details.add("bus_info", busInfo(s, student));
        details.add("sibling_info", siblings);
        JsonObject reply = SchoolServer.ok("Student details");
        reply.add("details", details);
        reply.addProperty("img_url", s.baseUrl() + "api/dl/s/");
        return reply;
    }

    /** The school bus the student takes, or null when the student comes privately. */
    static JsonObject busInfo(SchoolServer s, JsonObject student) {
        JsonObject overview = student.getAsJsonObject("overview");
        if (overview == null || !overview.has("bus") || overview.get("bus").isJsonNull()) {
            return null;
        }
        JsonObject bus = overview.getAsJsonObject("bus");
        JsonObject info = new JsonObject();
        for (String field : new String[]{"bus_title", "bus_number", "bus_driver", "bus_driver_no"}) {
            info.add(field, bus.get(field));
        }
        info.add("bus_type", student.get("student_bus_type"));
        JsonObject tracked = SchoolServer.find(s.array(SECTION, "buses"), "bus_id", bus.get("bus_id").getAsString());
        if (tracked != null) {
            info.add("route_name", tracked.get("route_name"));
        }
        return info;
    }

    // ---- contacts ----

    private static JsonObject contacts(SchoolServer s, SchoolServer.Request r) {
        JsonArray management = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement element : s.array(SECTION, "contacts")) {
            JsonObject staff = element.getAsJsonObject();
            if (!staff.get("school_id").getAsString().equals(r.f("school_id"))
                    || !staff.get("branch_id").getAsString().equals(r.f("branch_id"))) {
                continue;
            }
            JsonObject contact = new JsonObject();
            contact.add("name", staff.get("name"));
            contact.add("designation", staff.get("designation"));
            contact.add("isMgmt", staff.get("isMgmt"));
            contact.addProperty("number1", s.encrypt(staff.get("number1").getAsString()));
            contact.addProperty("number2", s.encrypt(staff.get("number2").getAsString()));
            contact.add("photo", staff.get("photo"));
            ("1".equals(staff.get("isMgmt").getAsString()) ? management : others).add(contact);
        }
        JsonObject result = new JsonObject();
        result.add("is_mgmt", management);
        result.add("is_not_mgmt", others);
        JsonObject reply = SchoolServer.ok("Contacts");
        reply.add("result", result);
        reply.add("timing_message", s.section(SECTION).get("contact_timing_message"));
        reply.addProperty("image_parth", s.baseUrl() + "api/dl/staff/");
        return reply;
    }

    // ---- bus-info/get-bus-location ----

    /**
     * The tracker of a bus on its trip uploads one record per poll of the app: record n holds the n-th point of the
     * bus's seeded route. "last" answers the records after last_id (the newest one alone when last_id is 0); a bus
     * with no trip running answers status false with is_stop, and the app stops polling.
     */
    private static synchronized JsonObject busLocation(SchoolServer s, SchoolServer.Request r) {
        JsonObject reply = new JsonObject();
        JsonObject bus = SchoolServer.find(s.array(SECTION, "buses"), "bus_id", r.f("bus_id"));
        if (bus == null || !bus.get("school_id").getAsString().equals(r.f("school_id"))) {
            reply.addProperty("status", false);
            reply.addProperty("is_stop", true);
            reply.addProperty("no_record", true);
            reply.addProperty("last_updated", "");
            reply.addProperty("message", "Tracking is not running for this bus now.");
            return reply;
        }
        JsonArray route = bus.getAsJsonArray("route");
        int count = busRecords.merge(r.f("bus_id"), 1, Integer::sum);
        int lastId = r.f("last_id").isEmpty() ? 0 : Integer.parseInt(r.f("last_id"));
        JsonArray results = new JsonArray();
        for (int id = lastId == 0 ? count : lastId + 1; id <= count; id++) {
            JsonArray point = route.get((id - 1) % route.size()).getAsJsonArray();
            JsonObject location = new JsonObject();
            location.add("latitude", point.get(0));
            location.add("longitude", point.get(1));
            JsonArray locations = new JsonArray();
            locations.add(location);
            JsonObject latlong = new JsonObject();
            latlong.add("location", locations);
            JsonObject record = new JsonObject();
            record.addProperty("id", id);
            record.addProperty("bus_id", r.f("bus_id"));
            record.addProperty("school_id", r.f("school_id"));
            record.addProperty("latlong", latlong.toString());
            record.addProperty("sec", bus.get("sec").getAsString());
            results.add(record);
        }
        reply.addProperty("status", true);
        reply.addProperty("is_stop", false);
        reply.addProperty("no_record", results.size() == 0);
        reply.addProperty("last_updated", new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a", Locale.US).format(new Date()));
        reply.addProperty("sec", bus.get("sec").getAsString());
        reply.addProperty("message", "Bus location");
        reply.add("result", results);
        return reply;
    }

    // ---- leaves ----

    private static JsonObject leaves(SchoolServer s, SchoolServer.Request r) {
        List<JsonObject> found = leavesOf(s, r.f("student_id"), r.f("selected_year"));
        found.sort(Comparator.comparing((JsonObject leave) -> leave.get("start_date").getAsString()).reversed());
        JsonArray details = new JsonArray();
        for (JsonObject leave : found) {
            JsonObject entry = new JsonObject();
            entry.add("start_date", leave.get("start_date"));
            entry.add("end_date", leave.get("end_date"));
            entry.add("student_comment", leave.get("student_comment"));
            details.add(entry);
        }
        JsonObject reply = SchoolServer.ok(found.isEmpty() ? "No leave applied for yet" : "Leaves");
        reply.add("details", details);
        return reply;
    }

    /** The student's leave applications of the year. */
    private static List<JsonObject> leavesOf(SchoolServer s, String studentId, String year) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject leave : SchoolServer.filter(s.array(SECTION, "leaves"), "student_id", studentId)) {
            if (leave.get("acdm_year").getAsString().equals(year)) {
                found.add(leave);
            }
        }
        return found;
    }

    /**
     * The student's attendance of the year, as both the login's overview and the dashboard show it: the days present
     * and absent (no record: none yet), the share present in whole percent and the leaves applied for.
     */
    static JsonObject attendance(SchoolServer s, String studentId, String year) {
        int present = 0;
        int absent = 0;
        for (JsonObject record : SchoolServer.filter(s.array(SECTION, "attendance"), "student_id", studentId)) {
            if (record.get("acdm_year").getAsString().equals(year)) {
                present = record.get("total_present").getAsInt();
                absent = record.get("total_absent").getAsInt();
            }
        }
        JsonObject attendance = new JsonObject();
        attendance.addProperty("total_present", String.valueOf(present));
        attendance.addProperty("total_absent", String.valueOf(absent));
        attendance.addProperty("in_per", String.valueOf(present + absent == 0 ? 0 : present * 100 / (present + absent)));
        attendance.addProperty("leave_taken", String.valueOf(leavesOf(s, studentId, year).size()));
        return attendance;
    }

    /** Stores a leave application; the dates come as dd-MMM-yyyy and are kept as yyyy-MM-dd. */
    private static JsonObject addLeave(SchoolServer s, SchoolServer.Request r) {
        SimpleDateFormat in = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date start;
        Date end;
        try {
            start = in.parse(r.f("start_date"));
            end = in.parse(r.f("end_date"));
        } catch (ParseException e) {
            return SchoolServer.fail("Please select the dates of the leave");
        }
        if (end.before(start)) {
            return SchoolServer.fail("The leave cannot end before it starts");
        }
        if (r.f("comment").trim().isEmpty()) {
            return SchoolServer.fail("Please mention the reason for the leave");
        }
        JsonObject leave = new JsonObject();
        leave.addProperty("student_id", r.f("student_id"));
        leave.addProperty("acdm_year", r.f("selected_year"));
        leave.addProperty("class_id", r.f("class_id"));
        leave.addProperty("section_id", r.f("section_id"));
        leave.addProperty("start_date", out.format(start));
        leave.addProperty("end_date", out.format(end));
        leave.addProperty("student_comment", r.f("comment"));
        s.array(SECTION, "leaves").add(leave);
        return SchoolServer.ok("Your leave application has been sent to the school");
    }
}
