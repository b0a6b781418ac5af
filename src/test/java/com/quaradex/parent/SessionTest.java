/*
 * Drives the app through start, sign-in, sign-out and push flows, then checks the results in three
 * places: the stored preferences, the login row in the Room repository, and the list of endpoint
 * paths the server has recorded. Most tests call login() and then settle() before noting
 * server().calls().size(). Taking the count after the loading dialog closes keeps the first
 * login's own requests out of callsSince. The helpers defined here (confirm, settle, callsSince,
 * pullToRefresh) are reused by ShellTest. Each helper depends on the dialog or screen that the
 * previous step left showing.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.fcm.MyFirebaseMessagingService;
import com.quaradex.parent.fragment.NewsListFragment;
import com.quaradex.parent.roomDB.LoginData.LoginData;
import com.quaradex.parent.roomDB.LoginData.LoginDataRepository;
import com.quaradex.parent.utils.LanguageHelper;
import com.quaradex.parent.utils.PrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import standin.SchoolServer;

/**
 * The app's start and session: launch, login type, log in, the saved login, logout, forced logout and update,
 * forgotten password, language, push notifications.
 */
public class SessionTest extends AppTest {

    /** Taps the confirm button of the SweetAlert dialog shown last. */
    static void confirm() {
        // getLatestDialog is whichever dialog was shown last, so call this only right after a
        // SweetAlert dialog appears; any other dialog has no such button, and the click fails on a
        // null view. The idle that follows lets the work posted by the click run before the caller
        // checks anything.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

    /** Waits until no loading dialog is showing. */
    static void settle() {
        // This returns at once when no dialog text mentions loading. That makes it safe to call
        // after steps that may or may not show the spinner.
        waitUntil("the loading dialog to close", () -> !dialogText().contains("Loading"));
    }

    static String pref(String key) {
        // A key that was never written reads as the empty default passed here, so a missing key
        // and a cleared key look the same to the assertions.
        return PrefsUtil.getString(key, "", RuntimeEnvironment.getApplication());
    }

    static boolean loggedIn() {
        // The default of false means that a fresh install with no stored flag counts as signed
        // out.
        return PrefsUtil.getBoolean("IS_LOGIN", false, RuntimeEnvironment.getApplication());
    }

    /** Pulls the overview down, as the user does to refresh it (the gesture's listener). */
    static void pullToRefresh(MainActivity main) throws Exception {
        SwipeRefreshLayout pull = main.findViewById(R.id.pullToRefresh);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private field is
        // read by reflection and onRefresh is called, which runs the same code as the gesture.
        // setRefreshing(true) comes first so that callers can wait for isRefreshing() to turn
        // false as the sign that the refresh is done.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
    }

    static List<String> callsSince(int count) {
        // count must be a size taken earlier from the same list; a count above the current size
        // makes subList throw.
        List<String> calls = server().calls();
        return calls.subList(count, calls.size());
    }

    static LoginData loginRow() {
        // Tests treat a null row as proof that the stored session was wiped.
        return new LoginDataRepository(RuntimeEnvironment.getApplication()).getTasks();
    }

    /** Taps the stale-session dialog's OK: the sign-in screen starts and the stored session is wiped. */
    static void confirmLogout(MainActivity main) {
        // The main screen must also be finishing, so that back cannot return to the stale session.
        confirm();
        follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(loggedIn());
        assertNull(loginRow());
    }

    @Test
    public void loginScreensCheckTheFormThenStoreTheSession() {
        // With no saved login, the splash screen leads to the login-type choice. The new-admission
        // entry wraps a view intent for the server's registration page in a chooser.
        SelectLoginActivity select = follow(launch(SplashActivity.class, new Intent()), SelectLoginActivity.class);
        select.findViewById(R.id.rel_new_admission).performClick();
        Intent chooser = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent page = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server().baseUrl() + "registration", page.getDataString());

        select.findViewById(R.id.rel_existing_student).performClick();
        LoginActivity login = follow(select, LoginActivity.class);
        // The form is checked before any request is sent: the admission number first, then the
        // password.
        login.findViewById(R.id.btnSubmit).performClick();
        assertTrue(dialogText().contains("Please enter the admission number"));
        type(login, R.id.edt_email, PARENT);
        login.findViewById(R.id.btnSubmit).performClick();
        assertTrue(dialogText().contains("Please enter the password"));
        type(login, R.id.edt_pass, "wrong-password");
        login.findViewById(R.id.btnSubmit).performClick();
        // A wrong password reaches the server, and the answer arrives asynchronously, so the test
        // waits for the dialog instead of reading it at once.
        waitForDialog("Invalid username or password");
        assertFalse(loggedIn());

        type(login, R.id.edt_pass, PASSWORD);
        login.findViewById(R.id.btnSubmit).performClick();
        MainActivity main = follow(login, MainActivity.class);
        waitForText(main.getWindow().getDecorView(), "Sara Khan");
        assertTrue(loggedIn());
        // The four preferences are joined with spaces so that one assertion reports all of them
        // when any one differs.
        assertEquals("P1001 secret123 EXISTING_STUDENT 2026_2027",
                pref("USERNAME") + " " + pref("USERPASS") + " " + pref("LOGIN_TYPE") + " " + pref("ACDM_YEAR"));
        // The device key stored on the phone must equal the one the server recorded for this
        // parent.
        assertEquals(server().find("parents", "login", PARENT).get("device_key").getAsString(), pref("DEVICE_KEY"));
        // Index 1 is the second student in the stored login row, which shows the whole student
        // list was saved.
        assertEquals("Yusuf Khan", loginRow().getStudents().get(1).getFullName());
    }

