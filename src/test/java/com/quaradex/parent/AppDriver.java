/*
 * Static helpers drive the app through Robolectric as a user would, against one SchoolServer
 * shared by the whole JVM. launch sets up the Firebase provider once and then brings an activity
 * to the resumed state; nextStarted and follow wait for the intents an activity starts and consume
 * them. The waiting helpers run the main looper in 100 ms steps of looper time until a condition
 * holds, because server replies arrive on other threads. reset restores the server's seed from a
 * deep copy taken on the first server() call and clears static app state, so each test starts
 * over.
 */
package com.quaradex.parent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.roomDB.ICSKParentRoomDB;
import com.quaradex.parent.utils.AppHelper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.SchoolServer;

/**
 * Drives the app the way a user does, against the stand-in server: launch, type, tap, wait for replies.
 */
public final class AppDriver {

    /**
     * These are the seeded parent's credentials, which login() uses when no others are given.
     */
    public static final String PARENT = "P1001";
    public static final String PASSWORD = "secret123";

    private AppDriver() {
    }

    /** The seed as the server read it, before any test posted to it. */
    private static JsonObject seed;

    public static SchoolServer server() {
        SchoolServer server = SchoolServer.start();
        if (seed == null) {
            seed = server.seed.deepCopy();
        }
        return server;
    }

    /**
     * Forgets what the app keeps in static fields, as a new process would, and what the test posted to the server,
     * so that each test starts from the shipped seed. Call after each test.
     */
    public static void reset() throws Exception {
        // The live seed object is emptied and refilled in place rather than replaced. The key set
        // is copied first so that removing keys does not change the set being iterated. Each entry
        // is deep-copied again, so a later test can never change the saved copy.
        SchoolServer server = server();
        synchronized (server) {
            new ArrayList<>(server.seed.keySet()).forEach(server.seed::remove);
            seed.entrySet().forEach(entry -> server.seed.add(entry.getKey(), entry.getValue().deepCopy()));
        }
        // The Room singleton is closed and cleared, so the next test opens its database anew
        // instead of reusing a closed or stale one.
        Field db = ICSKParentRoomDB.class.getDeclaredField("instance");
        db.setAccessible(true);
        ICSKParentRoomDB open = (ICSKParentRoomDB) db.get(null);
        if (open != null) {
            open.close();
        }
        db.set(null, null);
        // FileProvider keeps the roots it resolved in a static map; each test has other folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // These AppHelper statics go back to their starting values, as they would in a new
        // process.
        AppHelper.pendingPageTitle = "";
        AppHelper.cachedNames = null;
        AppHelper.initialized = false;
    }

    /**
     * idle runs only the tasks that are already due and does not move the looper clock.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, with its clock moving on, until the condition holds (replies arrive on other
     * threads), or fails after 15 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, while idleFor moves the looper clock 100 ms per pass
        // so delayed posts fire. The condition is checked after each pass, so one that already
        // holds returns after one pass. The 20 ms sleep gives background threads time to deliver
        // replies.
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts an activity, after what the host does at process start (content providers). */
    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        // FirebaseApp is set up only when none exists yet, so later launches in the same test do
        // not set it up a second time.
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.quaradex.parent.firebaseinitprovider");
        }
        // setup takes the activity through create, start and resume, so its first screen and any
        // requests it starts are running on return.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The next activity the screen starts, once it starts one. */
    public static Intent nextStarted(Activity from) {
        // peek waits without consuming the intent; getNextStartedActivity then removes it, so the
        // next call waits for a later start.
        waitUntil(from.getClass().getSimpleName() + " to start an activity",
                () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that the screen asked for, checking its class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // The intent must name a component of the expected class. The same intent is launched, so
        // its extras reach the new screen.
        Intent intent = nextStarted(from);
        assertNotNull(intent.getComponent());
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " but " + from.getClass().getSimpleName() + " started "
                    + intent.getComponent().getClassName());
        }
        return launch(expected, intent);
    }

    /** Starts the app from its launcher and logs in, and returns the main screen it opens. */
    public static MainActivity login(String user, String password) {
        // This takes the existing-student path from the sign-in choice; the final idle lets the
        // main screen's first posted work run before returning.
        SelectLoginActivity select = follow(launch(SplashActivity.class, new Intent()), SelectLoginActivity.class);
        select.findViewById(R.id.rel_existing_student).performClick();
        LoginActivity login = follow(select, LoginActivity.class);
        type(login, R.id.edt_email, user);
        type(login, R.id.edt_pass, password);
        login.findViewById(R.id.btnSubmit).performClick();
        MainActivity main = follow(login, MainActivity.class);
        idle();
        return main;
    }

    public static MainActivity login() {
        return login(PARENT, PASSWORD);
    }

    /**
     * The view must be an EditText; any other view type throws ClassCastException.
     */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Every visible text under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /**
     * A view that is not visible is skipped together with its whole subtree, so hidden panels
     * never add text. Empty texts add no line, and the order is depth-first in child order.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // When a dialog has been dismissed, the result is "", so waitForDialog never matches text
        // from a dialog that is no longer on screen.
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Waits until a visible text under the view contains the text. */
    public static void waitForText(View view, String text) {
        waitUntil("\"" + text + "\" on screen", () -> texts(view).contains(text));
    }

    public static void waitForDialog(String text) {
        waitUntil("a dialog saying \"" + text + "\"", () -> dialogText().contains(text));
    }

    /** Opens the drawer and taps its row with this label, as a user choosing a page. */
    public static void openMenu(MainActivity main, String label) {
        // The drawer's RecyclerView binds only rows in view, so each position is scrolled to and
        // laid out in a 600 by 2000 box before its holder is read. startsWith(label + "\n")
        // requires the first text to be exactly the label, so a longer label that begins with it
        // does not match.
        RecyclerView rows = findRecycler(main.findViewById(R.id.fragment_navigation_drawer));
        for (int position = 0; position < rows.getAdapter().getItemCount(); position++) {
            rows.scrollToPosition(position);
            rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 600, 2000);
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            if (holder != null && texts(holder.itemView).startsWith(label + "\n")) {
                holder.itemView.performClick();
                idle();
                return;
            }
        }
        fail("no drawer item " + label);
    }

    /**
     * The search is depth-first and returns the first RecyclerView found, or null if there is
     * none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment now shown in the main screen's page container. */
    public static Fragment page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_body);
    }
}
