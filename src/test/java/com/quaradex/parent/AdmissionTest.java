/*
 * Drives the admission applicant's screens end to end: each test launches the splash screen,
 * follows the sign-in choice to the applicant login or the registration page, and then checks
 * validation dialogs, dashboard tabs, the registration form and the web page against the local
 * school server. The private helpers build on AppDriver's launch, follow and wait methods. follow
 * and nextStarted wait for and consume the next intent an activity starts, so each must come after
 * the action that starts it. A registration saved by one test stays out of the others only because
 * AppTest restores the server's seed after every test.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.parent.application.MyApp;
import com.quaradex.parent.utils.PrefsUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Applicants for admission, their login, dashboard, form and registration page. */
public class AdmissionTest extends AppTest {

    @Test
    public void applicantLogsInAndSeesDocuments() throws Exception {
        NewAdmissionLoginActivity login = applicantLogin();
        // Each submit overwrites both fields before tapping, so the dialogs come in the order the
        // login checks them: an empty registration number, then a seven-digit civil id, then a
        // well-formed pair the server does not know, and finally a matching pair.
        submit(login, "", "");
        waitForDialog("Please enter the registration number");
        submit(login, "R1001", "2800101");
        waitForDialog("Please enter a valid father civil id");
        submit(login, "R1001", "280010100999");
        waitForDialog("Invalid registration number or father's civil id");
        submit(login, "R1001", "280010100123");
        // follow fails the test if the login starts any activity other than the dashboard, and
        // otherwise launches it with the same intent and extras.
        DashboardNewAdmissionActivity dashboard = follow(login, DashboardNewAdmissionActivity.class);
        View root = dashboard.getWindow().getDecorView();
        // The feed arrives on another thread, so the test waits for a known row before reading all
        // visible texts at once.
        waitForText(root, "Test syllabus");
        String screen = texts(root);
        // The whole screen text is the assertion message, so a failure shows what was actually
        // rendered.
        assertTrue(screen, screen.contains("Adam Rahman") && screen.contains("Huda Rahman")
                && screen.contains("Entrance test on 10-01-2027") && screen.contains("20-Nov-2026"));

        // the document opens in the viewer from the server's file path
        RecyclerView feed = currentTab(dashboard).findViewById(R.id.list_feed);
        // Only rows already laid out as children of the feed are searched, and the first row whose
        // text contains the title is tapped.
        tapAttachment(feed, "Test syllabus");
        Intent viewer = nextStarted(dashboard);
        String url = viewer.getStringExtra("URL");
        // The viewer must get an absolute URL: the server's base URL joined to the file path the
        // server reported.
        assertEquals(server().baseUrl() + "api/dl/admission/test-syllabus.pdf", url);
    }

