/*
 * Walks the remaining drawer modules: exams and their results, subject teachers, built-in courses,
 * the syllabus viewer, library search, clinic records and the special case, feedback, PTM feedback
 * and help videos. Most tests log in through open, wait for a known text in container_body, then
 * tap rows found by row, which first lays the list out on a tall 600 by 3000 area so every row is
 * bound. What the server keeps is read back with server().array, and the stale-session tests close
 * the session before a request so the app's logout path runs through SessionTest.confirmLogout.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaradex.parent.fragment.CircularDetailFragment3;
import com.quaradex.parent.fragment.ExamFragment;
import com.quaradex.parent.fragment.ResultFragment;
import com.quaradex.parent.fragment.SyllabusFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Exams, subject teachers, courses, syllabus, library, clinic, feedback, PTM feedback and help videos,
 * through the real screens against the stand-in server.
 */
public class ServicesTest extends AppTest {

    /** Logs in and opens the drawer's row (a module, or a page of the seed's whose title the app routes). */
    private static MainActivity open(String label) {
        // login must come first; openMenu acts on the MainActivity it returns.
        MainActivity main = login();
        openMenu(main, label);
        return main;
    }

    private static View body(MainActivity main) {
        return main.findViewById(R.id.container_body);
    }

    private static String header(MainActivity main) {
        // The title and subtitle texts are joined with nothing between them.
        return texts(main.findViewById(R.id.titleHeader)) + texts(main.findViewById(R.id.subTitleHeader));
    }

    /** Lays a list out on a tall screen so that all its rows exist. */
    private static void lay(View list) {
        // EXACTLY specs fix the size whatever the list's own layout params; call again after
        // anything adds rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
    }

    /** The row of the list holding the text. */
    private static View row(RecyclerView list, String text) {
        lay(list);
        // Only laid-out children are searched, hence the lay call first; the first row whose text
        // contains the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message carries the whole list's text.
        fail("no row with " + text + " in\n" + texts(list));
        return null;
    }

    private static void tapOk() {
        // Only the latest dialog's confirm_button is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
    }

