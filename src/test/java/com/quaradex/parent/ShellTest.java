/*
 * Tests the main activity's shell for a logged-in parent: header and footer texts, the drawer with
 * its search and back handling, and the student switch. Also the overview dashboard, paged
 * notifications that are marked read, a device-specific auto-start prompt and the privacy policy
 * link. The helpers read lists in two ways. rows binds every position into a fresh holder, without
 * layout, to read texts. row lays the list out tall and returns the real view of one position so
 * that it can take taps. awaitDrawer advances the drawer's slide by hand, because nothing in the
 * test draws frames. Server call counts, taken before and after an action, tell whether a screen
 * fetched or reused stored data.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static com.quaradex.parent.SessionTest.confirm;
import static com.quaradex.parent.SessionTest.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.quaradex.parent.fragment.CircularFragment;
import com.quaradex.parent.fragment.NewsListFragment;
import com.quaradex.parent.fragment.OverviewFragment;
import com.quaradex.parent.utils.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import standin.SchoolServer;

/**
 * The main screen: header, drawer, student switch, overview, notifications, auto-start prompt, privacy policy.
 */
public class ShellTest extends AppTest {

    /** The texts of every row of the list, bound one by one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets a new holder of its own view type, bound directly. Texts can be
            // read even for rows that are off screen, but these views are not attached to the
            // list, so taps need row() instead.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // trim drops the trailing line break left after the last text, so a drawer row reads
            // "Circulars\n4".
            rows.add(texts(holder.itemView).trim());
        }
        return rows;
    }

    /** The row's view, once the list is laid out tall enough to hold it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 4000);
        // Exact specs of 600 by 4000 pixels lay the list out. A position that does not fit has no
        // holder, and the line throws on null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> drawer(MainActivity main) {
        return rows(main.findViewById(R.id.drawerList));
    }

    /** Runs the drawer's slide (the host draws frames) until it is open or closed. */
    static void awaitDrawer(MainActivity main, boolean open) {
        DrawerLayout layout = main.findViewById(R.id.drawer_layout);
        waitUntil("the drawer to move", () -> {
            // computeScroll moves the slide on by one step per poll. Without it the drawer would
            // stay part way, and isDrawerOpen would never reach the wanted state.
            layout.computeScroll();
            return layout.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    /** The texts of the views, joined by "|". */
    static String text(MainActivity main, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            // Texts are trimmed and joined with "|" without a leading one, e.g. "350.000|935.000"
            // for two fee views.
            out.append(out.length() > 0 ? "|" : "").append(((TextView) main.findViewById(id)).getText().toString().trim());
        }
        return out.toString();
    }

    @Test
    public void mainShellHasHeaderDrawerSearchAndBack() {
        MainActivity main = login();
        settle();
        assertEquals("Overview|Get an overview of your day|Sara Khan|A1001, Grade 5 - A",
                text(main, R.id.titleHeader, R.id.subTitleHeader, R.id.studentName, R.id.studentBranchName));
        // The footer is taken as the logout view's parent, which also holds the version text.
        View footer = (View) main.findViewById(R.id.tvLogout).getParent();
        assertEquals("Version 3.1", ((TextView) footer.findViewById(R.id.version)).getText().toString());
        List<String> items = drawer(main);
        // The full drawer has 29 entries. The first two and the last nine are pinned down by name.
        assertEquals(29, items.size());
        assertEquals("[Overview, Circulars]", items.subList(0, 2).toString());
        assertEquals("[Change Password, Exams, Subject Teachers, Courses, PTM Feedback, Help, Parent Survey, "
                + "Progress Report, School Website]", items.subList(20, 29).toString());

        ((TextView) main.findViewById(R.id.editSearch)).setText("NOT");
        // The search ignores case: "NOT" matches "Class Notes" and "Notifications & Alerts" and
        // nothing else, which leaves two rows.
        waitUntil("the drawer to filter", () -> drawer(main).size() == 2);
        assertEquals("[Class Notes, Notifications & Alerts]", drawer(main).toString());
        main.findViewById(R.id.imgClear).performClick();
        waitUntil("the whole drawer", () -> drawer(main).size() == 29);

        // Back first opens the drawer, and the next back closes it. The activity does not finish
        // on either.
        main.onBackPressed();
        awaitDrawer(main, true);
        // The circulars entry shows its count of 4 on a second line.
        assertEquals("Circulars\n4", drawer(main).get(1));
        main.onBackPressed();
        awaitDrawer(main, false);
        assertFalse(main.isFinishing());
    }

    @Test
    public void switchingStudentLoadsTheirDashboardAndPages() {
        MainActivity main = login();
        settle();
        // Call count before the switch. callsSince compares against it.
        int before = server().calls().size();
        main.findViewById(R.id.changeStud).performClick();
        assertTrue(dialogText().contains("Select Student"));
        // Position 1 of the student list is the second student.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.studList)).performItemClick(1);
        // The second student's due fee shows up in the page, which marks the dashboard as loaded.
        waitForText(main.findViewById(R.id.container_body), "555.000");
        settle();
        assertEquals("Yusuf Khan|280.000|555.000|0/1|44/45|97%", text(main, R.id.studentName, R.id.tv_paid_fees,
                R.id.tv_due_fees, R.id.tv_assignments, R.id.tv_attandance_per, R.id.attendamce));
        // The chosen student's index is stored under SELECTED_STUDENT.
        assertEquals(1, PrefsUtil.getInt("SELECTED_STUDENT", 0, main));
        assertTrue(SessionTest.callsSince(before).contains("api/students-dashboard"));
        awaitDrawer(main, true);
        // The drawer differs per student: the second one has no School Website entry.
        assertFalse(drawer(main).contains("School Website"));

        // Back to the first student by the overview's arrow: today's stored dashboard is used, no request.
        before = server().calls().size();
        // The second student is the last one, so the right arrow is hidden and only the left one
        // leads back.
        assertEquals(View.GONE, main.findViewById(R.id.changeStudentRight).getVisibility());
        main.findViewById(R.id.changeStudentLeft).performClick();
        waitForText(main.findViewById(R.id.container_body), "935.000");
        assertEquals("Sara Khan", text(main, R.id.studentName));
        // The first student's dashboard was stored earlier the same day, so switching back makes
        // no dashboard request.
        assertFalse(SessionTest.callsSince(before).contains("api/students-dashboard"));
    }

    @Test
    public void overviewShowsTheDashboardAndOpensItsPages() {
        MainActivity main = login();
        settle();
        assertEquals("350.000|935.000|1/4|42/45|93%|3|3|Science Fair|Dec 20,2026", text(main, R.id.tv_paid_fees,
                R.id.tv_due_fees, R.id.tv_assignments, R.id.tv_attandance_per, R.id.attendamce, R.id.tv_materials,
                R.id.tv_notification_counter, R.id.eventTitle, R.id.eventDate));
        // the student's bus
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_big_slices_transport).getVisibility());
        assertEquals("Hassan Ali|KW-7", text(main, R.id.tv_driver_name, R.id.tv_bus_no));
        assertEquals("[Second term fees are due on 15 January, New circular: Winter break, Science fair on 20 December]",
                rows(main.findViewById(R.id.recycler_notifications)).toString());

        RecyclerView grid = main.findViewById(R.id.rvDashboardMenus);
        // Position 9 of the dashboard grid is News. Tapping its laid-out row opens the news list.
        assertEquals("News", rows(grid).get(9));
        row(grid, 9).performClick();
        idle();
        assertTrue(page(main) instanceof NewsListFragment);
        openMenu(main, "Overview");
        settle();
        // The second overview notification, the circular, opens the circulars page.
        row(main.findViewById(R.id.recycler_notifications), 1).performClick();
        idle();
        assertTrue(page(main) instanceof CircularFragment);
    }

