/*
 * Shows a server page in the editor view's web view and keeps the views around it in step with
 * that page. prepare must run first. It enables JavaScript and installs the chrome client, the
 * page client and the reload button's listener; without them, loadPage and refresh leave the
 * progress bar, the error layout and the swipe layout untouched. The page client and its finish
 * callback share the loadFailed flag: a page start clears it, an error sets it and shows the error
 * layout, and a finish hides that layout only when no error came in.
 */
package com.veltetix.shoppingguide.page.index.editor.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.page.index.editor.IndexEditorView;
import com.veltetix.shoppingguide.util.log.LogUtil;

/**
 * Loads the server's editor-say page into the page's web view: the progress bar follows the load,
 * a failed load shows the error layout (its reload button loads again), and a pull-to-refresh
 * reloads the page and ends when it has finished.
 */
public class EditorPresenterImpl implements EditorPresenter {

    private final IndexEditorView editorView;
    /** Set when the current load failed, so its finish keeps the error layout shown. */
    private boolean loadFailed;

    public EditorPresenterImpl(IndexEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void prepare() {
        final ProgressBar progressBar = editorView.getProgressBar();
        final LinearLayout linearErrorReload = editorView.getLinearErrorReload();
        final SwipeToLoadLayout swipeToLoadLayout = editorView.getSwipeToLoadLayout();
        WebView webView = editorView.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays shown below 100 and hides at 100, so a finished load leaves no bar
                // on screen.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared at each start so that an error from an earlier load does not keep the
                // error layout up after a good reload.
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.error("EditorPresenterImpl_onReceivedError-->" + errorCode + " " + description + " " + failingUrl);
                loadFailed = true;
                linearErrorReload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loadFailed) {
                    linearErrorReload.setVisibility(View.GONE);
                }
                // Runs on every finish, failed or not, so a pull-to-refresh started through
                // refresh always ends.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        editorView.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        // The full address is the base URL plus the editor-say route. The reload button calls this
        // method too, so a retry loads that same address.
        editorView.getWebView().loadUrl(ApiClient.baseUrl(ApiClient.BASE_URL) + "editor-say");
    }

    @Override
    public void refresh() {
        // Reloads whatever the web view holds now, so loadPage must have run once before this
        // fetches the editor page.
        editorView.getWebView().reload();
    }
}
