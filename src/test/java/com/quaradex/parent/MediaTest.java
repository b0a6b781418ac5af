/*
 * Covers the media modules reached from the drawer: the news list and article, the events calendar
 * with its day filter, and the gallery's photo download. day walks the calendar's view tree for
 * the visible DayView of a date, and decoration reads whether that cell was decorated, both
 * through CircularTest.field. The gallery test plays DownloadManager's part itself: it fetches the
 * queued file to the request's destination, marks it successful and calls the registered
 * completion receivers, then checks the view intent the app starts.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static com.quaradex.parent.CircularTest.field;
import static com.quaradex.parent.CircularTest.row;
import static com.quaradex.parent.CircularTest.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.quaradex.parent.utils.AppHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** News, events, the gallery and a download through DownloadManager, as P1001 with Sara. */
public class MediaTest extends AppTest {

    @Test
    public void newsOfTheYearListedAndOpened() {
        MainActivity main = login();
        openMenu(main, "News");
        RecyclerView list = main.findViewById(R.id.news_list);
        // Only this year's news is listed, each with its date line.
        waitUntil("news", () -> rows(list).contains("Football Team Wins the Cup\n11-Dec-2026"));
        assertFalse("last year's news: " + rows(list), rows(list).contains("Sports Day"));
        // A news row opens ViewNewsActivity, whose header repeats the title and date.
        row(list, "New Library Opens").performClick();
        ViewNewsActivity news = follow(main, ViewNewsActivity.class);
        assertTrue(screen(news), screen(news).contains("New Library Opens\n28/11/2026\n"));
        // handed over in base64, so that '%' and '#' in a body reach the page as written
        String html = new String(Base64.decode(shadowOf((WebView) news.findViewById(R.id.tv_news)).getLastLoadData().data,
                Base64.DEFAULT), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("open every day from 7 am"));
    }

    /** The calendar's cell of the day. */
    static View day(View view, CalendarDay date) throws Exception {
        // The date is read from the DayView's own field; isShown needs every ancestor visible, so
        // a cell in a hidden part of the calendar is skipped.
        if (view.getClass().getSimpleName().equals("DayView") && date.equals(field(view.getClass(), view, "date"))
                && view.isShown()) {
            return view;
        }
        // Depth first; the loop condition also stops at leaves, which are not ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = day(((ViewGroup) view).getChildAt(i), date);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Object decoration(View day) throws Exception {
        // A non-null customBackground marks the day as decorated, null as plain.
        return field(day.getClass(), day, "customBackground");
    }

    @Test
    public void eventDaysMarkedAndATappedDayListsItsEvents() throws Exception {
        MainActivity main = login();
        // The call count taken before opening makes the wait demand a fresh events request, not
        // one made earlier.
        long before = CircularTest.calls("get-all-events-new");
        openMenu(main, "Events");
        MaterialCalendarView calendar = main.findViewById(R.id.calendarView);
        RecyclerView events = main.findViewById(R.id.recyclerView);
        waitUntil("events", () -> CircularTest.calls("get-all-events-new") > before && events.getAdapter() != null);
        // The month argument counts from zero here: 11 is the month the event texts show as Dec.
        calendar.setCurrentDate(CalendarDay.from(2026, 11, 1));
        idle();
        // Days with this year's events are decorated; a plain day and the day of an older year's
        // event are not.
        assertNotNull(decoration(day(calendar, CalendarDay.from(2026, 11, 20))));
        assertNotNull(decoration(day(calendar, CalendarDay.from(2026, 11, 31))));
        assertNull(decoration(day(calendar, CalendarDay.from(2026, 11, 19))));
        assertNull("last year's event", decoration(day(calendar, CalendarDay.from(2026, 11, 22))));

        // Tapping a day narrows the list to events covering it; the two-day event shows first with
        // its day number and range.
        day(calendar, CalendarDay.from(2026, 11, 21)).performClick();
        waitUntil("the day's events", () -> rows(events).contains("National Day Assembly"));
        String shown = rows(events);
        assertTrue(shown, shown.startsWith("21\nScience Fair\n20-Dec-2026  -  21-Dec-2026\nHall A\nAnnual science fair"));
        // An event's attachment opens in WebviewActivity, which passes the saved file on by
        // content URI.
        row(events, "Science Fair").findViewById(R.id.tvAttachment).performClick();
        WebviewActivity viewer = follow(main, WebviewActivity.class);
        assertEquals("content://com.quaradex.parent.provider/external_app_files/Download/science_fair.pdf",
                nextStarted(viewer).getData().toString());
    }

    @Test
    public void galleryPhotoDownloadedAndOpenedWhenDone() throws Exception {
        MainActivity main = login();
        openMenu(main, "Gallery");
        RecyclerView albums = main.findViewById(R.id.list_album);
        // Each album row shows its date and title, and another class's album is left out.
        waitUntil("albums", () -> rows(albums).contains("02-Dec-2026\nVolcano model\n|15-Nov-2026\nRelay race\n|"));
        assertFalse("another class's album", rows(albums).contains("Aquarium"));
        // Each album row holds its own nested list with the same id, so it is looked up inside the
        // row.
        RecyclerView photos = row(albums, "02-Dec-2026").findViewById(R.id.list_album);
        // The second photo is tapped, and the pager opens on that item.
        row(photos, 1).findViewById(R.id.rel_main).performClick();
        PhotoActivity photo = follow(main, PhotoActivity.class);
        ViewPager pager = photo.findViewById(R.id.mPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("every album's photos", 3, pager.getAdapter().getCount());

        // As on a device, the public Download folder lies inside the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The page used is the last pager child showing no text; the first child is kept if none
        // qualifies.
        View page = pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (texts(pager.getChildAt(i)).isEmpty()) {
                page = pager.getChildAt(i);
            }
        }
        page.findViewById(R.id.img_download).performClick();
        DownloadManager manager = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // AppHelper.lastUpdate holds the id of the queued download, which finds the request.
        ShadowDownloadManager.ShadowRequest queued = shadowOf(shadowOf(manager).getRequest(AppHelper.lastUpdate));
        assertEquals(server().baseUrl() + "api/dl/tg/fair_2.png", queued.getUri().toString());

        // The host's part: DownloadManager fetches the file and announces it, to the receiver as Android
        // calls it (with the activity that registered it as its context).
        File target = new File(queued.getDestination().getPath());
        // The destination's parent folders are created first, since Files.copy does not create
        // them.
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(queued.getUri().toString()).openStream()) {
            Files.copy(in, target.toPath());
        }
        // The request is marked successful before the completion broadcast, as the host would do.
        queued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        photo.finish();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, AppHelper.lastUpdate);
        // Nothing broadcasts here, so every receiver registered on the application for the
        // completion action is called directly.
        for (ShadowApplication.Wrapper registered : shadowOf(main.getApplication()).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(done.getAction())) {
                registered.broadcastReceiver.onReceive(main, done);
            }
        }
        // The receiver opens the file with a view intent started from MainActivity, using the
        // provider's external_files path.
        Intent open = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("content://com.quaradex.parent.provider/external_files/Download/fair_2.png", open.getData().toString());
        // The copied file matches the server's bytes.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/tg/fair_2.png").toPath()),
                Files.readAllBytes(target.toPath()));
    }
}
