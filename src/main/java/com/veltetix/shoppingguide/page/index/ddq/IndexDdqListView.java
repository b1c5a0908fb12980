package com.veltetix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veltetix.shoppingguide.model.RushBuyRoundBean;
import com.veltetix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * What the list presenter may touch on its page. The float button, coordinator and app bar come
 * from the host fragment rather than this page's own layout.
 */
public interface IndexDdqListView {

    Activity getPageActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    /**
     * Error, loading and reload views let the presenter switch the page between its loading,
     * failure and content states.
     */
    LinearLayout   getErrorReloadLayout();
    LinearLayout   getLoadingLayout();
    Button         getErrorReloadButton();
}
