/*
 * Hosts the rank screen: a title bar with a back button, a custom tab strip and a view pager.
 * initView inflates the tab strip, sets the title from the intent and hands setup to
 * ActivityPresenterImpl, which reaches the views through the SnapUpActivityView getters. onCreate
 * stores the pager, the floating counter, the back-to-top layout and the float-button views in
 * static fields, which the list fragments read through the static getters. Each new instance
 * overwrites those fields, so every page sees the views of the most recently created activity.
 */
package com.veltetix.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.rank.presenter.ActivityPresenter;
import com.veltetix.shoppingguide.page.rank.presenter.ActivityPresenterImpl;
import com.veltetix.shoppingguide.ui.activity.base.BaseActivity;
import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veltetix.shoppingguide.util.EventTracker;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;


    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * Public and static, and assigned in onCreate; getViewPager returns null before that.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;

    private ActivityPresenter presenter;


    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnLayout;

    public static RelativeLayout getFloatBtn() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayoutView() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumText;
    }

    public static TextView getTotalNumView() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopView() {
        return floatToTopLayout;
    }

    /**
     * Stays "Title" when the intent has no intent_title extra; in that case the text view keeps
     * the layout's own text.
     */
    private String title = "Title";



    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new ActivityPresenterImpl(this);
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }


    /**
     * 初始化 view
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The tab strip is inflated with attachToRoot false and then added explicitly, so the
        // CustomTabLayout can be found inside tab on the next line.
        tab.addView(LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSizes(15, 15);
        this.title = intent.getStringExtra("intent_title");
        if (title != null) {
            tv_snap_up_new_title.setText(title);
        }

        // tabLayout and the title are set before presenter.init, so getTabLayout is non-null by
        // the time init runs.
        presenter.init();
        // The activity itself is the click listener; onClick handles only the back-button id and
        // ignores every other view.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_snap_up_back://返回
                closeActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate and need the content view to be set by then;
        // otherwise every static assigned here would be null.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);

        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks the page on each resume under the same name that SnapUpListFragment uses in
        // onVisible.
        EventTracker.trackPage(getApplicationContext(),"榜单");
    }



}
