/*
 * Opens each server-defined web page through the side menu or a notice intent and checks the URL
 * the in-app WebView loads. Relative paths get the server base and a token query, while full
 * addresses are loaded unchanged with no autoLogin request.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

import com.quaradex.parent.fragment.DynamicLinkWebFragment;
import com.quaradex.parent.fragment.SurveyFragment;
import com.quaradex.parent.fragment.WebSurveyFragment;

/** Server-defined web pages opened in the in-app WebView with an auto-login token. */
public class WebPagesTest extends AppTest {

    @Test
    public void dynamicPageOpensWithAutoLoginToken() {
        MainActivity main = login();
        openMenu(main, "School Website");
        assertTrue(page(main) instanceof DynamicLinkWebFragment);
        String url = loadedUrl(page(main).getView().findViewById(R.id.web_servey));
        assertTrue(url, url.startsWith(server().baseUrl() + "pages/school-website?token="));

        // once the session has ended, the server refuses the token and the app says why
        server().closeSession("501");
        openMenu(main, "School Website");
        waitForDialog("Your session has expired");
    }

    @Test
    public void noticeLinksOpenInTheWebView() throws Exception {
        MainActivity main = login();
        // The running activity receives the notice extras as a new intent; idle lets it open the
        // page before the WebView is looked up.
        main.onNewIntent(notice("pages/school-website"));
        idle();
        WebView webView = page(main).getView().findViewById(R.id.web_servey);
        String url = loadedUrl(webView);
        assertTrue(url, url.startsWith(server().baseUrl() + "pages/school-website?token="));
        // as the page loads, the loader shows, and it goes once the page is there
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        assertTrue(dialogText().contains("Loading"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals("", dialogText());

        // a full address is loaded as it is, without asking for a token
        int calls = server().calls().size();
        main.onNewIntent(notice(server().baseUrl() + "privacy-policy.html"));
        idle();
        webView = page(main).getView().findViewById(R.id.web_servey);
        assertEquals(server().baseUrl() + "privacy-policy.html", loadedUrl(webView));
        assertFalse(server().calls().subList(calls, server().calls().size()).toString().contains("autoLogin"));
    }

    private static Intent notice(String url) {
        return new Intent().putExtra("type", "dynamic_notice").putExtra("dynamicLinkUrl", url)
                .putExtra("dynamicLinkTitle", "Notice");
    }

    @Test
    public void surveyPageOpensWithAutoLoginToken() {
        MainActivity main = login();
        openMenu(main, "Parent Survey");
        assertTrue(page(main) instanceof SurveyFragment);
        String url = loadedUrl(page(main).getView().findViewById(R.id.web_servey));
        assertTrue(url, url.startsWith(server().baseUrl() + "survey/101?token="));
    }

    @Test
    public void progressReportOpensWithAutoLoginToken() {
        MainActivity main = login();
        openMenu(main, "Progress Report");
        assertTrue(page(main) instanceof WebSurveyFragment);
        String url = loadedUrl(page(main).getView().findViewById(R.id.web_servey));
        assertTrue(url, url.startsWith(server().baseUrl() + "progress-report/101?token="));
    }

    /** The WebView's first URL, once the page has asked the server for it. */
    static String loadedUrl(WebView webView) {
        // The call waits because nothing is loaded until the page has its URL; it returns the
        // latest load, which is the first one when read straight after opening a page.
        waitUntil("a page in the WebView", () -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
