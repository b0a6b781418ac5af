/*
 * Exercises the fees module from the drawer: the fee information page in a WebView, the
 * Installments and History tabs behind it, online payment through FeesConfirmationActivity and
 * PaymentWithWebviewActivity, receipts and an expired session. Helpers find views by exact visible
 * text (find), climb to a clickable ancestor (tap), reach a fee row's checkbox or amount editor,
 * and pick a tab fragment among the fees page's child fragments. Started activities are only
 * recorded, so each next screen is launched from its recorded intent and results are handed back
 * with receiveResult, in the order a device would deliver them.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaradex.parent.fees.ui.FeeInstallmentFragment;
import com.quaradex.parent.fees.ui.FeesHistoryFragment;
import com.quaradex.parent.fees_module.activity.FeesConfirmationActivity;
import com.quaradex.parent.fees_module.activity.PaymentWithWebviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.FeesRoutes;

/**
 * Fees: the fee information, paying installments online through the gateway, the payment history
 * and the receipts, from the drawer's "Fees" item. Only Yusuf's fees are paid here; Sara's stay as seeded.
 */
public class FeesTest extends AppTest {

    @Test
    public void feeInformationThenTabs() {
        MainActivity main = login();
        openMenu(main, "Fees");
        WebView info = main.findViewById(R.id.webViewPayment);
        // The information arrives as HTML through loadDataWithBaseURL; the recorded data turns
        // non-null once the request completes.
        waitUntil("the fee information", () -> shadowOf(info).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(info).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Grade 5 fees 2026-2027") && html.contains("KD 1285.000"));
        // The fee tabs stay hidden until the parent proceeds past the information page.
        assertEquals(View.GONE, main.findViewById(R.id.layout_fees).getVisibility());

        main.findViewById(R.id.btnProceedToPay).performClick();
        idle();
        // Proceeding swaps the two: the information layout hides and the tabs show.
        assertEquals(View.GONE, main.findViewById(R.id.layout_webview).getVisibility());
        String tabs = texts(main.findViewById(R.id.tabs));
        assertTrue(tabs, tabs.contains("Installments") && tabs.contains("History"));
    }

    @Test
    public void payInstallmentOnline() throws Exception {
        MainActivity main = login();
        View installments = openTabs(main, FeeInstallmentFragment.class);
        waitForText(installments, "KD 555.000");
        // Tapping the student row expands that child's installments, which load before they can be
        // ticked.
        tap(installments, "Yusuf Khan");
        waitForText(installments, "Tuition Term 2");
        tapCheck(installments, "Tuition Term 2");
        // A term's tuition takes the "other" fees (books) with it.
        assertEquals("315.000", total(installments));

        main.findViewById(R.id.payNowBtn).performClick();
        // nextStarted only reports the intent; launch builds the confirmation screen from it, and
        // the intent is kept to return the result later.
        Intent toConfirm = nextStarted(main);
        FeesConfirmationActivity confirm = launch(FeesConfirmationActivity.class, toConfirm);
        waitForText(confirm.findViewById(R.id.recyclerFees), "KD 35.000");
        // The summary shows the student, the combined total and the fee titles joined with a plus.
        assertTrue(screen(confirm).contains("Yusuf Khan\nKD 315.000\nTuition Term 2 + Books and Stationery"));

        confirm.findViewById(R.id.payNowBtn).performClick();
        Intent toPayment = nextStarted(confirm);
        PaymentWithWebviewActivity payment = launch(PaymentWithWebviewActivity.class, toPayment);
        WebView web = payment.findViewById(R.id.mWebView);
        // The WebView does not fetch the gateway link here, so get plays the browser.
        String link = shadowOf(web).getLastLoadedUrl();
        // As a browser: the gateway's page, then back to the school's order-status page.
        String gateway = get(link);
        assertTrue(gateway, gateway.contains("KD 315.000"));
        // The return link to the school's order-status page is taken from the gateway page's HTML.
        Matcher back = Pattern.compile("href=\"([^\"]*/payment/order-status/[^\"]+)\"").matcher(gateway);
        assertTrue(gateway, back.find());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client callbacks are invoked by hand, first for the gateway page, as a loading
        // WebView would.
        client.onPageStarted(web, link, null);
        client.onPageFinished(web, link);
        assertTrue(get(back.group(1)).contains("Status: UNPAID"));
        // markPaid takes the gateway link's last path segment; the same order-status page then
        // reports paid instead of unpaid.
        FeesRoutes.markPaid(link.substring(link.lastIndexOf('/') + 1));
        assertTrue(get(back.group(1)).contains("Status: PAID"));
        // Logins are counted before the return URL starts, so the check below proves exactly one
        // new login.
        long logins = server().calls().stream().filter(c -> c.endsWith("student-login/login")).count();
        // Starting the order-status URL is what makes the screen log in again and finish with
        // RESULT_OK.
        client.onPageStarted(web, back.group(1), null);
        waitUntil("the re-login", payment::isFinishing);
        assertEquals(logins + 1, server().calls().stream().filter(c -> c.endsWith("student-login/login")).count());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());

        // Passing RESULT_OK back finishes the confirmation screen, whose own result is then passed
        // on to MainActivity.
        shadowOf(confirm).receiveResult(toPayment, Activity.RESULT_OK, null);
        assertTrue(confirm.isFinishing());
        shadowOf(main).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), null);
        // After paying, the page shows the History tab (pager item 1) with a refreshed total, and
        // the installments list moves on to the next term.
        View history = tab(main, FeesHistoryFragment.class);
        waitForText(history, "Yusuf Khan\nKD 595.000");
        assertEquals(1, ((ViewPager) main.findViewById(R.id.itemViewPager)).getCurrentItem());
        waitForText(installments, "Yusuf Khan\nKD 240.000\nTuition Term 3\n");
    }

    @Test
    public void paymentAmountsAreChecked() {
        MainActivity main = login();
        View installments = openTabs(main, FeeInstallmentFragment.class);
        waitForText(installments, "Sara Khan");
        main.findViewById(R.id.payNowBtn).performClick();
        // Paying with nothing ticked is refused before any screen starts.
        waitForDialog("Please select at least one fee");
        ShadowDialog.getLatestDialog().dismiss();

        tap(installments, "Sara Khan");
        waitForText(installments, "Bus Term 2");
        tapCheck(installments, "Bus Term 2");
        // The earlier bus term comes along, both at their full dues.
        assertEquals("240.000", total(installments));
        // Worked numbers: both terms at full dues make 240.000; lowering Bus Term 2 to 100 gives
        // 220.000, so its due was 120.000 and the earlier term's 120.000 too.
        editAmount(installments, "Bus Term 2", "100");
        assertEquals("220.000", total(installments));
        // A zero amount is accepted in the dialog but refused at pay time, and no confirmation
        // screen is started.
        editAmount(installments, "Bus Term 2", "0");
        main.findViewById(R.id.payNowBtn).performClick();
        waitForDialog("The amount must not be zero");
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void historyOfTheYear() {
        MainActivity main = login();
        View history = openTabs(main, FeesHistoryFragment.class);
        waitForText(history, "Yusuf Khan");
        // Only captured payments count; the 2025-2026 payment stays out.
        assertTrue(texts(history).contains("Sara Khan\nKD 350.000\n"));
        tap(history, "Sara Khan");
        // Expanding the child lists each attempt with method, status, amount and time.
        waitForText(history, "Online : FAILED\nKD 120.000\n03-Sep-2026 10:05:02 AM");
        assertTrue(texts(history).contains("Online : SUCCESS\nKD 350.000\n03-Sep-2026 10:15:20 AM"));
        // The older year's payment amount never appears.
        assertFalse(texts(history).contains("KD 320.000"));
    }

    @Test
    public void receiptDetailAndDownload() throws Exception {
        MainActivity main = login();
        View history = openTabs(main, FeesHistoryFragment.class);
        waitForText(history, "Sara Khan");
        tap(history, "Sara Khan");
        waitForText(history, "Online : SUCCESS");
        tap(history, "Online : SUCCESS");
        // The receipt detail replaces the tabs inside container_body.
        View detail = main.findViewById(R.id.container_body);
        waitForText(detail, "Tuition Term 1\nKD 350.000\nDownload Receipt");
        assertTrue(texts(detail).contains("KD 350.000\nStatus\nSUCCESS\nPaid on\n03-Sep-2026 10:15:20 AM\n"
                + "Receipt No.\nR-26-0107\nTransaction ID\nTX26090107"));

        // Downloading opens WebviewActivity with the receipt's file name and its URL instead of
        // saving the file here.
        main.findViewById(R.id.btnDownload).performClick();
        Intent open = nextStarted(main);
        assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("receipt_R-26-0107.pdf", open.getStringExtra("file_name"));
        String pdf = get(open.getStringExtra("URL"));
        // "%PDF" is the header every PDF starts with; the receipt carries its number and the paid
        // line.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("R-26-0107") && pdf.contains("Tuition Term 1: KD 350.000"));

        // A failed payment has its detail but no receipt to download.
        main.onBackPressed();
        // Back returns to the history list with the child still expanded, so the failed row can be
        // tapped directly.
        idle();
        tap(history, "Online : FAILED");
        waitForText(detail, "Bus Term 1\nKD 120.000");
        assertTrue(texts(detail).contains("Status\nFAILED"));
        // The button is looked up in the current page's view, the failed payment's detail.
        assertEquals(View.GONE, page(main).getView().findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void staleSessionOnHistoryLogsOut() {
        MainActivity main = login();
        waitForText(main.getWindow().getDecorView(), "Sara Khan");
        // The session is closed only after the home screen has shown the students, so the fees
        // requests are the ones that meet it expired.
        server().closeSession("501");
        openMenu(main, "Fees");
        waitForDialog("Your session has expired");
        // The tabs are opened while the first dialog is up, so their requests fail too.
        main.findViewById(R.id.btnProceedToPay).performClick();
        idle();
        // The page, the installments and the history each say so; only the history treats 102 as a logout.
        waitUntil("three dialogs", () -> expiredDialogs().size() == 3);
        // Each dialog is confirmed in turn; the login screen and the finishing MainActivity are
        // checked only after all three.
        for (Dialog dialog : expiredDialogs()) {
            dialog.findViewById(R.id.confirm_button).performClick();
            idle();
        }
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * Counts only dialogs still showing, so confirmed ones drop out and the wait sees the three
     * open at once.
     */
    private static List<Dialog> expiredDialogs() {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("Your session has expired")) {
                found.add(dialog);
            }
        }
        return found;
    }

    /** Opens the fees page from the drawer, waits for the fee information and proceeds to the tabs. */
    private static View openTabs(MainActivity main, Class<? extends Fragment> tab) {
        // The tabs exist only after proceeding past the loaded information, as in
        // feeInformationThenTabs.
        openMenu(main, "Fees");
        WebView info = main.findViewById(R.id.webViewPayment);
        waitUntil("the fee information", () -> shadowOf(info).getLastLoadDataWithBaseURL() != null);
        main.findViewById(R.id.btnProceedToPay).performClick();
        idle();
        return tab(main, tab);
    }

    private static View tab(MainActivity main, Class<? extends Fragment> type) {
        // The tabs are child fragments of the fees page, so they are searched in its child
        // manager; the first of the type wins.
        for (Fragment child : page(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return child.getView();
            }
        }
        // fail throws, so the null return only satisfies the compiler.
        fail("no tab " + type.getSimpleName());
        return null;
    }

    /** The installments tab's total to pay. */
    private static String total(View installments) {
        return ((TextView) installments.findViewById(R.id.amountFees)).getText().toString();
    }

    /** The visible text view with exactly this text. */
    private static TextView find(View view, String text) {
        // An invisible or gone view hides its whole subtree, so nothing under it can match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must be equal; a longer text that contains it does not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth first, in child order; the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row that shows the text (the nearest ancestor that listens for taps). */
    private static void tap(View root, String text) {
        View row = find(root, text);
        assertNotNull(text, row);
        // Labels usually have no listener, so the walk climbs to the first ancestor that has one,
        // the row a user would tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // idle lets the expansion or navigation started by the tap settle before the caller looks
        // again.
        idle();
    }

    /** The fee row (row_fees_term_item) with this title. */
    private static View feeRow(View root, String title) {
        TextView label = find(root, title);
        assertNotNull(title, label);
        // The fee row sits two levels above its title label; a change in the row layout's nesting
        // breaks this.
        return (View) label.getParent().getParent();
    }

    private static void tapCheck(View root, String title) {
        feeRow(root, title).findViewById(R.id.checkbox).performClick();
        idle();
    }

    /** Taps the amount of a ticked fee and saves another amount in its dialog. */
    private static void editAmount(View root, String title, String amount) {
        feeRow(root, title).findViewById(R.id.editFees).performClick();
        idle();
        // The amount editor is the latest dialog, an AlertDialog whose own editFees field takes
        // the new amount; its positive button saves it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editFees)).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // ISO-8859-1 maps every byte to one char, so binary bodies such as the PDF come back
            // without decoding errors and keep their leading bytes.
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
