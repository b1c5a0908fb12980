/*
 * Lists what a goods list page must hand to the code that drives it. That is its category id and
 * host activity, and a recycler view with its swipe layout and grid layout manager. It also covers
 * the floating button block with its current and total number views and back-to-top layout, the
 * error and loading layouts, the sort view, the reload button and the cut line.
 */
package com.veltetix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veltetix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.veltetix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListViews {
    String getCategoryId();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();


    TextView getCurrentNumView();

    TextView getTotalNumView();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button  getReloadButton();

    View getCutLineView();
}