    @Test
    public void savedLoginSignsInAgainAtLaunch() {
        login();
        settle();
        int before = server().calls().size();
        MainActivity main = follow(launch(SplashActivity.class, new Intent()), MainActivity.class);
        // At launch, the saved credentials are posted to the login endpoint again, rather than the
        // stored data being trusted.
        assertTrue(callsSince(before).contains("api/student-login/login"));
        waitForText(main.getWindow().getDecorView(), "Sara Khan");

        // Offline, the saved data opens the main screen after a notice.
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash screen skip the request and show a notice.
        // Confirming the notice opens the main screen from the saved data.
        shadowOf(network).setActiveNetworkInfo(null);
        before = server().calls().size();
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        waitForDialog("No Network Connection");
        confirm();
        follow(splash, MainActivity.class);
        assertFalse(callsSince(before).contains("api/student-login/login"));
    }

    @Test
    public void refusedSavedLoginLogsOutToTheLoginScreen() {
        login();
        settle();
        // The password was changed on another device.
        JsonObject parent = server().find("parents", "login", PARENT);
        // Replacing the stored hash makes the saved password fail. The splash screen then calls
        // the logout endpoint, clears the session and opens the login screen.
        parent.addProperty("password_md5", SchoolServer.md5("changed-elsewhere"));
        int before = server().calls().size();
        follow(launch(SplashActivity.class, new Intent()), LoginActivity.class);
        assertTrue(callsSince(before).contains("api/student-logout"));
        assertFalse(loggedIn());
        assertNull(loginRow());
    }

    @Test
    public void serverDemandingAnUpdateOffersTheStore() {
        login();
        settle();
        JsonObject school = server().seed.getAsJsonObject("school");
        // This value is set above the app's own version, so both the splash screen and the login
        // screen demand an update.
        school.addProperty("min_app_version", "99");
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        waitForDialog("A new version of the app is available");
        confirm();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Confirming the dialog opens the store page for the app's package id.
        assertEquals("market://details?id=com.quaradex.parent", store.getDataString());

        // The login screen asks the same; Cancel closes it.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edt_email, PARENT);
        type(login, R.id.edt_pass, PASSWORD);
        login.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("A new version of the app is available");
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        // Cancel on the update dialog closes the login screen instead of letting the sign-in go
        // on.
        assertTrue(login.isFinishing());
    }

    @Test
    public void appProcessRestoresTheStudentsFromTheDatabase() throws Exception {
        login();
        settle();
        // The selected index is set to 1 before the restart. It is then read back as 0, which
        // shows that onCreate resets the selection to the first student.
        PrefsUtil.setInt("SELECTED_STUDENT", 1, RuntimeEnvironment.getApplication());
        // A new process: MyApp's state is gone, the database is opened afresh.
        MyApp app = MyApp.getInstance();
        // Clearing both fields stands in for a fresh process, so the students can only come back
        // from the database.
        app.setParentDetail(null);
        app.setStudents(null);
        reset();
        app.onCreate();
        assertEquals("Yusuf Khan", MyApp.getInstance().getStudents().get(1).getFullName());
        assertEquals(0, PrefsUtil.getInt("SELECTED_STUDENT", -1, app));
        MainActivity main = launch(MainActivity.class, new Intent());
        waitForText(main.getWindow().getDecorView(), "Sara Khan");
        // The parent detail is empty until MainActivity starts, and starting it restores that
        // detail as well.
        assertEquals("P1001", MyApp.getInstance().getParentDetail().getLogin());
    }

