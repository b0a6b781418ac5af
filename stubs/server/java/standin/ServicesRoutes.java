package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Exams, teachers, library, clinic, feedback, PTM feedback and help videos.
 * Data: seed section "services". What parents post (special cases, feedback, PTM answers) is kept in
 * that section too, for the life of the JVM.
 */
final class ServicesRoutes {

    private static final String AREA = "services";

    private ServicesRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("exam.php", r -> exams(s, r));
        s.route("subjects.php", r -> teachers(s, r));
        s.route("library", r -> library(s, r));
        s.route("Clinicapi/clinicdetail_show", r -> clinic(s, r));
        s.route("Clinicapi/clinicspecial_update", r -> specialCase(s, r));
        s.route("feedback", r -> feedbackModules(s, r));
        s.route("feedback/save-feedback", r -> saveFeedback(s, r));
        s.route("Student_ptm/questions_ptm", r -> ptmQuestions(s, r));
        s.route("Student_ptm/submit_ptm", r -> submitPtm(s, r));
        s.route("project-help/tutorials", r -> tutorials(s, r));
    }

    /** Exam schedules of the class and section for the year, each with the student's marks once published. */
    private static Object exams(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        if (!"schedule".equals(r.f("action"))) {
            return SchoolServer.fail("Unknown action");
        }
        JsonArray details = new JsonArray();
        for (JsonObject exam : rows(s, "exams", "school_id", r.f("school_id"), "class_id", r.f("class_id"),
                "section_id", r.f("section_id"), "acdm_year", r.f("selected_year"))) {
            JsonObject item = new JsonObject();
            item.addProperty("exam_title", exam.get("exam_title").getAsString());
            item.add("subjects", exam.get("subjects").deepCopy());
            JsonArray marks = new JsonArray();
            for (JsonObject mark : rows(s, "exam_marks", "exam_id", exam.get("exam_id").getAsString(),
                    "student_id", r.f("student_id"))) {
                JsonObject copy = mark.deepCopy();
                copy.remove("exam_id");
                copy.remove("student_id");
                marks.add(copy);
            }
            item.add("exam_marks", marks);
            details.add(item);
        }
        if (details.size() == 0) {
            return SchoolServer.fail("No exams have been scheduled yet");
        }
        JsonObject reply = SchoolServer.ok("Exam schedule");
        reply.add("details", details);
        return reply;
    }

    /** The subjects of the student's class and section, each with its teachers. */
    private static Object teachers(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        if (!"subject_teacher".equals(r.f("action"))) {
            return SchoolServer.fail("Unknown action");
        }
        JsonObject student = s.student(r.f("student_id"));
        JsonArray result = new JsonArray();
        for (JsonObject subject : rows(s, "subject_teachers", "class_id", student.get("student_class_id").getAsString(),
                "section_id", student.get("student_section_id").getAsString(), "acdm_year", r.f("selected_year"))) {
            JsonObject item = new JsonObject();
            item.addProperty("subject_title", subject.get("subject_title").getAsString());
            item.add("teacher", subject.get("teacher").deepCopy());
            result.add(item);
        }
        if (result.size() == 0) {
            return SchoolServer.fail("No teachers have been assigned yet");
        }
        JsonObject reply = SchoolServer.ok("Subject teachers");
        reply.add("result", result);
        reply.addProperty("tracher_profile_url", s.baseUrl() + "api/dl/t/");
        return reply;
    }

    /** The books issued to the student in the year. */
    private static Object library(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonArray books = new JsonArray();
        for (JsonObject book : rows(s, "library_books", "student_id", r.f("student_id"), "acdm_year", r.f("selected_year"))) {
            JsonObject copy = book.deepCopy();
            copy.remove("student_id");
            copy.remove("acdm_year");
            books.add(copy);
        }
        if (books.size() == 0) {
            return SchoolServer.fail("No books have been issued to this student");
        }
        JsonObject reply = SchoolServer.ok("Library books");
        reply.add("books", books);
        return reply;
    }

    /** The student's clinic visits in the year, and the special case on record ("" when none). */
    private static Object clinic(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonArray results = new JsonArray();
        for (JsonObject visit : rows(s, "clinic_records", "student_id", r.f("student_id"), "acdm_year", r.f("selected_year"))) {
            JsonObject copy = visit.deepCopy();
            copy.remove("student_id");
            copy.remove("acdm_year");
            results.add(copy);
        }
        JsonObject reply = results.size() == 0 ? SchoolServer.fail("No clinic records found") : SchoolServer.ok("Clinic records");
        reply.add("results", results);
        JsonObject cases = s.section(AREA).getAsJsonObject("special_cases");
        reply.addProperty("special", cases.has(r.f("student_id")) ? cases.get(r.f("student_id")).getAsString() : "");
        return reply;
    }

    /** Stores (adds or replaces) the student's special case. */
    private static Object specialCase(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        String text = r.f("clinic_specialcases");
        if (text.trim().isEmpty()) {
            return SchoolServer.fail("Please enter the special case");
        }
        s.section(AREA).getAsJsonObject("special_cases").addProperty(r.f("student_id"), text);
        JsonObject reply = SchoolServer.ok("The special case has been saved");
        reply.addProperty("special", text);
        return reply;
    }

    /** The modules parents can give feedback on, for the school. */
    private static Object feedbackModules(SchoolServer s, SchoolServer.Request r) {
        JsonArray result = new JsonArray();
        for (JsonObject module : rows(s, "feedback_modules", "school_id", r.f("school_id"))) {
            result.add(module.deepCopy());
        }
        JsonObject reply = SchoolServer.ok(s.section(AREA).get("feedback_message").getAsString());
        reply.add("result", result);
        return reply;
    }

    /** Keeps a parent's feedback on a module. */
    private static Object saveFeedback(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonObject student = s.student(r.f("student_id"));
        if (!student.get("student_parent_id").getAsString().equals(r.f("parent_id"))) {
            return SchoolServer.fail("Unknown parent");
        }
        if (rows(s, "feedback_modules", "school_id", r.f("school_id"), "title", r.f("title")).isEmpty()) {
            return SchoolServer.fail("Please select a module");
        }
        if (r.f("feedback").trim().isEmpty()) {
            return SchoolServer.fail("Please enter a comment");
        }
        JsonObject kept = new JsonObject();
        for (String field : new String[]{"student_id", "parent_id", "title", "feedback", "selected_year", "device_model"}) {
            kept.addProperty(field, r.f(field));
        }
        s.array(AREA, "feedback_received").add(kept);
        return SchoolServer.ok("Thank you for your feedback");
    }

    /** The meeting's questions for the class, until the parent has answered them for the year. */
    private static Object ptmQuestions(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        if (!rows(s, "ptm_answers", "student_id", r.f("student_id"), "acdm_year", r.f("selected_year")).isEmpty()) {
            return SchoolServer.fail("You have already given your feedback for this meeting");
        }
        List<JsonObject> questions = questionsFor(s, r, r.f("class_id"), r.f("section_id"));
        if (questions.isEmpty()) {
            return SchoolServer.fail("There is no meeting feedback for this class");
        }
        JsonArray results = new JsonArray();
        for (JsonObject question : questions) {
            JsonObject item = new JsonObject();
            item.addProperty("qid", question.get("qid").getAsString());
            item.addProperty("question", question.get("question").getAsString());
            results.add(item);
        }
        JsonObject reply = SchoolServer.ok("PTM feedback");
        reply.add("results", results);
        return reply;
    }

    /** Keeps the answers (qust[qid] = E, G, A or P, one for every question) and the suggestion. */
    private static Object submitPtm(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        JsonObject student = s.student(r.f("student_id"));
        JsonObject answers = new JsonObject();
        for (JsonObject question : questionsFor(s, r, student.get("student_class_id").getAsString(),
                student.get("student_section_id").getAsString())) {
            String answer = r.f("qust[" + question.get("qid").getAsString() + "]");
            if (!answer.matches("[EGAP]")) {
                return SchoolServer.fail("Kindly provide your feedback for all questions");
            }
            answers.addProperty(question.get("qid").getAsString(), answer);
        }
        if (answers.size() == 0) {
            return SchoolServer.fail("There is no meeting feedback for this class");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("student_id", r.f("student_id"));
        kept.addProperty("acdm_year", r.f("selected_year"));
        kept.add("answers", answers);
        kept.addProperty("suggestion", r.f("suggestion"));
        s.array(AREA, "ptm_answers").add(kept);
        return SchoolServer.ok("Thank you for your feedback");
    }

    /** The help videos of the school, grouped by category in the order first seen. */
    private static Object tutorials(SchoolServer s, SchoolServer.Request r) {
        JsonObject stale = s.staleSession(r.f("student_id"));
        if (stale != null) {
            return stale;
        }
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject video : rows(s, "help_videos", "school_id", r.f("school_id"))) {
            JsonObject item = video.deepCopy();
            item.remove("school_id");
            item.remove("category");
            byCategory.computeIfAbsent(video.get("category").getAsString(), k -> new JsonArray()).add(item);
        }
        JsonArray details = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byCategory.entrySet()) {
            JsonObject category = new JsonObject();
            category.addProperty("name", entry.getKey());
            category.add("videos", entry.getValue());
            details.add(category);
        }
        JsonObject reply = SchoolServer.ok("Help videos");
        reply.add("details", details);
        return reply;
    }

    /** The meeting's questions for the school, branch and year of the request and the class and section given. */
    private static List<JsonObject> questionsFor(SchoolServer s, SchoolServer.Request r, String classId, String sectionId) {
        return rows(s, "ptm_questions", "school_id", r.f("school_id"), "branch_id", r.f("branch_id"),
                "class_id", classId, "section_id", sectionId, "acdm_year", r.f("selected_year"));
    }

    /** The rows of a "services" array whose fields equal the values (pairs of field, value). */
    private static List<JsonObject> rows(SchoolServer s, String key, String... fieldsAndValues) {
        List<JsonObject> found = SchoolServer.filter(s.array(AREA, key), fieldsAndValues[0], fieldsAndValues[1]);
        for (int i = 2; i < fieldsAndValues.length; i += 2) {
            JsonArray narrowed = new JsonArray();
            for (JsonElement row : found) {
                narrowed.add(row);
            }
            found = SchoolServer.filter(narrowed, fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        return found;
    }
}
