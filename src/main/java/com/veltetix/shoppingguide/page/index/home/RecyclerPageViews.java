/*
 * A narrower view contract than the goods list one. It covers the host activity, a plain
 * RecyclerView with its swipe layout and grid layout manager, the floating button block with its
 * number views and back-to-top layout, and the cut line. It has no category, error, loading or
 * sort views.
 */
package com.veltetix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerPageViews {
    Activity getHostActivity();

    RecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeLayout();
    RelativeLayout getFloatBtnLayout();
    LinearLayout getFloatNumLayout();
    TextView getCurrentNumView();
    TextView getTotalNumView();
    LinearLayout getFloatToTopLayout();
    View getCutLineView();
    GridLayoutManager getGridLayoutManager();
}
