package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Assignments, class notes, shared documents, student corner and timetable.
 *
 * Seed "academics": assignments, notes, documents (subject groups), corner entries and timetables are kept per
 * class/section and academic year; assignment_work holds each student's own state of an assignment (viewed,
 * submitted, the teacher's verdict and the submission history), material_views the documents a student opened,
 * links the pages that assignment, note and document links lead to (by path).
 * The "student-offline/" lists answer only what changed at or after the last_update the app sends (school time,
 * Asia/Kuwait, "yyyy-MM-dd HH:mm:ss"); a view or a submission stamps the student's record with the time it happened.
 */
final class AcademicsRoutes {

    private static final String A = "academics";

    private AcademicsRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("student-offline/get-assignment", r -> assignments(s, r));
        s.route("assignments/assignment-view", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            if (stale != null) {
                return stale;
            }
            JsonObject assignment = assignmentOf(s, r.f("student_id"), r.f("id"));
            if (assignment == null) {
                return SchoolServer.fail("No such assignment");
            }
            JsonObject work = work(s, r.f("student_id"), r.f("id"), true);
            work.addProperty("view", "1");
            work.addProperty("update_date", now());
            return SchoolServer.ok("Assignment viewed");
        });
        s.route("assignments/submit-student-assignment", r -> submit(s, r));
        s.route("student-offline/get_notes", r -> notes(s, r));
        s.route("student-offline/student-documents", r -> documents(s, r));
        s.route("doc-share/reference-material-view", r -> {
            JsonObject stale = s.staleSession(r.f("student_id"));
            if (stale != null) {
                return stale;
            }
            if (documentOf(s, r.f("student_id"), r.f("id")) == null) {
                return SchoolServer.fail("No such document");
            }
            if (!viewed(s, r.f("student_id"), r.f("id"))) {
                JsonObject view = new JsonObject();
                view.addProperty("student_id", r.f("student_id"));
                view.addProperty("document_id", r.f("id"));
                s.array(A, "material_views").add(view);
            }
            return SchoolServer.ok("Document viewed");
        });
        s.route("student-offline/student-corner", r -> corner(s, r));
        s.route("Studentstimetable/student_timetable", r -> timetable(s, r));
        s.page("academics/links/", r -> {
            JsonObject page = SchoolServer.find(s.array(A, "links"), "link", r.path);
            if (page == null) {
                return SchoolServer.Reply.text(404, "text/html",
                        AdmissionRoutes.html("Not found", "<p>No such page.</p>"));
            }
            return SchoolServer.Reply.html(AdmissionRoutes.html(page.get("title").getAsString(),
                    page.get("body").getAsString()));
        });
    }

    // ---- assignments ----

    private static Object assignments(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : s.array(A, "assignments")) {
            JsonObject a = element.getAsJsonObject();
            if (!a.get("class_id").getAsString().equals(r.f("class_id"))
                    || !a.get("section_id").getAsString().equals(r.f("section_id"))
                    || !a.get("acdm_year").getAsString().equals(r.f("selected_year"))) {
                continue;
            }
            JsonObject work = work(s, r.f("student_id"), a.get("assignment_id").getAsString(), false);
            String updated = a.get("update_date").getAsString();
            if (work != null && work.get("update_date").getAsString().compareTo(updated) > 0) {
                updated = work.get("update_date").getAsString();
            }
            if (!r.f("last_update").isEmpty() && updated.compareTo(r.f("last_update")) < 0) {
                continue;
            }
            JsonObject item = a.deepCopy();
            item.remove("class_id");
            item.remove("section_id");
            item.remove("acdm_year");
            item.remove("update_date");
            item.addProperty("assignment_link", absolute(s, a.get("assignment_link").getAsString()));
            item.addProperty("view", work == null ? "0" : work.get("view").getAsString());
            item.addProperty("assignment_status", work == null ? "" : work.get("assignment_status").getAsString());
            item.addProperty("submitted_date", work == null ? "" : work.get("submitted_date").getAsString());
            item.addProperty("student_upload", work == null ? "0" : work.get("student_upload").getAsString());
            item.add("history", work == null ? new JsonArray() : work.get("history").deepCopy());
            items.add(item);
        }
        JsonObject reply = SchoolServer.ok(items.size() + " assignments");
        reply.add("assignments", items);
        return reply;
    }

    private static Object submit(SchoolServer s, SchoolServer.Request r) {
        String studentId = r.f("student_id");
        JsonObject stale = s.staleSession(studentId);
        if (stale != null) {
            return stale;
        }
        JsonObject assignment = assignmentOf(s, studentId, r.f("assignment_id"));
        if (assignment == null) {
            return SchoolServer.fail("No such assignment");
        }
        if (r.f("assignment_description").trim().isEmpty()) {
            return SchoolServer.fail("Please enter a description");
        }
        JsonObject work = work(s, studentId, r.f("assignment_id"), true);
        if (submitted(work)) {
            return SchoolServer.fail("This assignment has already been submitted");
        }
        JsonArray history = work.getAsJsonArray("history");
        String id = String.valueOf(nextHistoryId(s));
        JsonArray stored = new JsonArray();
        List<SchoolServer.Upload> files = r.files("assignment[]");
        for (SchoolServer.Upload file : files) {
            String name = r.f("assignment_id") + "_" + studentId + "_" + id + "_" + file.fileName;
            s.keepUpload("ar", name, file.content);
            stored.add(name);
        }
        String time = now();
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("assignment_id", r.f("assignment_id"));
        entry.addProperty("school_id", r.f("school_id"));
        entry.addProperty("branch_id", r.f("branch_id"));
        entry.addProperty("updated_by_id", studentId);
        entry.addProperty("updated_by_name", r.f("student_name"));
        entry.addProperty("updated_by_role", "student");
        entry.addProperty("comment", r.f("assignment_description").trim());
        entry.addProperty("attachment", stored.toString());
        entry.addProperty("status", "0");
        entry.addProperty("update_date", time);
        JsonArray newestFirst = new JsonArray();
        newestFirst.add(entry);
        newestFirst.addAll(history);
        work.add("history", newestFirst);
        work.addProperty("assignment_status", "0");
        work.addProperty("submitted_date", time);
        work.addProperty("student_upload", files.isEmpty() ? "0" : "1");
        work.addProperty("update_date", time);
        return SchoolServer.ok("Your assignment has been submitted");
    }

    /**
     * The student's assignments of the year as the overview counts them: submitted (awaiting the teacher or
     * approved), pending (to submit or submit again, before the deadline) and due (past the deadline).
     */
    static JsonObject assignmentSummary(SchoolServer s, JsonObject student, String year) {
        int total = 0;
        int submitted = 0;
        int due = 0;
        String today = now().substring(0, 10);
        for (JsonElement element : s.array(A, "assignments")) {
            JsonObject a = element.getAsJsonObject();
            if (!inClass(a, student) || !a.get("acdm_year").getAsString().equals(year)) {
                continue;
            }
            total++;
            if (submitted(work(s, student.get("student_id").getAsString(), a.get("assignment_id").getAsString(), false))) {
                submitted++;
            } else if (a.get("assignment_dead_line").getAsString().compareTo(today) < 0) {
                due++;
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("total_submit", String.valueOf(submitted));
        summary.addProperty("total_pending", String.valueOf(total - submitted - due));
        summary.addProperty("total_due", String.valueOf(due));
        summary.addProperty("total_assignment", String.valueOf(total));
        return summary;
    }

    /** The assignment, when it belongs to the student's class and section. */
    private static JsonObject assignmentOf(SchoolServer s, String studentId, String assignmentId) {
        JsonObject student = s.student(studentId);
        JsonObject a = SchoolServer.find(s.array(A, "assignments"), "assignment_id", assignmentId);
        return student == null || a == null || !inClass(a, student) ? null : a;
    }

    /** The student's own record of an assignment; created (not yet submitted) when asked to. */
    private static JsonObject work(SchoolServer s, String studentId, String assignmentId, boolean create) {
        for (JsonObject w : SchoolServer.filter(s.array(A, "assignment_work"), "student_id", studentId)) {
            if (w.get("assignment_id").getAsString().equals(assignmentId)) {
                return w;
            }
        }
        if (!create) {
            return null;
        }
        JsonObject w = new JsonObject();
        w.addProperty("student_id", studentId);
        w.addProperty("assignment_id", assignmentId);
        w.addProperty("assignment_status", "");
        w.addProperty("submitted_date", "");
        w.addProperty("student_upload", "0");
        w.addProperty("view", "0");
        w.addProperty("update_date", now());
        w.add("history", new JsonArray());
        s.array(A, "assignment_work").add(w);
        return w;
    }

    /** Whether the student's work is submitted: awaiting the teacher ("0") or approved ("1"), not to submit again. */
    private static boolean submitted(JsonObject work) {
        String status = work == null ? "" : work.get("assignment_status").getAsString();
        return status.equals("0") || status.equals("1");
    }

    private static int nextHistoryId(SchoolServer s) {
        int max = 0;
        for (JsonElement w : s.array(A, "assignment_work")) {
            for (JsonElement h : w.getAsJsonObject().getAsJsonArray("history")) {
                max = Math.max(max, Integer.parseInt(h.getAsJsonObject().get("id").getAsString()));
            }
        }
        return max + 1;
    }

    // ---- class notes ----

    private static Object notes(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonObject student = s.student(r.f("student_id"));
        JsonArray results = new JsonArray();
        for (JsonElement element : s.array(A, "notes")) {
            JsonObject note = element.getAsJsonObject();
            if (!inClass(note, student) || !note.get("acdm_year").getAsString().equals(r.f("selected_year"))
                    || changedBefore(note, r.f("last_updated"))) {
                continue;
            }
            JsonObject item = note.deepCopy();
            item.remove("class_id");
            item.remove("section_id");
            item.remove("acdm_year");
            item.remove("update_date");
            item.addProperty("link", absolute(s, note.get("link").getAsString()));
            results.add(item);
        }
        JsonObject reply = SchoolServer.ok(results.size() + " notes");
        reply.addProperty("attachment_url", s.baseUrl() + "api/dl/cn/");
        reply.addProperty("total", results.size());
        reply.add("results", results);
        return reply;
    }

    // ---- shared documents ----

    private static Object documents(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonArray groups = new JsonArray();
        for (JsonElement element : s.array(A, "documents")) {
            JsonObject group = element.getAsJsonObject();
            if (!group.get("class_id").getAsString().equals(r.f("class_id"))
                    || !group.get("section_id").getAsString().equals(r.f("section_id"))
                    || !group.get("acdm_year").getAsString().equals(r.f("selected_year"))) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement d : group.getAsJsonArray("documents")) {
                JsonObject document = d.getAsJsonObject();
                if (changedBefore(document, r.f("last_update"))) {
                    continue;
                }
                JsonObject item = document.deepCopy();
                item.remove("update_date");
                item.addProperty("document_link", absolute(s, document.get("document_link").getAsString()));
                item.addProperty("view", viewed(s, r.f("student_id"), document.get("document_id").getAsString()) ? "1" : "0");
                items.add(item);
            }
            if (items.size() > 0) {
                JsonObject out = new JsonObject();
                out.addProperty("subject_id", group.get("subject_id").getAsString());
                out.addProperty("name", group.get("name").getAsString());
                out.add("documents", items);
                groups.add(out);
            }
        }
        JsonObject reply = SchoolServer.ok(groups.size() + " subjects");
        reply.addProperty("document_path", "api/dl/d/");
        reply.add("documents", groups);
        return reply;
    }

    /** How many documents are shared with the student's class and section in the year. */
    static int documentCount(SchoolServer s, JsonObject student, String year) {
        int count = 0;
        for (JsonElement element : s.array(A, "documents")) {
            JsonObject group = element.getAsJsonObject();
            if (inClass(group, student) && group.get("acdm_year").getAsString().equals(year)) {
                count += group.getAsJsonArray("documents").size();
            }
        }
        return count;
    }

    /** The document, when its subject group belongs to the student's class and section. */
    private static JsonObject documentOf(SchoolServer s, String studentId, String documentId) {
        JsonObject student = s.student(studentId);
        for (JsonElement element : s.array(A, "documents")) {
            JsonObject group = element.getAsJsonObject();
            JsonObject document = SchoolServer.find(group.getAsJsonArray("documents"), "document_id", documentId);
            if (student != null && document != null && inClass(group, student)) {
                return document;
            }
        }
        return null;
    }

    private static boolean viewed(SchoolServer s, String studentId, String documentId) {
        return SchoolServer.filter(s.array(A, "material_views"), "student_id", studentId).stream()
                .anyMatch(v -> v.get("document_id").getAsString().equals(documentId));
    }

    // ---- student corner ----

    private static Object corner(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonObject student = s.student(r.f("student_id"));
        Map<String, JsonArray> lists = new LinkedHashMap<>();
        for (String type : new String[]{"que_paper", "divided", "que_pattern", "answer"}) {
            lists.put(type, new JsonArray());
        }
        for (JsonElement element : s.array(A, "corner")) {
            JsonObject entry = element.getAsJsonObject();
            if (!entry.get("class_id").getAsString().equals(student.get("student_class_id").getAsString())
                    || !entry.get("acdm_year").getAsString().equals(r.f("selected_year"))) {
                continue;
            }
            boolean changed = r.f("last_update").isEmpty();
            JsonArray data = new JsonArray();
            for (JsonElement d : entry.getAsJsonArray("data")) {
                JsonObject item = d.getAsJsonObject().deepCopy();
                changed |= !changedBefore(item, r.f("last_update"));
                item.addProperty("type_for", entry.get("type").getAsString());
                data.add(item);
            }
            if (changed) {
                JsonObject meta = new JsonObject();
                meta.add("subject", entry.get("subject").deepCopy());
                meta.add("data", data);
                lists.get(entry.get("type").getAsString()).add(meta);
            }
        }
        JsonObject corner = new JsonObject();
        lists.forEach(corner::add);
        JsonObject reply = SchoolServer.ok("Student corner");
        reply.addProperty("attachment_url", s.baseUrl() + "api/dl/sc/");
        reply.add("student_corner", corner);
        return reply;
    }

    // ---- timetable ----

    private static Object timetable(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonObject student = s.student(r.f("student_id"));
        JsonObject week = null;
        for (JsonObject t : SchoolServer.filter(s.array(A, "timetable"), "section_id", r.f("section_id"))) {
            if (t.get("acdm_year").getAsString().equals(r.f("selected_year"))) {
                week = t.getAsJsonObject("week");
            }
        }
        if (week == null) {
            return SchoolServer.fail("No timetable has been published for this class yet");
        }
        JsonArray periods = s.array(A, "periods");
        JsonObject details = new JsonObject();
        int most = 0;
        for (Map.Entry<String, JsonElement> day : week.entrySet()) {
            JsonArray lectures = new JsonArray();
            JsonArray slots = day.getValue().getAsJsonArray();
            for (int i = 0; i < slots.size(); i++) {
                JsonArray data = new JsonArray();
                JsonObject subject = SchoolServer.find(s.array(A, "subjects"), "subject_id", slots.get(i).getAsString());
                if (subject != null) {
                    JsonObject lecture = new JsonObject();
                    lecture.addProperty("timetable_id", r.f("section_id") + day.getKey().substring(0, 3) + (i + 1));
                    lecture.addProperty("class_id", student.get("student_class_id").getAsString());
                    lecture.addProperty("class_title", student.get("class_title").getAsString());
                    lecture.addProperty("section_id", r.f("section_id"));
                    lecture.addProperty("section_title", student.get("section_title").getAsString());
                    lecture.addProperty("lecture_no", String.valueOf(i + 1));
                    lecture.addProperty("subject_id", subject.get("subject_id").getAsString());
                    lecture.addProperty("subject_title", subject.get("subject_title").getAsString());
                    lecture.addProperty("subject_full_name", subject.get("subject_full_name").getAsString());
                    lecture.addProperty("teacher_first_name", subject.get("teacher_first_name").getAsString());
                    lecture.addProperty("teacher_last_name", subject.get("teacher_last_name").getAsString());
                    lecture.addProperty("timetable_day", day.getKey());
                    lecture.addProperty("timetable_description", "");
                    JsonObject period = periods.get(Math.min(i, periods.size() - 1)).getAsJsonObject();
                    lecture.addProperty("timetable_start_time", period.get("start").getAsString());
                    lecture.addProperty("timetable_end_time", period.get("end").getAsString());
                    data.add(lecture);
                }
                JsonObject slot = new JsonObject();
                slot.addProperty("lecture", String.valueOf(i + 1));
                slot.add("data", data);
                lectures.add(slot);
            }
            most = Math.max(most, slots.size());
            details.add(day.getKey(), lectures);
        }
        JsonObject reply = SchoolServer.ok("Timetable");
        reply.addProperty("statuskey", "success");
        reply.addProperty("total_lecture", String.valueOf(most));
        reply.add("details", details);
        return reply;
    }

    // ---- helpers ----

    private static boolean inClass(JsonObject item, JsonObject student) {
        return item.get("class_id").getAsString().equals(student.get("student_class_id").getAsString())
                && item.get("section_id").getAsString().equals(student.get("student_section_id").getAsString());
    }

    /** Whether the item's update_date is before the app's last update (none given: never). */
    private static boolean changedBefore(JsonObject item, String lastUpdate) {
        return !lastUpdate.isEmpty() && item.get("update_date").getAsString().compareTo(lastUpdate) < 0;
    }

    /** A seed link relative to the server, made absolute; other links as they are. */
    private static String absolute(SchoolServer s, String link) {
        return link.isEmpty() || link.startsWith("http") ? link : s.baseUrl() + link;
    }

    /** The school's time now, as the app sends its last update. */
    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kuwait"));
        return format.format(new Date());
    }
}
