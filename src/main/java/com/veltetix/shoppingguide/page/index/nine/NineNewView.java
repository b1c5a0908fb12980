package com.veltetix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veltetix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the nine presenter needs from the nine tab: the top navigation row, the tab layout and pager
 * of the category pages, the refresh, loading and error views, and the manager of the pages.
 */
public interface NineNewView {
    RecyclerView getTopNavigation();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    /**
     * The pager's category pages are created in this fragment manager.
     */
    FragmentManager getPageFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    /**
     * Its click runs loadData(70002), set when the pages are first built.
     */
    Button getErrorReloadButton();
}
