/*
 * Drives the academic screens of a logged-in parent in Robolectric: assignments (search, subject
 * filter, detail, submission and history), class notes, shared documents per student and subject,
 * the student corner tabs and the timetable. Each test opens a drawer entry with openMenu, waits
 * for rows that arrive asynchronously from server(), then taps views and checks counts, texts and
 * the intents that were started. The static helpers at the end lay lists out at a fixed tall size
 * so that adapter positions get bound views. They also find rows and views by their text and check
 * that a tap started WebviewActivity with the expected URL and module. Counts such as four
 * assignments or two subjects come from the server's data for the first student.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.fragment.DocSharingSubFragment;
import com.quaradex.parent.fragment.DocumentSharingFragment;
import com.quaradex.parent.fragment.StudentCornerPageFragment;
import com.quaradex.parent.utils.AppHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Assignments, submissions and their history, class notes, shared documents, student corner and timetable,
 * from the drawer of a parent logged in, against the stand-in server.
 */
public class AcademicsTest extends AppTest {

    // ---- assignments ----

    @Test
    public void assignmentsSearchFilterByHeaderSubjectAndOpenDetail() {
        MainActivity main = login();
        openMenu(main, "Assignments");
        RecyclerView list = page(main).getView().findViewById(R.id.assignmentList);
        // The list fills asynchronously, so the test waits for a known row before it asserts the
        // count.
        waitForRow(list, "Poem recitation");
        assertEquals(4, list.getAdapter().getItemCount());
        // The search ignores case: "POEM" still matches "Poem recitation", which leaves one of the
        // four rows.
        type(main, R.id.searchText, "POEM");
        assertEquals(1, list.getAdapter().getItemCount());
        // Clearing the search restores all four rows, so the subject filter below starts from the
        // full list.
        type(main, R.id.searchText, "");

        main.findViewById(R.id.changeDetail).performClick();
        ListView subjects = main.findViewById(R.id.subList);
        // "All" sits at position 0 and the subjects follow. Position 3 is therefore English, which
        // the next click picks.
        assertEquals("[All, Science, Mathematics, English, Arabic]", items(subjects));
        shadowOf(subjects).performItemClick(3);
        // Picking a subject closes the picker, so its backdrop is hidden again.
        assertEquals(View.GONE, main.findViewById(R.id.bgBack).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // row fails the test when no row contains the text, so this line checks that the one
        // remaining row is the English one.
        row(list, "Web (English)");
        main.findViewById(R.id.changeDetail).performClick();
        // Position 0, "All", lifts the filter and brings back the four rows.
        shadowOf(subjects).performItemClick(0);
        assertEquals(4, list.getAdapter().getItemCount());

        // a new assignment: viewed on opening, can be submitted, has no history yet
        row(list, "Fractions worksheet").performClick();
        // idle runs the pending work that opens the detail before its text is read.
        idle();
        assertTrue(screen(main).contains("Solve all twelve questions"));
        // A new assignment can still be submitted, and with no earlier submission there is no
        // history button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_submit_assignment).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_history).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.openLink).getVisibility());
        clickText(main.findViewById(R.id.attachlist), "Attachment 1");
        // Attachment taps open WebviewActivity with module "a" and the download path below the
        // server's base URL.
        assertOpens(main, "api/dl/a/fractions_worksheet.pdf", "a");
        // The viewed state reaches the row only after a server round trip, so it is polled rather
        // than asserted at once.
        waitUntil("the view to be stored", () -> viewed(row(list, "Fractions worksheet")));

        // tv_cancel closes the detail, which puts the list back in front for the next row tap.
        main.findViewById(R.id.tv_cancel).performClick();
        idle();
        row(list, "Plant cell model").performClick();
        idle();
        main.findViewById(R.id.openLink).performClick();
        assertOpens(main, "academics/links/plant-cells", "a");
        // a link to an archive goes to the download manager under its own name
        WebviewActivity viewer = launch(WebviewActivity.class,
                WebviewActivity.createIntent(main, server().baseUrl() + "academics/links/cells.zip", "a"));
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The download request is looked up by the id kept in AppHelper.lastUpdate. Its title is
        // the last path segment of the URL.
        assertEquals("cells.zip", shadowOf(shadowOf(downloads).getRequest(AppHelper.lastUpdate)).getTitle());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void submittedAssignmentIsListedAsSubmittedWithItsHistory() throws Exception {
        MainActivity main = login();
        // "1/4" is the overview's starting value for this student, taken before anything is
        // submitted; the end of the test checks the second number.
        waitForText(main.findViewById(R.id.tv_assignments), "1/4");
        openMenu(main, "Assignments");
        RecyclerView list = page(main).getView().findViewById(R.id.assignmentList);
        waitForRow(list, "Book report").performClick();
        idle();
        main.findViewById(R.id.tv_submit_assignment).performClick();
        // Robolectric only records started activities, so the intent is captured and the submit
        // screen is launched by hand.
        Intent request = nextStarted(main);
        AssignmentSubmitActivity submit = launch(AssignmentSubmitActivity.class, request);
        // Submitting with an empty description raises a dialog first. Confirming it dismisses the
        // dialog so that the screen stays usable.
        submit.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Please enter a description");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();

        // the add tile opens the picker, which hands back a document
        RecyclerView tiles = submit.findViewById(R.id.recyclerAttachment);
        // Every row's text contains the empty string, so row(tiles, "") returns position 0, the
        // add tile.
        row(tiles, "").performClick();
        Intent picker = nextStarted(submit);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File file = File.createTempFile("report", ".pdf");
        Files.write(file.toPath(), "%PDF-1.4 my report".getBytes());
        // The picked document is given as a content URI. The shadow resolver serves the temp
        // file's bytes for it, so the screen reads the same content it uploads.
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/report.pdf");
        shadowOf(submit.getContentResolver()).registerInputStream(picked, new FileInputStream(file));
        shadowOf(submit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // Two tiles: the picked document plus the add tile.
        assertEquals(2, tiles.getAdapter().getItemCount());
        type(submit, R.id.editDescription, "Added the summary of chapter three.");
        submit.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Your assignment has been submitted");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(submit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(submit).getResultCode());

        // The result is handed back to main by hand, so that the list reloads and the assignment
        // shows its new status.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        waitForRow(list, "Submitted Late").performClick();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.tv_submit_assignment).getVisibility());
        main.findViewById(R.id.tv_history).performClick();
        AssignmentHistoryActivity history = follow(main, AssignmentHistoryActivity.class);
        RecyclerView entries = history.findViewById(R.id.recyclerAttachment);
        // The history now holds three entries, the new submission among them.
        assertEquals(3, entries.getAdapter().getItemCount());
        View newest = row(entries, "Added the summary of chapter three.");
        assertTrue(texts(newest).contains("Submitted"));
        row(newest.findViewById(R.id.recyclerAttachment), "").performClick();
        String url = nextStarted(history).getStringExtra("URL");
        // Only the prefix and the file name are fixed. The part between them is whatever the
        // server stored, so the URL is checked at both ends.
        assertTrue(url, url.startsWith(server().baseUrl() + "api/dl/ar/") && url.endsWith("report.pdf"));
        // Reading the URL back proves the server kept exactly the bytes that were written to the
        // temp file.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("%PDF-1.4 my report", new String(in.readAllBytes()));
        }

        // the overview counts the submission once it is pulled to refresh
        openMenu(main, "Overview");
        // The overview keeps its stored count until a pull to refresh, which moves it from 1/4 to
        // 2/4.
        SessionTest.pullToRefresh(main);
        waitForText(main.findViewById(R.id.tv_assignments), "2/4");
    }

    @Test
    public void approvedAssignmentShowsItsHistoryButNoSubmit() {
        MainActivity main = login();
        openMenu(main, "Assignments");
        RecyclerView list = page(main).getView().findViewById(R.id.assignmentList);
        waitForRow(list, "Poem recitation").performClick();
        idle();
        // An approved assignment hides submit but keeps its history.
        assertEquals(View.GONE, main.findViewById(R.id.tv_submit_assignment).getVisibility());
        main.findViewById(R.id.tv_history).performClick();
        AssignmentHistoryActivity history = follow(main, AssignmentHistoryActivity.class);
        RecyclerView entries = history.findViewById(R.id.recyclerAttachment);
        assertTrue(texts(row(entries, "Excellent recitation.")).contains("Approved\n30-Nov-2026 09:00 AM"));
        // The inner list holds the entry's attachments. Its first row is taken with the empty text
        // and tapped to open the file.
        row(row(entries, "Recitation recording.").findViewById(R.id.recyclerAttachment), "").performClick();
        Intent open = nextStarted(history);
        assertEquals(server().baseUrl() + "api/dl/ar/poem_sara.png", open.getStringExtra("URL"));
        // The viewer also receives the bare file name, which is the last segment of the URL.
        assertEquals("poem_sara.png", open.getStringExtra("file_name"));
    }

    @Test
    public void assignmentsSyncedTodayComeFromTheDeviceAndStaleSessionLogsOut() {
        MainActivity main = login();
        openMenu(main, "Assignments");
        waitForRow(page(main).getView().findViewById(R.id.assignmentList), "Poem recitation");
        openMenu(main, "Class Notes");
        waitForRow(page(main).getView().findViewById(R.id.class_note_list), "Equivalent fractions");
        // The server's call count for the offline assignment endpoint is taken after the first
        // load of the day.
        int fetches = fetches();
        openMenu(main, "Assignments");
        assertEquals(4, ((RecyclerView) page(main).getView().findViewById(R.id.assignmentList)).getAdapter().getItemCount());
        // An unchanged count on the second visit shows the list came from the device store and not
        // from the server.
        assertEquals(fetches, fetches());

        // Closing the parent's session at the server makes the next request, the timetable's, come
        // back as expired. The app then shows the session dialog.
        server().closeSession(server().parentOfStudent("101").get("parent_id").getAsString());
        openMenu(main, "Timetable");
        waitForDialog("Your session has expired");
        SessionTest.confirmLogout(main);
    }

    // ---- class notes ----

    @Test
    public void classNotesUnderDateHeadersSearchAndDetail() {
        MainActivity main = login();
        openMenu(main, "Class Notes");
        RecyclerView list = page(main).getView().findViewById(R.id.class_note_list);
        waitForRow(list, "Adjectives and adverbs");
        // a date header above the first note of each send date
        int[] headers = new int[3];
        // With a top decoration height per adapter position, a header shows as a non-zero height.
        for (int position = 0; position < 3; position++) {
            headers[position] = list.getLayoutManager().getTopDecorationHeight(list.findViewHolderForAdapterPosition(position).itemView);
        }
        // Rows 0 and 1 share a send date, so only row 0 gets a header. Row 2 starts a new date and
        // gets a header of the same height.
        assertTrue(headers[0] > 0 && headers[1] == 0 && headers[2] == headers[0]);
        type(main, R.id.searchText, "adject");
        // Unlike the assignment search, this count is polled until it drops to one.
        waitUntil("the search", () -> list.getAdapter().getItemCount() == 1);

        row(list, "Adjectives and adverbs").performClick();
        idle();
        assertTrue(screen(main).contains("An adjective describes a noun"));
        // The first attachment row has no text, so "" selects it. Its image is the part that takes
        // the tap.
        row(main.findViewById(R.id.list_attachment), "").findViewById(R.id.img_attachment).performClick();
        assertOpens(main, "api/dl/cn/adjectives_adverbs.pdf", "cn");
        main.findViewById(R.id.tv_link).performClick();
        // A note with no link shows this dialog instead of opening anything.
        waitForDialog("Link is not available.");
    }

    // ---- shared documents ----

    @Test
    public void sharedDocumentsPerStudent() {
        MainActivity main = login();
        openMenu(main, "Shared Documents");
        waitForRow(page(main).getView().findViewById(R.id.subjectList), "Science");
        // a second visit the same day shows the stored copy; the other student's come whole from the server
        openMenu(main, "Shared Documents");
        View page = page(main).getView();
        RecyclerView subjects = page.findViewById(R.id.subjectList);
        assertEquals(2, subjects.getAdapter().getItemCount());
        page.findViewById(R.id.changeStudent).performClick();
        // The other student's list arrives from the server, and the single subject it contains
        // marks its arrival.
        waitUntil("Yusuf's subjects", () -> subjects.getAdapter().getItemCount() == 1);
        assertEquals("Yusuf Khan", ((TextView) page.findViewById(R.id.studentName)).getText().toString());
        // The tap goes to the subject's name view, which opens the subject's materials.
        row(subjects, "Mathematics").findViewById(R.id.subjectName).performClick();
        idle();
        assertTrue(texts(page(main).getView()).contains("Times tables chart"));
    }

    @Test
    public void subjectMaterialsSearchFilterBackAndDetail() {
        MainActivity main = login();
        openMenu(main, "Shared Documents");
        RecyclerView subjects = page(main).getView().findViewById(R.id.subjectList);
        waitForRow(subjects, "Mathematics").findViewById(R.id.subjectName).performClick();
        idle();
        DocSharingSubFragment sub = (DocSharingSubFragment) page(main);
        View view = sub.getView();
        RecyclerView list = view.findViewById(R.id.assignmentList);
        // Mathematics holds two materials. "Long" matches only the long division one.
        assertEquals(2, list.getAdapter().getItemCount());
        type(main, R.id.searchText, "Long");
        assertEquals(1, list.getAdapter().getItemCount());
        type(main, R.id.searchText, "");

        view.findViewById(R.id.filterIcn).performClick();
        view.findViewById(R.id.teacherFilter).performClick();
        RecyclerView options = view.findViewById(R.id.filterItemList);
        // Checking one teacher and applying the filter keeps only that teacher's material, which
        // the row's texts confirm.
        row(options, "Omar Farouk").findViewById(R.id.itemChecked).performClick();
        view.findViewById(R.id.applyFilter).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, "Long division steps")).contains("Omar Farouk"));
        // Clearing the filter brings back both materials.
        view.findViewById(R.id.clearFilter).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        // back closes an open filter panel first, then the subject
        view.findViewById(R.id.filterIcn).performClick();
        // With the filter panel open, back only hides the panel. assertSame shows the same subject
        // page is still shown.
        main.onBackPressed();
        idle();
        assertEquals(View.GONE, sub.filterLayout.getVisibility());
        assertSame(sub, page(main));

