/*
 * Drives the index activity's fifth tab, a pull-to-refresh layout around a WebView, against the
 * test server, and reads the shadow WebView's record of loads, reloads and destruction. Each test
 * calls openTab first, because it fills the shared fields controller, page, webView and shadow
 * that the test then uses. Page callbacks are called by hand on the WebView's client, so each test
 * decides itself whether a load succeeds, fails or finishes.
 */
package com.veltetix.shoppingguide.page.index.editor;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app908444.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veltetix.shoppingguide.ShopTestCase;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor tab: it loads the stand-in's editor-say page, pull-to-refresh reloads it, and a failed
 * load shows the error layout whose reload button loads the page again.
 */
public class EditorSayTest extends ShopTestCase {

    /**
     * Kept so that a test can take the activity through its lifecycle with leave.
     */
    private ActivityController<IndexActivity> controller;
    private View page;
    private WebView webView;
    /**
     * The WebView's shadow, which records loaded URLs, reload calls and destroy calls instead of
     * rendering anything.
     */
    private ShadowWebView shadow;

    private void openTab() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        bottomLabel(root, 4).performClick();
        final TextView title = (TextView) root.findViewById(R.id.index_editor_tv_title);
        // The tab is ready only when its title is shown and reads 小编说.
        waitUntil(() -> title.isShown() && title.getText().toString().equals("小编说"));
        // The title's parent is taken as the tab's page, so later lookups stay inside this tab and
        // never reach views of the other tabs.
        page = (View) title.getParent();
        webView = (WebView) page.findViewById(R.id.swipe_target);
        shadow = shadowOf(webView);
    }

    @Test
    public void showsEditorPageAndPullReloadsIt() throws Exception {
        openTab();
        String url = server.baseUrl() + "editor-say";
        assertEquals(url, shadow.getLastLoadedUrl());
        // Fetches the same page straight from the server, so its HTML can be checked against the
        // data file.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        int says = 0;
        // Every goods entry with a non-empty editor_say must have that text in the page.
        for (JsonElement goods : new JsonParser().parse(new String(Files.readAllBytes(
                Paths.get("stubs/data/shop.json")), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("goods")) {
            JsonElement say = goods.getAsJsonObject().get("editor_say");
            if (say != null && !say.getAsString().isEmpty()) {
                assertTrue(html.contains(say.getAsString()));
                says++;
            }
        }
        // Guards against a data file without any editor_say text, where the loop would pass while
        // checking nothing.
        assertTrue(says > 0);

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // Starting the refresh must call the WebView's reload exactly once.
        swipe.setRefreshing(true);
        assertEquals(1, shadow.getReloadInvocations());
        // Reporting the page as finished must end the refresh.
        shadow.getWebViewClient().onPageFinished(webView, url);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void leavingDestroysTheWebView() throws Exception {
        openTab();
        leave(controller);
        assertTrue(shadow.wasDestroyCalled());
        // After leaving, the fragment class must keep nothing in its static fields.
        assertEquals(Collections.emptyList(), heldStatics(IndexEditorSayFragment.class));
    }

    @Test
    public void failedLoadShowsErrorAndReloadLoadsAgain() throws Exception {
        openTab();
        String url = shadow.getLastLoadedUrl();
        // Replays a failed load in order: started, a refused connection, then finished.
        shadow.getWebViewClient().onPageStarted(webView, url, null);
        shadow.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_CONNECT, "refused", url);
        shadow.getWebViewClient().onPageFinished(webView, url);
        waitUntil(() -> anyShown(page, R.id.linear_error_reload));

        // Lets the next load report success through the client, so the reload below can clear the
        // error layout.
        shadow.performSuccessfulPageLoadClientCallbacks();
        page.findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> !anyShown(page, R.id.linear_error_reload));
        // The reload loads the same URL that failed.
        assertEquals(url, shadow.getLastLoadedUrl());
        assertFalse(anyShown(page, R.id.progress_webview_editor_say));
    }
}