    @Test
    public void savedApplicantLoginIsRestoredAndLogsOut() throws Exception {
        NewAdmissionLoginActivity login = applicantLogin();
        // A successful login saves the applicant in preferences; nextStarted only consumes the
        // dashboard intent and does not launch it.
        submit(login, "R1002", "280010100123");
        nextStarted(login);
        // a new process: the app restores the applicant, and the launcher goes straight to the dashboard
        MyApp.getInstance().setAdmissionDetail(null);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("Huda Rahman", MyApp.getInstance().admissionDetail.getStudentDetails().get(1).getFullname());
        // From the splash, follow requires the dashboard itself; if the saved login were not
        // restored, the splash would start the sign-in choice and the test would fail.
        DashboardNewAdmissionActivity dashboard = follow(launch(SplashActivity.class, new Intent()),
                DashboardNewAdmissionActivity.class);
        ViewPager pager = dashboard.findViewById(R.id.itemViewPager);
        // Page index 1 exists only once the adapter reports two pages, so selecting it earlier
        // would leave the pager on the first page.
        waitUntil("the tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.setCurrentItem(1);
        // idle runs the page change so that the newly selected tab's fragment is attached before
        // currentTab reads it.
        idle();
        waitForText(currentTab(dashboard), "Offer letter");

        // The logout control belongs to the tab's page, not to the activity's own layout.
        currentTab(dashboard).findViewById(R.id.tv_logout).performClick();
        waitForDialog("Do you want to log out?");
        confirmDialog();
        assertEquals(SelectLoginActivity.class.getName(), nextStarted(dashboard).getComponent().getClassName());
        // The defaults are the opposite of the expected values (true and "-"), so a key that is
        // missing fails the check: logout must write false and "" itself.
        assertFalse(PrefsUtil.getBoolean("IS_LOGIN", true, dashboard));
        assertEquals("", PrefsUtil.getString("ADMISSION_DETAIL", "-", dashboard));
    }

    @Test
    public void formChecksFieldsAndSavesAnApplicationThatCanLogIn() throws Exception {
        NewAdmissionLoginActivity start = applicantLogin();
        start.findViewById(R.id.btnregister).performClick();
        NewAdmissionFormActivity form = follow(start, NewAdmissionFormActivity.class);
        AppCompatSpinner classes = form.findViewById(R.id.spinner_class);
        // The class list is loaded from the server; the test waits for all four entries because
        // the selection made later depends on them.
        waitUntil("the classes", () -> classes.getAdapter().getCount() == 4);
        // Submitting the empty form must stop at the first field the form checks.
        form.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Please enter the first name");
        // Every field but the mother's number is filled, so the next dialog shows that validation
        // has passed all the other fields and reached this one.
        fill(form, R.id.et_first_name, "Zaid", R.id.et_last_name, "Saleh", R.id.et_nationality, "Kuwaiti",
                R.id.et_dob, "5-3-2019", R.id.et_father_civil_id, "281010100456", R.id.et_father_name, "Karim Saleh",
                R.id.et_father_designation, "Engineer", R.id.et_father_number, "96551234",
                R.id.et_mother_civil_id, "285010100789", R.id.et_mother_name, "Noura Saleh",
                R.id.et_mother_designation, "Teacher");
        form.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Please enter the mother's number");
        fill(form, R.id.et_mother_number, "96557654");
        // from the third class on, the previous school is asked for
        classes.setSelection(2);
        idle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.lin_pre_school_info).getVisibility());
        form.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Please enter the previous academic year");
        fill(form, R.id.et_academic_year, "2025-2026", R.id.et_school_name, "Little Stars");

