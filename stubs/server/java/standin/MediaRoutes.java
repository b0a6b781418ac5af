package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Circulars, communication, news, events, gallery and the attachment pages.
 *
 * Seed: section "media" (circulars, staff, messages, news, events, albums). What the app posts is kept in the same
 * section: "circular_state" (per student: the starred, viewed and deleted circular ids) and new "messages".
 * The school's clock is Asia/Kuwait: seed times and the app's last_update are read in that zone.
 */
final class MediaRoutes {

    private static final String MEDIA = "media";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private MediaRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("student-offline/student-circulars", r -> circulars(s, r));
        s.route("circular-stared", r -> starCircular(s, r));
        s.route("student-offline/delete-circular", r -> deleteCircular(s, r));
        s.route("circulars/circular-view", r -> viewCircular(s, r));
        s.route("Stucomm/communication_list_grouping_new", r -> groups(s, r));
        s.route("Stucomm/message-list", r -> messageList(s, r));
        s.route("Stucomm/read_message", r -> readMessage(s, r));
        s.route("Stucomm/reply_chat", r -> replyChat(s, r));
        s.route("students/get_news", r -> news(s, r));
        s.route("events-new/get-all-events-new", r -> events(s, r));
        s.route("students/my-gallery", r -> gallery(s, r));
    }

    // ---- circulars ----

    /**
     * The student's circulars of the year, for the class and section sent (school-wide ones have no class). With a
     * last_update only those added since then are sent. The starred and viewed ids the app sends (its local state,
     * stars set offline too) are added to the stored ones; unstarring goes through circular-stared only, since the app
     * may send empty lists before it has read its cache.
     */
    private static Object circulars(SchoolServer s, SchoolServer.Request r) {
        String studentId = r.f("student_id");
        JsonObject stale = s.staleSession(studentId);
        if (stale != null) {
            return stale;
        }
        JsonObject state = circularState(s, studentId);
        for (String id : csv(r.f("starred_ids"))) {
            if (!has(state.getAsJsonArray("deleted"), id)) {
                addId(state.getAsJsonArray("starred"), id);
            }
        }
        for (String id : csv(r.f("viewed_ids"))) {
            addId(state.getAsJsonArray("viewed"), id);
        }
        long since = r.f("last_update").isEmpty() ? 0 : schoolTime(r.f("last_update"));
        JsonArray result = new JsonArray();
        for (JsonObject circular : visibleCirculars(s, r.f("school_id"), r.f("branch_id"), r.f("selected_year"),
                r.f("class_id"), r.f("section_id"))) {
            String id = circular.get("id").getAsString();
            if (has(state.getAsJsonArray("deleted"), id) || schoolTime(circular.get("add_date").getAsString()) <= since) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String field : new String[]{"id", "title", "content", "attachment", "attachment_file",
                    "circular_date", "add_date", "remove_after"}) {
                item.add(field, circular.get(field));
            }
            item.addProperty("view", has(state.getAsJsonArray("viewed"), id) ? "1" : "0");
            result.add(item);
        }
        JsonObject reply = SchoolServer.ok(result.size() == 0 ? "No new circulars" : "Circulars");
        reply.add("result", result);
        reply.add("stared", state.getAsJsonArray("starred").deepCopy());
        reply.add("deleted_ids", state.getAsJsonArray("deleted").deepCopy());
        reply.addProperty("count", result.size());
        return reply;
    }

    private static List<JsonObject> visibleCirculars(SchoolServer s, String schoolId, String branchId, String year,
                                                     String classId, String sectionId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.array(MEDIA, "circulars")) {
            JsonObject c = element.getAsJsonObject();
            if (c.get("school_id").getAsString().equals(schoolId)
                    && c.get("branch_id").getAsString().equals(branchId)
                    && c.get("acdm_year").getAsString().equals(year)
                    && forClass(c, classId, sectionId)) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing((JsonObject c) -> c.get("circular_date").getAsString()).reversed());
        return found;
    }

    /** How many of the student's circulars of the year are neither viewed nor deleted: the overview's badge. */
    static int unreadCirculars(SchoolServer s, JsonObject student, String year) {
        JsonObject state = circularState(s, student.get("student_id").getAsString());
        int unread = 0;
        for (JsonObject circular : visibleCirculars(s, student.get("student_school_id").getAsString(),
                student.get("branch_id").getAsString(), year, student.get("student_class_id").getAsString(),
                student.get("student_section_id").getAsString())) {
            String id = circular.get("id").getAsString();
            if (!has(state.getAsJsonArray("deleted"), id) && !has(state.getAsJsonArray("viewed"), id)) {
                unread++;
            }
        }
        return unread;
    }

    /** The circular of the request's circular_id when the student may see it, else null. */
    private static JsonObject circularOf(SchoolServer s, SchoolServer.Request r) {
        JsonObject student = s.student(r.f("student_id"));
        JsonObject c = SchoolServer.find(s.array(MEDIA, "circulars"), "id", r.f("circular_id"));
        if (c == null || student == null || !c.get("acdm_year").getAsString().equals(r.f("selected_year"))
                || !forClass(c, student.get("student_class_id").getAsString(),
                student.get("student_section_id").getAsString())) {
            return null;
        }
        return c;
    }

    private static Object starCircular(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        if (circularOf(s, r) == null) {
            return SchoolServer.fail("No such circular");
        }
        JsonArray starred = circularState(s, r.f("student_id")).getAsJsonArray("starred");
        if ("1".equals(r.f("status"))) {
            addId(starred, r.f("circular_id"));
            return SchoolServer.ok("Circular marked as important");
        }
        removeId(starred, r.f("circular_id"));
        return SchoolServer.ok("Circular marked as not important");
    }

    private static Object deleteCircular(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        if (circularOf(s, r) == null) {
            return SchoolServer.fail("No such circular");
        }
        JsonObject state = circularState(s, r.f("student_id"));
        addId(state.getAsJsonArray("deleted"), r.f("circular_id"));
        removeId(state.getAsJsonArray("starred"), r.f("circular_id"));
        return SchoolServer.ok("Circular deleted");
    }

    private static Object viewCircular(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        if (circularOf(s, r) == null) {
            return SchoolServer.fail("No such circular");
        }
        addId(circularState(s, r.f("student_id")).getAsJsonArray("viewed"), r.f("circular_id"));
        return SchoolServer.ok("Circular viewed");
    }

    /** The stored star, view and delete state of one student's circulars. */
    static JsonObject circularState(SchoolServer s, String studentId) {
        JsonObject all = s.section(MEDIA).has("circular_state") ? s.section(MEDIA).getAsJsonObject("circular_state")
                : new JsonObject();
        s.section(MEDIA).add("circular_state", all);
        if (!all.has(studentId)) {
            JsonObject state = new JsonObject();
            state.add("starred", new JsonArray());
            state.add("viewed", new JsonArray());
            state.add("deleted", new JsonArray());
            all.add(studentId, state);
        }
        return all.getAsJsonObject(studentId);
    }

    // ---- communication ----

    /** One row per conversation of the student in the year, newest first, described by its latest message. */
    private static Object groups(SchoolServer s, SchoolServer.Request r) {
        String studentId = r.f("student_id");
        JsonObject stale = s.staleSession(studentId);
        if (stale != null) {
            return stale;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : s.array(MEDIA, "messages")) {
            JsonObject root = element.getAsJsonObject();
            if (!root.get("reply_id").getAsString().equals("0") || !root.get("student_id").getAsString().equals(studentId)
                    || !root.get("acdm_year").getAsString().equals(r.f("acdm_year"))) {
                continue;
            }
            List<JsonObject> thread = thread(s, root);
            JsonObject latest = thread.get(thread.size() - 1);
            JsonObject staff = staff(s, root);
            int unread = unread(thread);
            JsonObject student = s.student(studentId);
            JsonObject row = new JsonObject();
            row.addProperty("id", latest.get("id").getAsString());
            row.addProperty("reply_id", latest.get("reply_id").getAsString());
            row.addProperty("school_id", student.get("student_school_id").getAsString());
            row.addProperty("branch_id", student.get("branch_id").getAsString());
            row.addProperty("subject", root.get("subject").getAsString());
            row.addProperty("message", latest.get("message").getAsString());
            row.addProperty("add_date", latest.get("add_date").getAsString());
            row.addProperty("unreadcounter", String.valueOf(unread));
            row.addProperty("communication_attachment", latest.get("communication_attachment").getAsString());
            row.addProperty("role_id", staff.get("role_id").getAsString());
            row.addProperty("staff_type", staff.get("staff_type").getAsString());
            row.addProperty("group_status", "1");
            boolean fromStudent = latest.get("sender").getAsString().equals("student");
            row.addProperty("sender", fromStudent ? "student" : staff.get("staff_type").getAsString());
            row.addProperty("sender_id", fromStudent ? studentId : staff.get("staff_id").getAsString());
            row.addProperty("receiver_ids", fromStudent ? staff.get("staff_id").getAsString() : studentId);
            row.addProperty("sendername", fromStudent ? student.get("full_name").getAsString()
                    : staff.get("full_name").getAsString());
            row.addProperty("receivername", fromStudent ? staff.get("full_name").getAsString()
                    : student.get("full_name").getAsString());
            String staffDp = staff.get("dp").getAsString();
            String staffDpPath = staffDp.isEmpty() ? "" : s.baseUrl() + "api/dl/st/";
            row.addProperty("senderdp", fromStudent ? "" : staffDp);
            row.addProperty("senderdp_path", fromStudent ? "" : staffDpPath);
            row.addProperty("receiverdp", fromStudent ? staffDp : "");
            row.addProperty("receiverdp_path", fromStudent ? staffDpPath : "");
            rows.add(row);
        }
        if (rows.isEmpty()) {
            return SchoolServer.fail("No communication found");
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("add_date").getAsString()).reversed());
        JsonArray details = new JsonArray();
        rows.forEach(details::add);
        JsonObject results = new JsonObject();
        results.add("alldetails", details);
        JsonObject reply = SchoolServer.ok("Communication");
        reply.addProperty("heading", "Communication");
        reply.add("results", results);
        return reply;
    }

    /** The messages of the conversation that holds message "id", newest first, when it is the student's with that staff. */
    private static Object messageList(SchoolServer s, SchoolServer.Request r) {
        String studentId = r.f("student_id");
        JsonObject stale = s.staleSession(studentId);
        if (stale != null) {
            return stale;
        }
        JsonObject root = rootOf(s, r.f("id"), studentId);
        if (root == null) {
            return SchoolServer.fail("No messages found");
        }
        JsonObject staff = staff(s, root);
        if (!staff.get("role_id").getAsString().equals(r.f("sender_id"))
                || !staff.get("staff_type").getAsString().equals(r.f("sender_type"))) {
            return SchoolServer.fail("No messages found");
        }
        String studentName = s.student(studentId).get("full_name").getAsString();
        List<JsonObject> thread = thread(s, root);
        JsonArray result = new JsonArray();
        for (int i = thread.size() - 1; i >= 0; i--) {
            JsonObject m = thread.get(i);
            boolean fromStudent = m.get("sender").getAsString().equals("student");
            JsonObject item = new JsonObject();
            item.addProperty("id", m.get("id").getAsString());
            item.addProperty("subject", m.get("subject").getAsString());
            item.addProperty("message", m.get("message").getAsString());
            item.addProperty("add_date", m.get("add_date").getAsString());
            item.addProperty("sender", fromStudent ? "student" : staff.get("staff_type").getAsString());
            item.addProperty("teacher_id", fromStudent ? studentId : staff.get("staff_id").getAsString());
            item.addProperty("teacher_name", staff.get("full_name").getAsString());
            item.addProperty("teacher_profile_image", staff.get("dp").getAsString());
            item.addProperty("communication_attachment", m.get("communication_attachment").getAsString());
            item.addProperty("communication_attachment_multi",
                    m.has("communication_attachment_multi") ? m.get("communication_attachment_multi").getAsString() : "");
            item.addProperty("view", m.get("view").getAsString());
            item.add("senderdetails", fullName(fromStudent ? studentName : staff.get("full_name").getAsString()));
            item.add("receiverdetails", fullName(fromStudent ? staff.get("full_name").getAsString() : studentName));
            result.add(item);
        }
        JsonObject reply = SchoolServer.ok("Messages");
        reply.add("result", result);
        reply.addProperty("attachment_url", s.baseUrl() + "api/dl/cm/");
        reply.addProperty("teacher_profile_url", s.baseUrl() + "api/dl/st/");
        return reply;
    }

    /** Marks the staff's messages of the conversation read. */
    private static Object readMessage(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonObject root = rootOf(s, r.f("communication_id"), r.f("student_id"));
        if (root == null) {
            return SchoolServer.fail("No such message");
        }
        for (JsonObject m : thread(s, root)) {
            if (m.get("sender").getAsString().equals("staff")) {
                m.addProperty("view", "1");
            }
        }
        return SchoolServer.ok("Message read");
    }

    /** A reply of the student to the conversation of message "rid", with its reply_doc file kept for download. */
    private static Object replyChat(SchoolServer s, SchoolServer.Request r) {
        String studentId = r.f("studentid");
        JsonObject stale = s.staleSession(studentId);
        if (stale != null) {
            return stale;
        }
        JsonObject root = rootOf(s, r.f("rid"), studentId);
        if (root == null) {
            return SchoolServer.fail("No such message");
        }
        if (r.f("message").trim().isEmpty()) {
            return SchoolServer.fail("Please enter a message");
        }
        int next = 0;
        for (JsonElement element : s.array(MEDIA, "messages")) {
            next = Math.max(next, Integer.parseInt(element.getAsJsonObject().get("id").getAsString()));
        }
        String id = String.valueOf(next + 1);
        // The first file is the message's attachment; any others go, comma-separated, to the multi field.
        List<String> attachments = new ArrayList<>();
        for (SchoolServer.Upload upload : r.files("reply_doc")) {
            String attachment = id + "_" + upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
            s.keepUpload("cm", attachment, upload.content);
            attachments.add(attachment);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("reply_id", root.get("id").getAsString());
        message.addProperty("student_id", studentId);
        message.addProperty("staff_id", root.get("staff_id").getAsString());
        message.addProperty("sender", "student");
        message.addProperty("acdm_year", root.get("acdm_year").getAsString());
        message.addProperty("subject", root.get("subject").getAsString());
        message.addProperty("message", r.f("message"));
        message.addProperty("communication_attachment", attachments.isEmpty() ? "" : attachments.get(0));
        message.addProperty("communication_attachment_multi",
                String.join(",", attachments.subList(Math.min(1, attachments.size()), attachments.size())));
        message.addProperty("add_date", schoolFormat().format(new Date()));
        message.addProperty("view", "1");
        s.array(MEDIA, "messages").add(message);
        return SchoolServer.ok("Your reply has been sent");
    }

    /** The first message of the conversation that holds message id, when it is the student's; else null. */
    private static JsonObject rootOf(SchoolServer s, String id, String studentId) {
        JsonObject m = SchoolServer.find(s.array(MEDIA, "messages"), "id", id);
        if (m != null && !m.get("reply_id").getAsString().equals("0")) {
            m = SchoolServer.find(s.array(MEDIA, "messages"), "id", m.get("reply_id").getAsString());
        }
        return m == null || !m.get("student_id").getAsString().equals(studentId) ? null : m;
    }

    /** How many of the conversation's messages from the staff are not read yet. */
    private static int unread(List<JsonObject> thread) {
        int unread = 0;
        for (JsonObject m : thread) {
            if (m.get("sender").getAsString().equals("staff") && m.get("view").getAsString().equals("0")) {
                unread++;
            }
        }
        return unread;
    }

    /** The unread messages of the student's conversations of the year with a staff of this type ("principal"). */
    static int unreadFrom(SchoolServer s, String studentId, String year, String staffType) {
        int unread = 0;
        for (JsonObject root : SchoolServer.filter(s.array(MEDIA, "messages"), "student_id", studentId)) {
            if (root.get("reply_id").getAsString().equals("0") && root.get("acdm_year").getAsString().equals(year)
                    && staff(s, root).get("staff_type").getAsString().equals(staffType)) {
                unread += unread(thread(s, root));
            }
        }
        return unread;
    }

    /** The conversation's messages, oldest first. */
    private static List<JsonObject> thread(SchoolServer s, JsonObject root) {
        List<JsonObject> thread = new ArrayList<>();
        thread.add(root);
        thread.addAll(SchoolServer.filter(s.array(MEDIA, "messages"), "reply_id", root.get("id").getAsString()));
        thread.sort(Comparator.comparing((JsonObject m) -> m.get("add_date").getAsString()));
        return thread;
    }

    private static JsonObject staff(SchoolServer s, JsonObject message) {
        return SchoolServer.find(s.array(MEDIA, "staff"), "staff_id", message.get("staff_id").getAsString());
    }

    private static JsonObject fullName(String name) {
        JsonObject detail = new JsonObject();
        detail.addProperty("full_name", name);
        return detail;
    }

    // ---- news, events, gallery ----

    private static Object news(SchoolServer s, SchoolServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject item : ofSchoolYear(s, "news", r, "date", true)) {
            JsonObject news = new JsonObject();
            for (String field : new String[]{"title", "date", "content", "image"}) {
                news.add(field, item.get(field));
            }
            list.add(news);
        }
        if (list.size() == 0) {
            return SchoolServer.fail("No news found");
        }
        JsonObject reply = SchoolServer.ok("News");
        reply.addProperty("file_path", s.baseUrl() + "api/dl/nw/");
        reply.add("news_list", list);
        return reply;
    }

    private static Object events(SchoolServer s, SchoolServer.Request r) {
        JsonArray list = events(s, r.f("school_id"), r.f("branch_id"), r.f("selected_year"));
        JsonObject reply = SchoolServer.ok(list.size() == 0 ? "No events found" : "Events");
        reply.add("events", list);
        return reply;
    }

    /** The school's events of the year, earliest first: the events page's list and the overview's. */
    static JsonArray events(SchoolServer s, String schoolId, String branchId, String year) {
        JsonArray list = new JsonArray();
        for (JsonObject item : ofSchoolYear(s, "events", schoolId, branchId, year, "event_from_date", false)) {
            JsonObject event = new JsonObject();
            for (String field : new String[]{"event_title", "description", "detail", "event_from_date",
                    "event_to_date", "event_attachment"}) {
                event.add(field, item.get(field));
            }
            list.add(event);
        }
        return list;
    }

    /** The albums of the class and section (and the school-wide ones) of the year, newest first. */
    private static Object gallery(SchoolServer s, SchoolServer.Request r) {
        JsonArray albums = new JsonArray();
        for (JsonObject album : ofSchoolYear(s, "albums", r, "date", true)) {
            if (forClass(album, r.f("class_id"), r.f("section_id"))) {
                JsonObject copy = new JsonObject();
                copy.add("date", album.get("date"));
                copy.add("photos", album.get("photos").deepCopy());
                albums.add(copy);
            }
        }
        if (albums.size() == 0) {
            return SchoolServer.fail("No photos found");
        }
        JsonObject reply = SchoolServer.ok("Gallery");
        reply.addProperty("base_url", s.baseUrl() + "api/dl/tg/");
        reply.add("albums", albums);
        return reply;
    }

    /** Items of the request's school, branch and selected_year, in the order of the date field. */
    private static List<JsonObject> ofSchoolYear(SchoolServer s, String key, SchoolServer.Request r, String dateField,
                                                 boolean newestFirst) {
        return ofSchoolYear(s, key, r.f("school_id"), r.f("branch_id"), r.f("selected_year"), dateField, newestFirst);
    }

    private static List<JsonObject> ofSchoolYear(SchoolServer s, String key, String schoolId, String branchId,
                                                 String year, String dateField, boolean newestFirst) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : s.array(MEDIA, key)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("school_id").getAsString().equals(schoolId)
                    && item.get("branch_id").getAsString().equals(branchId)
                    && item.get("acdm_year").getAsString().equals(year)) {
                found.add(item);
            }
        }
        Comparator<JsonObject> byDate = Comparator.comparing((JsonObject item) -> item.get(dateField).getAsString());
        found.sort(newestFirst ? byDate.reversed() : byDate);
        return found;
    }

    // ---- helpers ----

    /** Whether an item with class_id/section_id ("" for every class or section) is for the class and section. */
    private static boolean forClass(JsonObject item, String classId, String sectionId) {
        String itemClass = item.get("class_id").getAsString();
        String itemSection = item.get("section_id").getAsString();
        return (itemClass.isEmpty() || itemClass.equals(classId)) && (itemSection.isEmpty() || itemSection.equals(sectionId));
    }

    private static SimpleDateFormat schoolFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Kuwait"));
        return format;
    }

    /** A school-clock time in epoch millis; 0 when it does not parse. */
    private static long schoolTime(String value) {
        try {
            return schoolFormat().parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static List<String> csv(String value) {
        List<String> ids = new ArrayList<>();
        for (String id : value.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static boolean has(JsonArray ids, String id) {
        for (JsonElement element : ids) {
            if (element.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static void addId(JsonArray ids, String id) {
        if (!has(ids, id)) {
            ids.add(id);
        }
    }

    private static void removeId(JsonArray ids, String id) {
        for (int i = ids.size() - 1; i >= 0; i--) {
            if (ids.get(i).getAsString().equals(id)) {
                ids.remove(i);
            }
        }
    }
}
