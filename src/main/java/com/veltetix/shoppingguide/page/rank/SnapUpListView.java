/*
 * The surface a list presenter works through: the recycler and its layout manager, the swipe
 * layout, the empty, loading and error-reload views with the reload button, the host activity, the
 * category id, and the floating counter and back-to-top controls. SnapUpListFragment implements
 * it.
 */
package com.veltetix.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veltetix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {
    LinearLayoutManager getLayoutManager();
    RelativeLayout getFloatBtnLayout();
    TextView getCurrentNumView();
    TextView getTotalNumView();
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    /**
     * Category id from the fragment arguments; -1 before initRootView reads it.
     */
    int getCid();
    SwipeToLoadLayout getSwipeToLoadLayout();
    RelativeLayout getEmptyView();
    LinearLayout getFloatNumLayout();
    LinearLayout getFloatToTopLayout();
    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    Button getReloadButton();
}