        // Before it is opened, the row is not marked viewed. This makes the later check
        // meaningful.
        assertFalse(viewed(row(list, "Fractions chart")));
        row(list, "Fractions chart").performClick();
        idle();
        waitUntil("the view to be stored", () -> viewed(row(list, "Fractions chart")));
        assertTrue(screen(main).contains("A chart of halves"));
        clickText(main.findViewById(R.id.attachlist), "Attachment 1");
        assertOpens(main, "api/dl/d/fractions_chart.pdf", "d");
        main.findViewById(R.id.tv_cancel).performClick();
        // With the detail closed, back leaves the subject and returns to the list of subjects.
        main.onBackPressed();
        idle();
        assertTrue(page(main) instanceof DocumentSharingFragment);
    }

    // ---- student corner ----

    @Test
    public void studentCornerTabsOpenTheirPapers() {
        MainActivity main = login();
        openMenu(main, "Student Corner");
        ViewPager pager = page(main).getView().findViewById(R.id.itemViewPager);
        // The pager gets its adapter only once the server answers, so its presence marks that the
        // tabs have loaded.
        waitUntil("the tabs", () -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        ExpandableListView syllabus = tab(main, 0);
        assertEquals(2, syllabus.getExpandableListAdapter().getGroupCount());
        // Expanding group 0 and laying the list out gives its child rows views that can be tapped.
        syllabus.expandGroup(0);
        clickText(layout(syllabus), "Attachment 1");
        assertOpens(main, "api/dl/sc/math_term1_syllabus.pdf", "sc");

        // By default ViewPager only keeps pages next to the current one. Moving to tab 2 and
        // idling makes sure its fragment exists before tab() looks it up.
        pager.setCurrentItem(2);
        idle();
        ExpandableListView keys = tab(main, 2);
        keys.expandGroup(0);
        // In the answer keys tab, the key is opened through tv_answer_key rather than an
        // attachment text.
        layout(keys).findViewById(R.id.tv_answer_key).performClick();
        assertOpens(main, "api/dl/sc/math_midterm_2025_key.pdf", "sc");
    }

    // ---- timetable ----

    @Test
    public void timetableDayByDayPerStudent() {
        MainActivity main = login();
        openMenu(main, "Timetable");
        View page = page(main).getView();
        RecyclerView sunday = page.findViewById(R.id.list1);
        waitUntil("the timetable", () -> sunday.getAdapter() != null);
        // Each day's list gives one subject per line in lecture order. list1 is Sunday and list5
        // the fifth day.
        assertEquals("MATH\nENG\nSCI\nARB\n", cells(sunday));
        assertEquals("ARB\nSCI\nMATH\n", cells(page.findViewById(R.id.list5)));
        // The lecture column holds eight slots, independent of how many lectures a day has.
        assertEquals(8, ((RecyclerView) page.findViewById(R.id.leturelist)).getAdapter().getItemCount());
        View mondayHeader = page.findViewById(R.id.tt_header2);
        assertEquals("Monday", ((TextView) mondayHeader.findViewById(R.id.tvHeader)).getText().toString());
        // The Monday header takes the second card colour, index 1 of MyApp.cardColors, so the
        // colour follows the day's position.
        assertEquals(main.getColor(MyApp.cardColors[1]),
                ((ColorDrawable) mondayHeader.findViewById(R.id.view).getBackground()).getColor());

        page.findViewById(R.id.changeStudent).performClick();
        // Switching student reloads the same lists, so Sunday's cells are polled until they show
        // the other timetable.
        waitUntil("Yusuf's timetable", () -> cells(sunday).equals("MATH\nENG\nART\n"));
        // a week that runs into Friday and Saturday shows those rows with their lectures
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll6).getVisibility());
        // Both weekend lists are joined with "|" so one assertion checks each day's content and
        // where one ends.
        assertEquals("ART\nMATH\n|ENG\n", cells(page.findViewById(R.id.list6)) + "|" + cells(page.findViewById(R.id.list7)));
        assertEquals("Yusuf Khan", ((TextView) page.findViewById(R.id.studentName)).getText().toString());
    }

    // ---- helpers ----

    /** Whether the row shows its item as opened (marked viewed at the server). */
    static boolean viewed(View row) {
        // The background must be a ColorDrawable, else the cast throws. A row counts as viewed
        // only when that colour equals listview_pressed.
        return ((ColorDrawable) row.findViewById(R.id.linMain).getBackground()).getColor()
                == row.getContext().getColor(R.color.listview_pressed);
    }

    static int fetches() {
        // Counts every server call to the offline assignment path. Comparing counts taken before
        // and after shows whether a screen went to the server.
        return (int) server().calls().stream().filter(c -> c.endsWith("student-offline/get-assignment")).count();
    }

    /** Lays the list out on a tall screen, so that every row has its view. */
    static <T extends View> T layout(T list) {
        // Exact specs of 600 by 3000 pixels force a full measure and layout. A row that does not
        // fit in 3000 pixels still gets no holder, and row() then throws on null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        return list;
    }

    /** The row of the list whose texts contain the text. */
    static View row(RecyclerView list, String text) {
        layout(list);
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            // contains, not equals, so a partial text matches, and "" matches the first row.
            if (texts(row).contains(text)) {
                return row;
            }
        }
        fail("no row " + text);
        // Unreachable after fail. The return only satisfies the compiler.
        return null;
    }

    static View waitForRow(RecyclerView list, String text) {
        // The adapter may still be null right after the page opens, so it is checked before the
        // list's texts are read.
        waitUntil("a row " + text, () -> list.getAdapter() != null && texts(layout(list)).contains(text));
        return row(list, text);
    }

    /** Taps the view showing the text, as the user does: the nearest view that takes taps. */
    static void clickText(View root, String text) {
        View view = find(layout(root), text);
        assertNotNull("no " + text, view);
        // Climbs to the nearest ancestor with a click listener. The text must sit inside such a
        // view, or the climb leaves the view tree and throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        // Depth-first in child order, returning the first TextView whose whole text equals the
        // given one. Unlike row(), there is no partial match.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String items(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Joins the adapter's items with ", " inside brackets, e.g. "[All, Science]", which
            // matches the form of List.toString.
            out.append(i == 0 ? "" : ", ").append(list.getAdapter().getItem(i));
        }
        return "[" + out + "]";
    }

    /** The subjects of a day's lectures, one line per subject. */
    static String cells(RecyclerView day) {
        // The day's texts with one subject per line, e.g. "MATH\nENG\n".
        return texts(layout(day));
    }

    /** The list of the student corner's tab at the position. */
    static ExpandableListView tab(MainActivity main, int position) {
        for (Fragment page : page(main).getChildFragmentManager().getFragments()) {
            // Each child fragment is cast, so every child must be a StudentCornerPageFragment.
            // Tabs are matched by pageIndex, not by their order in the fragment manager.
            if (((StudentCornerPageFragment) page).pageIndex == position) {
                return layout(page.getView().findViewById(R.id.lvExp));
            }
        }
        fail("no tab " + position);
        return null;
    }

    /** The screen started WebviewActivity for the file or page at the server's address, in the module. */
    static void assertOpens(Activity from, String path, String module) {
        Intent open = nextStarted(from);
        // Checks the started component, the full URL built from the server's base URL and the
        // path, and the ModuleName extra.
        assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server().baseUrl() + path, open.getStringExtra("URL"));
        assertEquals(module, open.getStringExtra("ModuleName"));
    }
}
