package com.veltetix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * Views a host rush-buy page exposes to its presenter: the fragment manager and view pager for the
 * round pages, plus the loading and error/reload states.
 */
public interface IndexDdqHostView {

    RelativeLayout getTabBacLayout();

    Activity getHostActivity();

    FragmentManager getPageFragmentManager();

    LinearLayout getLoadingLayout();

    HackyViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();

    RecyclerIndicatorView getIndicatorView();
}