    @Test
    public void logoutEndsTheSessionHereAndOnTheServer() {
        MainActivity main = login();
        settle();
        main.findViewById(R.id.tvLogout).performClick();
        // Logout asks for confirmation first. Confirming leads to the login-type choice rather
        // than the login screen.
        assertTrue(dialogText().contains("Do you want to log out?"));
        confirm();
        follow(main, SelectLoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(loggedIn());
        assertEquals("", pref("DEVICE_KEY"));
        assertNull(loginRow());
        // The server keeps a closed-session record for this id, which shows the logout reached it
        // and did not just clear local state.
        assertNotNull(server().staleSession("101"));
        // A later launch finds no saved login and goes straight to the login-type choice.
        follow(launch(SplashActivity.class, new Intent()), SelectLoginActivity.class);
    }

    @Test
    public void staleSessionForcesLogout() throws Exception {
        MainActivity main = login();
        settle();
        // Closing the session on the server side makes the next dashboard request be refused.
        // Pulling to refresh sends that request.
        server().closeSession("501"); // logged out on another device
        pullToRefresh(main);
        waitForDialog("Your session has expired");
        confirmLogout(main);
    }

    @Test
    public void forgotPasswordAsksTheServer() {
        ForgotActivity forgot = launch(ForgotActivity.class, new Intent());
        forgot.findViewById(R.id.btnSubmit).performClick();
        // An empty field shows an error on the EditText itself, while server answers come back as
        // dialogs.
        assertEquals("Please enter the admission number",
                String.valueOf(((EditText) forgot.findViewById(R.id.edt_email)).getError()));
        type(forgot, R.id.edt_email, "P9999");
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("No account was found");
        type(forgot, R.id.edt_email, PARENT);
        forgot.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("A link to reset your password has been sent");
        confirm();
        follow(forgot, LoginActivity.class);
        // Only a known admission number sets the reset flag on the parent record; confirming the
        // dialog returns to the login screen.
        assertTrue(server().find("parents", "login", PARENT).get("password_reset_requested").getAsBoolean());
    }

    @Test
    public void languageChoiceRestartsTheApp() {
        SelectLanguageActivity language = launch(SelectLanguageActivity.class, new Intent());
        // Back is ignored on this screen, so a language must be picked.
        language.onBackPressed();
        assertFalse(language.isFinishing());
        // Picking Arabic changes the JVM's default Locale. Restoring it in finally keeps that
        // change from leaking into later tests.
        Locale before = Locale.getDefault();
        try {
            language.findViewById(R.id.btnArabic).performClick();
            assertEquals("ar", LanguageHelper.getLanguage2(language));
            Intent restart = shadowOf(language).getNextStartedActivity();
            assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
            // The flags must match exactly, so the restart clears the whole task and starts it
            // again from the splash screen.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
            assertTrue(language.isFinishing());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void pushNotificationOpensItsPageForItsStudent() {
        // Both payloads travel as JSON strings in the data map. The notification's type picks the
        // page it opens, and the class and section ids go with the data that picks the student.
        RemoteMessage message = new RemoteMessage.Builder("1044@gcm.googleapis.com")
                .addData("data", "{\"class_id\":\"3\",\"section_id\":\"32\",\"unique_id\":\"77\"}")
                .addData("notification", "{\"type\":\"news\",\"body\":\"Sports day on 18 December\"}")
                .build();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(message);
        // While signed out, the message is dropped and nothing is posted.
        assertTrue("ignored while logged out", shadowOf(manager).getAllNotifications().isEmpty());

        MainActivity main = login();
        settle();
        service.onMessageReceived(message);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Sports day on 18 December", shadowOf(shown).getContentText());
        // The intent saved in the notification's PendingIntent is handed to onNewIntent, as a tap
        // would do. This switches the selection to student index 1 and opens the news list.
        main.onNewIntent(shadowOf(shown.contentIntent).getSavedIntent());
        idle();
        assertTrue(page(main) instanceof NewsListFragment);
        assertEquals(1, PrefsUtil.getInt("SELECTED_STUDENT", 0, main));
        waitForText(main.findViewById(R.id.studLayout), "Yusuf Khan");
    }
}