    @Test
    public void notificationsArePagedMarkedReadAndRefreshTheOverview() throws Exception {
        // The circular's record in the server's data. Its is_read flag shows whether the app
        // marked it read.
        JsonObject circular = SchoolServer.find(server().array("core", "notifications"), "id", "9002");
        MainActivity main = login();
        settle();
        int before = server().calls().size();
        openMenu(main, "Notifications & Alerts");
        RecyclerView list = main.findViewById(R.id.notificationList);
        // The first page holds six notifications.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 6);
        // Laying out the last loaded row, position 5, makes the list ask for the next page.
        row(list, 5);
        waitUntil("the second page", () -> rows(list).size() == 7);
        assertEquals("Welcome to the new school year\n01-Sep-2026 08:00 AM", rows(list).get(6));
        // Exactly two notification requests: one per page.
        assertEquals(2, SessionTest.callsSince(before).stream().filter("api/notifications/my-notification"::equals).count());

        // A read one only shows its text; an unread one is marked read, then opens its page.
        row(list, 4).performClick();
        assertTrue(dialogText().contains("Parent meeting on 3 November"));
        confirm();
        assertFalse(SessionTest.callsSince(before).contains("api/notifications/read_notification"));
        // Position 1 is unread: the app first marks it read at the server, then opens the
        // circulars page.
        row(list, 1).performClick();
        waitUntil("the circulars", () -> page(main) instanceof CircularFragment);
        assertEquals("1", circular.get("is_read").getAsString());

        // The overview keeps today's dashboard until it is pulled to refresh.
        openMenu(main, "Overview");
        settle();
        // Before the refresh the overview still lists three notifications from its stored
        // dashboard.
        assertEquals(3, rows(main.findViewById(R.id.recycler_notifications)).size());
        SessionTest.pullToRefresh(main);
        SwipeRefreshLayout pull = main.findViewById(R.id.pullToRefresh);
        waitUntil("the refresh", () -> !pull.isRefreshing());
        // After the refresh the circular that was read drops out, which leaves two.
        assertEquals("[Second term fees are due on 15 January, Science fair on 20 December]",
                rows(main.findViewById(R.id.recycler_notifications)).toString());
    }