        // a document from the picker that the add tile opens
        File document = new File(form.getCacheDir(), "birth-certificate.pdf");
        Files.write(document.toPath(), "%PDF-1.4 birth certificate".getBytes(StandardCharsets.UTF_8));
        RecyclerView attachments = form.findViewById(R.id.list_attachment);
        // Tapping the first tile starts the picker; receiveResult then hands the form this Uri as
        // the picker's answer for the intent it just started.
        attachments.getChildAt(0).findViewById(R.id.rel_main).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(document)));
        idle();
        // and one of a type that has no known content type
        File card = new File(form.getCacheDir(), "vaccination-card.dat");
        // The .dat file has no known content type, and it must still be accepted as an attachment.
        Files.write(card.toPath(), new byte[]{1, 2, 3});
        attachments.getChildAt(0).findViewById(R.id.rel_main).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(card)));
        idle();
        // Three items means the add tile still sits at position 0 and each picked file added one
        // item, the PDF and the .dat file.
        assertEquals(3, attachments.getAdapter().getItemCount());
        form.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Your registration number is");
        // the server's "\n" is shown as a line break
        Matcher number = Pattern.compile("saved.\nYour registration number is (R\\d+)").matcher(dialogText());
        assertTrue(dialogText(), number.find());
        confirmDialog();
        assertEquals(SelectLoginActivity.class.getName(), nextStarted(form).getComponent().getClassName());

        NewAdmissionLoginActivity login = applicantLogin();
        // The new applicant logs in with the father's civil id typed into the form, so the saved
        // record has to carry it.
        submit(login, number.group(1), "281010100456");
        DashboardNewAdmissionActivity dashboard = follow(login, DashboardNewAdmissionActivity.class);
        waitForText(currentTab(dashboard), "birth-certificate.pdf");
        assertTrue(texts(currentTab(dashboard)).contains("Zaid Saleh"));
    }

    @Test
    public void registrationPageInTheBrowserAndInTheApp() throws Exception {
        // Tapping new admission starts a chooser; the browser intent it wraps is held in the
        // chooser's EXTRA_INTENT.
        SelectLoginActivity select = follow(launch(SplashActivity.class, new Intent()), SelectLoginActivity.class);
        select.findViewById(R.id.rel_new_admission).performClick();
        Intent chooser = nextStarted(select);
        Intent browser = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server().baseUrl() + "registration", browser.getDataString());

        // The in-app page is launched directly with an empty intent, so the URL it loads comes
        // from the app and not from the caller.
        RegistrationWebActivity web = launch(RegistrationWebActivity.class, new Intent());
        assertTrue(screen(web).contains("New Admission"));
        String url = WebPagesTest.loadedUrl(web.findViewById(R.id.web_servey));
        assertEquals(server().baseUrl() + "registration", url);
        // the page's file field opens the picker (its answer goes through the WebView provider, absent here)
        WebView webView = web.findViewById(R.id.web_servey);
        // The installed chrome client is called with a callback that ignores the result and
        // minimal parameters; returning true means it took the request and will answer later.
        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> { },
                new WebChromeClient.FileChooserParams() {
                    public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
                    public int getMode() { return MODE_OPEN; }
                    public String[] getAcceptTypes() { return new String[0]; }
                    public boolean isCaptureEnabled() { return false; }
                    public CharSequence getTitle() { return null; }
                    public String getFilenameHint() { return null; }
                }));
        // The picker must be started for a result with request code 100, the code the activity's
        // result handling receives back.
        ShadowActivity.IntentForResult picker = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(100, picker.requestCode);
        web.findViewById(R.id.backButton).performClick();
        // The back button finishes the activity itself rather than navigating inside the WebView.
        assertTrue(web.isFinishing());
    }

    /** The applicant's login, reached from the launcher's sign-in choice. */
    private static NewAdmissionLoginActivity applicantLogin() {
        // Every call launches a fresh splash screen, so each login screen starts with empty
        // fields.
        SelectLoginActivity select = follow(launch(SplashActivity.class, new Intent()), SelectLoginActivity.class);
        select.findViewById(R.id.rel_admission_login).performClick();
        return follow(select, NewAdmissionLoginActivity.class);
    }

    /**
     * The arguments must alternate an Integer view id and a String text; an odd count or swapped
     * types throws partway through, after the earlier fields are already set.
     */
    private static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            type(activity, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        }
    }

    private static void submit(Activity login, String registrationNo, String civilId) {
        type(login, R.id.edt_register_no, registrationNo);
        type(login, R.id.edt_father_civil_id, civilId);
        login.findViewById(R.id.btnSubmit).performClick();
    }

    /** The page of the tab shown, once it is there. */
    private static View currentTab(DashboardNewAdmissionActivity dashboard) {
        // The tab's fragment gets its view only after the data arrives and the page is attached,
        // so the test waits until getItem's fragment for the current position has a view.
        ViewPager pager = dashboard.findViewById(R.id.itemViewPager);
        waitUntil("a tab", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && tab(pager).getView() != null);
        return tab(pager).getView();
    }

    private static Fragment tab(ViewPager pager) {
        // The cast assumes the dashboard's adapter is a FragmentPagerAdapter; for the view to be
        // non-null, getItem has to return the attached instance.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /**
     * Only rows that are currently attached children are searched, and no scrolling is done; if
     * none contains the title, the test fails with a message naming it.
     */
    private static void tapAttachment(RecyclerView feed, String title) {
        for (int i = 0; i < feed.getChildCount(); i++) {
            if (texts(feed.getChildAt(i)).contains(title)) {
                feed.getChildAt(i).findViewById(R.id.rel_attachment).performClick();
                return;
            }
        }
        fail("no row " + title);
    }

    private static void confirmDialog() {
        // The dialog shown last is confirmed, and idle then runs whatever the click posted, such
        // as starting the next activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
    }
}