    @Test
    public void examScheduleSortedAndResultsComputed() {
        MainActivity main = open("Exams");
        assertTrue(page(main) instanceof ExamFragment);
        waitForText(body(main), "Mid Term");
        String screen = texts(body(main));
        // Schedule order is checked by where each exam's name first appears.
        assertTrue(screen, screen.indexOf("Unit Test 1") < screen.indexOf("Mid Term")
                && screen.indexOf("Mid Term") < screen.indexOf("Final Exam"));
        assertFalse("another year's exam", screen.contains("Final Exam 2026"));
        // The date range is shown in brackets with a colon between start and end.
        assertTrue(screen.contains("(05-Oct-2026:07-Oct-2026)"));
        RecyclerView exams = main.findViewById(R.id.subjectList);
        // The final exam's result button is INVISIBLE rather than GONE, so it keeps its space but
        // cannot be tapped.
        assertEquals(View.INVISIBLE, row(exams, "Final Exam").findViewById(R.id.examResult).getVisibility());

        row(exams, "Mid Term").findViewById(R.id.examResult).performClick();
        idle();
        // ResultFragment becomes the page, and the header names the exam.
        assertTrue(page(main) instanceof ResultFragment);
        // it is added over the exam list, which its opaque background hides
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) page(main).getView().getBackground()).getColor());
        // The Science row shows three numbers after its name; the overall result is Fail here and
        // Pass for Unit Test 1.
        assertEquals("Fail", ((TextView) page(main).getView().findViewById(R.id.examResult)).getText().toString());
        assertTrue(texts(page(main).getView()).contains("Science\n100\n40\n35"));
        assertTrue(header(main).contains("Mid Term"));

        // Back removes the result and leaves the exam list, whose RecyclerView is reused for the
        // next tap.
        main.onBackPressed();
        idle();
        assertTrue(page(main) instanceof ExamFragment);
        row(exams, "Unit Test 1").findViewById(R.id.examResult).performClick();
        idle();
        assertEquals("Pass", ((TextView) page(main).getView().findViewById(R.id.examResult)).getText().toString());
    }

    @Test
    public void subjectTeachersExpandAndDial() {
        MainActivity main = open("Subject Teachers");
        waitForText(body(main), "Science");
        RecyclerView subjects = main.findViewById(R.id.subjectList);
        // Only this class's subjects are listed.
        assertFalse(texts(subjects).contains("Arabic"));
        // Tapping a subject expands its teachers with their numbers.
        row(subjects, "Science").performClick();
        idle();
        assertTrue(texts(subjects).contains("Khalid Nasser\n96511032\n"));
        row(subjects, "Huda Karim").findViewById(R.id.teacherNumber).performClick();
        // The number opens the dialer with a tel: URI; no call is placed.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:96511033", dial.getData().toString());
    }

    @Test
    public void coursesAreTheBuiltInList() {
        MainActivity main = open("Courses");
        idle();
        RecyclerView courses = main.findViewById(R.id.courcesRecycler);
        // row fails the test if MBA is absent; the list's order is then checked from its start.
        row(courses, "MBA");
        assertTrue(texts(courses), texts(courses).startsWith("BCA\nDuration : 6 Semesters, InstallmentFees : KD 100(semester)\nMCA"));
    }

    @Test
    public void syllabusOpensItsDocumentInTheViewer() {
        MainActivity main = login();
        String file = server().baseUrl() + "api/dl/sy/grade5_mathematics.pdf";
        SyllabusFragment syllabus = new SyllabusFragment();
        android.os.Bundle args = new android.os.Bundle();
        // The fragment reads its files from the "detail" string list, so it is shown directly with
        // that argument instead of through the drawer.
        args.putStringArrayList("detail", new ArrayList<>(Arrays.asList(file)));
        syllabus.setArguments(args);
        main.showFragment(syllabus, "Syllabus", "");
        idle();
        // The row shows the file's name, the last segment of the URL.
        row(main.findViewById(R.id.syllabusRecycler), "grade5_mathematics.pdf").performClick();
        idle();
        assertTrue(page(main) instanceof CircularDetailFragment3);
        assertTrue(header(main).startsWith("grade5_mathematics.pdf"));
        // The WebView loads an embedded document viewer with the file URL, encoded by Uri.encode,
        // as its url parameter.
        String url = shadowOf((android.webkit.WebView) page(main).getView().findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + android.net.Uri.encode(file), url);
        main.onBackPressed();
        idle();
        // Back returns to the syllabus list.
        assertTrue(page(main) instanceof SyllabusFragment);
    }

    @Test
    public void libraryListsIssuedBooksAndSearchesTitles() {
        MainActivity main = open("Library");
        waitForText(body(main), "Charlotte's Web");
        RecyclerView books = main.findViewById(R.id.libraryRecycler);
        // An issued book's row starts open and shows its due date.
        assertTrue(texts(row(books, "Charlotte's Web")).contains("Due on : 04-12-2026"));
        // tapping the open book's title folds it
        row(books, "Charlotte's Web").findViewById(R.id.rel_book_title).performClick();
        idle();
        assertFalse(texts(row(books, "Charlotte's Web")).contains("Due on"));
        row(books, "Matilda");
        // Another student's book is never listed.
        assertFalse("another student's book", texts(books).contains("The Gruffalo"));
        ((EditText) main.findViewById(R.id.searchText)).setText("GARDEN");
        idle();
        row(books, "The Secret Garden");
        assertFalse(texts(books).contains("Matilda"));
        assertEquals(1, books.getAdapter().getItemCount());
    }

    @Test
    public void staleSessionOnLibraryLogsOut() {
        MainActivity main = login();
        // The session is closed before the library request, which then meets it expired.
        server().closeSession("501");
        openMenu(main, "Library");
        waitForDialog("Your session has expired");
        SessionTest.confirmLogout(main);
    }

    @Test
    public void clinicRecordsAndSpecialCaseKeptByServer() {
        MainActivity main = open("Clinic");
        waitForText(body(main), "Grazed knee");
        assertTrue(texts(body(main)).contains("Fever\nParacetamol given, parent called\n"));
        // Only this year's visits are listed.
        assertFalse("another year's visit", texts(body(main)).contains("Headache"));

        main.findViewById(R.id.special_case).performClick();
        idle();
        // The special case form is found through the window's decor view; its button reads Add
        // while nothing is saved.
        View add = main.getWindow().getDecorView().findViewById(R.id.add_special_case);
        assertEquals("Add", ((TextView) add).getText().toString());
        // Adding with an empty field is refused with a prompt.
        add.performClick();
        waitForDialog("Please enter the special case");
        tapOk();
        ((EditText) main.getWindow().getDecorView().findViewById(R.id.tv_special_case)).setText("Allergic to peanuts");
        add.performClick();
        waitForDialog("The special case has been saved");
        tapOk();

        // Reopening the clinic fetches the saved case, which prefills the field and relabels the
        // button Edit.
        openMenu(main, "Clinic");
        waitForText(body(main), "Grazed knee");
        main.findViewById(R.id.special_case).performClick();
        idle();
        View dialog = main.getWindow().getDecorView();
        assertEquals("Allergic to peanuts", ((EditText) dialog.findViewById(R.id.tv_special_case)).getText().toString());
        assertEquals("Edit", ((TextView) dialog.findViewById(R.id.add_special_case)).getText().toString());
    }

    @Test
    public void feedbackNeedsModuleAndCommentThenIsSaved() {
        MainActivity main = open("Feedback");
        waitUntil("the modules", () -> header(main).contains("Tell the school what you think"));
        Spinner modules = main.findViewById(R.id.moduleSpinner);
        // Four entries; at the default selection the submit is refused as no module, and entry 2
        // is saved with the title Transport.
        assertEquals(4, modules.getAdapter().getCount());
        main.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Please select a module");
        tapOk();
        modules.setSelection(2);
        idle();
        main.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Please enter a comment");
        tapOk();
        ((EditText) main.findViewById(R.id.commentText)).setText("  The bus is often late  ");
        main.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Thank you for your feedback");
        assertEquals("", ((EditText) main.findViewById(R.id.commentText)).getText().toString());
        // The server kept exactly one entry, tied to the parent of session 501.
        JsonArray kept = server().array("services", "feedback_received");
        assertEquals(1, kept.size());
        JsonObject saved = kept.get(0).getAsJsonObject();
        assertEquals("Transport", saved.get("title").getAsString());
        assertEquals("The bus is often late", saved.get("feedback").getAsString());
        assertEquals("501", saved.get("parent_id").getAsString());
    }

    @Test
    public void staleSessionOnFeedbackLogsOut() {
        MainActivity main = open("Feedback");
        waitUntil("the modules", () -> header(main).contains("Tell the school what you think"));
        // The session closes after the modules loaded, so only the submit meets it expired.
        server().closeSession("501");
        ((Spinner) main.findViewById(R.id.moduleSpinner)).setSelection(2);
        ((EditText) main.findViewById(R.id.commentText)).setText("The bus is often late");
        main.findViewById(R.id.submitBtn).performClick();
        waitForDialog("Your session has expired");
        SessionTest.confirmLogout(main);
    }

    @Test
    public void ptmFeedbackAnswersAllQuestionsOnce() {
        MainActivity main = open("PTM Feedback");
        waitForText(body(main), "How satisfied are you with the meeting arrangements?");
        View form = main.findViewById(R.id.scrollView);
        RecyclerView questions = main.findViewById(R.id.questionRecyclerView);
        // Rows are found by their question number.
        row(questions, "1.").findViewById(R.id.option1).performClick();
        // Answering one question of three is refused until all are answered.
        main.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Kindly provide your feedback for all questions");
        tapOk();
        row(questions, "2.").findViewById(R.id.option2).performClick();
        row(questions, "3.").findViewById(R.id.option4).performClick();
        ((EditText) main.findViewById(R.id.editNote)).setText("More time per parent, please");
        main.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Thank you for your feedback");
        tapOk();
        // A successful submit hides the form.
        assertEquals(View.GONE, form.getVisibility());
        JsonObject answers = server().array("services", "ptm_answers").get(0).getAsJsonObject();
        // Worked example: option1, option2 and option4 on questions 1 to 3 are saved under ids 11,
        // 12 and 13 as E, G and P, and the note as the suggestion.
        assertEquals("{\"11\":\"E\",\"12\":\"G\",\"13\":\"P\"}", answers.get("answers").toString());
        assertEquals("More time per parent, please", answers.get("suggestion").getAsString());

        // Opening the page again is refused, since this meeting already has feedback.
        openMenu(main, "PTM Feedback");
        waitForDialog("You have already given your feedback for this meeting");
    }

    @Test
    public void helpVideosGroupedAndOpenedByLink() {
        MainActivity main = open("Help");
        ExpandableListView list = main.findViewById(R.id.list_tutorials);
        // The adapter is set once loaded; two groups show the videos were grouped.
        waitUntil("the help videos", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 2);
        lay(list);
        // Collapsed, the list shows only the group titles.
        assertEquals("Getting started\nFees\n", texts(list));
        // Clicking child view 0 at position 0 expands the first group; the list is laid out again
        // so its videos exist.
        list.performItemClick(list.getChildAt(0), 0, 0);
        lay(list);
        // Child 0 is the group header, so index 2 is the group's second video, with its title and
        // date.
        View video = list.getChildAt(2);
        assertTrue(texts(video), texts(video).startsWith("Switching students\n01-Sep-2026\n"));
        // The play button opens the video with an ACTION_VIEW intent on a vnd.youtube URI.
        video.findViewById(R.id.img_play).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("vnd.youtube:Sw1tchVid02", open.getData().toString());
    }
}