    @Test
    public void autoStartPromptOpensTheVendorsScreen() {
        // The device brand decides whether the auto-start prompt is shown at all.
        ShadowBuild.setBrand("Xiaomi");
        // The phone has MIUI's security centre with its auto-start screen.
        PackageInfo security = new PackageInfo();
        security.packageName = "com.miui.securitycenter";
        ComponentName autoStart = new ComponentName(security.packageName,
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Installing the package and its auto-start activity lets the app resolve that screen and
        // start it.
        packages.installPackage(security);
        packages.addActivityIfNotPresent(autoStart);
        MainActivity main = login();
        AlertDialog prompt = null;
        // The last AlertDialog among those shown is taken as the prompt. Other dialogs may be
        // shown too.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                prompt = (AlertDialog) dialog;
            }
        }
        assertTrue(texts(prompt.getWindow().getDecorView())
                .contains("Allow Parent to start automatically, so that its notifications arrive."));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(autoStart, shadowOf(main).getNextStartedActivity().getComponent());
        // Accepting the prompt records that it was asked, and the drawer then shows the
        // notification settings entry.
        assertTrue(main.getSharedPreferences("AutoStartPermission", 0).getBoolean("is_auto_start_asked", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvNotificationSettings).getVisibility());
    }

    @Test
    public void privacyPolicyOpensInTheBrowser() {
        MainActivity main = login();
        settle();
        // With the default brand the notification settings entry stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tvNotificationSettings).getVisibility());
        main.findViewById(R.id.tvPrivacyPolicy).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The policy opens in a browser as a view intent on the server's base URL plus
        // privacy-policy.html.
        assertEquals(server().baseUrl() + "privacy-policy.html", browser.getDataString());

        // the page stays as it was: a student switch shows it again, without the browser
        main.findViewById(R.id.changeStud).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.studList)).performItemClick(1);
        settle();
        assertTrue(page(main) instanceof OverviewFragment);
        // The switch shows the overview again and starts nothing, so the browser is not opened a
        // second time.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
