/*
 * Exercises the circulars page as the seeded parent: listing, search, the same-day cache, starring
 * while offline, deleting, the detail screen with its attachment download, and session expiry. The
 * static helpers lay out a RecyclerView so rows are bound before their texts are read, count
 * server calls by path suffix, and read the per-student circular state the server keeps in its
 * media section. A test tells a cache hit from a fetch by comparing call counts from before and
 * after an action.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaradex.parent.utils.DownloadUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Circulars, a circular's page and its attachment, as the parent P1001 with Sara (101). */
public class CircularTest extends AppTest {

    /**
     * Reads a private field by reflection, for state that the widget does not expose.
     */
    static Object field(Class<?> type, Object object, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** The row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        // Scrolling and laying out in a 600 by 3000 box binds the holder at the position; if it is
        // still unbound, the holder is null and the call throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every row, rows ended by "|". */
    static String rows(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // A list with no adapter yet gives "", so waitUntil can poll a list whose data has not
        // loaded.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.append(texts(row(list, i))).append('|');
        }
        return out.toString();
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The matching row is laid out again before it is returned, so its view is the one
            // currently bound.
            if (texts(row(list, i)).contains(text)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    static long calls(String path) {
        // Every recorded call whose path ends with the suffix is counted, so query strings are
        // left out of the match.
        return server().calls().stream().filter(c -> c.endsWith(path)).count();
    }

    static String serverState(String list) {
        // This throws if the media section has no state for student 101 or no such list, which is
        // why the offline check tests has() first.
        return server().section("media").getAsJsonObject("circular_state").getAsJsonObject("101").get(list).toString();
    }

    static RecyclerView openCirculars(MainActivity main, String waitFor) {
        openMenu(main, "Circulars");
        RecyclerView list = main.findViewById(R.id.notificationList);
        waitUntil("circulars", () -> rows(list).contains(waitFor));
        return list;
    }

    static void rowMenu(RecyclerView list, String title, int item) {
        // Taps the row's menu icon, then calls the popup's listener directly with the chosen item,
        // as a tap on that menu entry would.
        row(list, title).findViewById(R.id.img_circular_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void listedForTheClassAndYearSearchedAndCachedForTheDay() {
        MainActivity main = login();
        RecyclerView list = openCirculars(main, "Winter Break Schedule");
        String all = rows(list);
        assertTrue(all, all.contains("Parent Teacher Meeting") && all.contains("Science Fair Volunteers"));
        assertTrue(all, all.contains("Circular for 10-12-2026\nAdded on 10-12-2026"));
        // Circulars for another class or year must be filtered out before they are shown.
        assertFalse("another class's or year's circular: " + all, all.contains("Grade 3") || all.contains("Result Day"));
        type(main, R.id.searchText, "WINTER");
        // Search matches regardless of case: "WINTER" must keep the Winter row while hiding the
        // others.
        waitUntil("search", () -> !rows(list).contains("Science Fair"));
        assertTrue(rows(list).contains("Winter Break Schedule"));

        // The call count is taken before leaving and returning to the page; an unchanged count
        // means the second visit was served from the cache.
        long synced = calls("student-circulars");
        openMenu(main, "News");
        RecyclerView again = openCirculars(main, "Parent Teacher Meeting");
        assertEquals("a second visit the same day shows the cache", synced, calls("student-circulars"));
    }

    @Test
    public void starredOfflineSentWithTheNextSyncAndDeletedFromTheRowMenu() throws Exception {
        MainActivity main = login();
        RecyclerView list = openCirculars(main, "Science Fair Volunteers");
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the app treats itself as offline; the previous network info is
        // kept so it can be restored below.
        shadowOf(network).setActiveNetworkInfo(null);
        rowMenu(list, "Science Fair Volunteers", R.id.marked_as_star);
        main.findViewById(R.id.lin_stared_circuler).performClick();
        RecyclerView starred = main.findViewById(R.id.stared_list);
        waitUntil("starred tab", () -> rows(starred).contains("Science Fair Volunteers"));
        assertFalse(rows(starred).contains("Winter"));
        // has() is checked first because serverState throws while the server holds no circular
        // state.
        assertFalse("offline the star stays local", server().section("media").has("circular_state")
                && serverState("starred").contains("903"));

        shadowOf(network).setActiveNetworkInfo(online);
        SwipeRefreshLayout refresh = main.findViewById(R.id.pullToRefresh);
        long synced = calls("student-circulars");
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, refresh, "mListener")).onRefresh();
        // The wait needs both a new fetch and the spinner stopping, so the star queued while
        // offline has been sent by the time the server state is checked.
        waitUntil("refresh", () -> calls("student-circulars") > synced && !refresh.isRefreshing());
        assertTrue(serverState("starred"), serverState("starred").contains("903"));
        assertTrue(rows(starred).contains("Science Fair Volunteers"));

        main.findViewById(R.id.lin_circuler).performClick();
        rowMenu(list, "Lost and Found", R.id.marked_as_delete);
        waitUntil("deleted", () -> !rows(list).contains("Lost and Found"));
        assertTrue(serverState("deleted"), serverState("deleted").contains("905"));
    }

    @Test
    public void detailMarksTheCircularReadAndOpensItsAttachment() throws Exception {
        MainActivity main = login();
        RecyclerView list = openCirculars(main, "Winter Break Schedule");
        row(list, "Winter Break Schedule").performClick();
        CircularDetailActivity detail = follow(main, CircularDetailActivity.class);
        assertTrue(screen(detail), screen(detail).contains("Winter Break Schedule\n10-12-2026\n"));
        String html = shadowOf((WebView) detail.findViewById(R.id.tv_news)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("closes for the winter break on <b>24 December</b>"));
        // Marking a circular as viewed reaches the server asynchronously after the detail opens.
        waitUntil("viewed on the server", () -> serverState("viewed").contains("901"));

        detail.findViewById(R.id.rel_attachment).performClick();
        WebviewActivity viewer = follow(detail, WebviewActivity.class);
        // The viewer downloads the attachment and then starts ACTION_VIEW with a content Uri from
        // the app's FileProvider, not a file path.
        Intent open = nextStarted(viewer);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("content://com.quaradex.parent.provider/external_app_files/Download/winter_break.pdf",
                open.getData().toString());
        // The downloaded file must match the server's copy byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/c/winter_break.pdf").toPath()),
                Files.readAllBytes(new File(DownloadUtils.getDownloadDirectory(viewer), "winter_break.pdf").toPath()));

        // Back in the list, the read filter shows what Room now holds.
        idle();
        main.findViewById(R.id.imgFilter).performClick();
        AlertDialog filter = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first filter option must leave only circulars read locally, so Winter stays and the
        // unread Science Fair row disappears.
        filter.getListView().performItemClick(null, 0, 0);
        waitUntil("read filter", () -> !rows(list).contains("Science Fair"));
        assertTrue(rows(list).contains("Winter Break Schedule"));
    }

    @Test
    public void staleSessionAsksToLogInAgain() {
        MainActivity main = login();
        // The session "501" is closed on the server, so the next circulars request is refused and
        // the app shows the expiry dialog.
        server().closeSession("501");
        openMenu(main, "Circulars");
        waitForDialog("Your session has expired. Please log in again.");
        SessionTest.confirmLogout(main);
    }
}
