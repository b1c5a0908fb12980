package com.veltetix.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltetix.shoppingguide.ui.widget.DragFloatView;
import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.ui.widget.MyGridView;
import com.veltetix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home fragment's views as seen by HomePresenter. Several getters return static or inflated
 * fields that are null before initView or initRootView has run.
 */
public interface HomeFragmentViews {


    MyGridView getGridTodayDeploy();

    TextView getSearchKeywordView();

    ImageView getFloatContentImage();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();

    Fragment getHostFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
