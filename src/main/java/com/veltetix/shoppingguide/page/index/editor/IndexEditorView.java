/*
 * Lets the presenter reach the fragment's host activity, web view, refresh layout, progress bar
 * and error views without depending on the fragment class.
 */
package com.veltetix.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorView {
    LinearLayout getLinearErrorReload();
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();
    ProgressBar getProgressBar();
    Button getReloadButton();
}
