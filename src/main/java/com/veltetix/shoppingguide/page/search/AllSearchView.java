package com.veltetix.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltetix.shoppingguide.ui.widget.CleanableEditText;

/**
 * The search results page's title bar views, as its presenter reaches them.
 */
public interface AllSearchView {

    /**
     * The activity whose views the results presenter looks up by id.
     */
    Activity getHostActivity();

    CleanableEditText getEdtSearchKeyword();

    LinearLayout getLinearSearchTvBac();

    TextView getTvSearchKeyword();

    /**
     * The search button that searches the typed word again on the results page.
     */
    LinearLayout getLinearRightIconSearchAll();
}
