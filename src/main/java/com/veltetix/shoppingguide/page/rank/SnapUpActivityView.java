/*
 * Lets code that holds only this interface reach the hosting BaseActivity, its view pager and its
 * custom tab layout.
 */
package com.veltetix.shoppingguide.page.rank;

import com.veltetix.shoppingguide.ui.activity.base.BaseActivity;
import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView {

    BaseActivity getBaseActivity();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

}
