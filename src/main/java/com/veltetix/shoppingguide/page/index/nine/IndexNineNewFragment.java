/*
 * Shows a tabbed page: a top navigation list, a tab strip added into indicatorBase, a view pager,
 * and loading and error panels. NineNewPresenterImpl drives it through the NineNewView getters,
 * which hand out these views. initRootView inflates the layout and stores the refresh layout and
 * the static coordinator and app bar, so it must run before initView, which reads them. initView
 * wires the tabs, the float buttons and app bar tracking, then marks the view prepared and calls
 * lazyLoad, which requests data only while visible and while the pager has no adapter.
 * onDestroyView cancels the presenter and releases bound and static views.
 */
package com.veltetix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.veltetix.shoppingguide.page.index.nine.presenter.NineNewPresenterImpl;
import com.veltetix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veltetix.shoppingguide.util.EventTracker;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页：9块9
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, NineNewView {
    /**
     * The refresh layout of this instance's view; each initRootView sets it to the newest view.
     */
    public SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation; // 上排横着的分类导航
    NineNewPresenter presenter;
    @Bind(R.id.tab)
    FrameLayout indicatorBase; // 下层的TabLayout Base
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Static: the last created view wins until onDestroyView clears it, and initView registers
     * its offset listener on whichever AppBarLayout was stored last.
     */
    public static CoordinatorLayout coordinatorLayout;
    /**
     * Read by initView to register the offset listener; it is null before initRootView and after
     * onDestroyView.
     */
    public static AppBarLayout appBarLayout;

    /*AppBarLayout第一个子View的移动情况，上下滑动会变化*/
    public static int verticalOffset = 0;

    /**
     * Kept static so the static getters below can hand these views out without a fragment
     * reference; they hold the views of the last initView call.
     */
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static TextView floatBtnCurrentText;
    private static TextView floatBtnTotalText;

    private CustomTabLayout tabLayout;

    /**
     * Returns null before initView has run and after onDestroyView, so callers must check.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * 按键判断：非返回键时返回true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code decides; for example KEYCODE_MENU gives true and KEYCODE_BACK gives
        // false.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * 构造方法传递
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        // The tag is stored in the arguments under the key "tag", so it is kept with the
        // fragment's arguments.
        bundle.putString("tag", tag);
        IndexNineNewFragment indexNineNewFragment = new IndexNineNewFragment();
        indexNineNewFragment.setArguments(bundle);
        return indexNineNewFragment;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter reaches the UI only through the
        // NineNewView getters.
        presenter = new NineNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) { // fragment可见且视图已初始化时才请求
            try {
                // An adapter already on the pager stops a second request, so later visibility
                // changes do not reload the page.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class simple name joined to a fixed label with "_".
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "九块九");
        EventTracker.trackPage(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the page only if the base class reports it started, so onPageEnd is not called
        // without a matching start.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RecyclerView getTopNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initView() {
        // The tab layout is inflated with attachToRoot false and then added explicitly, so it
        // becomes a child of indicatorBase exactly once.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new,
                indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSizes(14f, 14f);
        tabLayout.setScrollOffset(5);
        /*刷新监听*/
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is only switched on by the offset listener below.
        swipeToLoadLayout.setRefreshEnabled(false);

        // These lookups use rootView, so initRootView must already have run.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnCurrentText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnTotalText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // Registers on each initView call without removing an earlier listener.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The listener's parameter shadows the static field, so the class name is needed
                // to write the field.
                IndexNineNewFragment.verticalOffset = verticalOffset;

                // AppBarLayout reports 0 when fully expanded and a negative offset while
                // collapsing, so pull-to-refresh is allowed only at the top: an offset of -120
                // disables it, 0 enables it.
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // isPrepared must be set before lazyLoad, or the visibility check would skip the
        // first load.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The refresh, coordinator and app bar views are looked up by hand here, not through the
        // bind annotations, so the view binder does not clear them.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Uses the child manager, so fragments the presenter adds through it follow this
        // fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the running load, clears the bound views after the parent teardown so the
        // fragment stops holding them, and the static views, so they do not keep this view tree
        // and its activity.
        presenter.cancel();
        ButterKnife.unbind(this);
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnNumLayout = null;
        floatBtnToTopLayout = null;
        floatBtnLayout = null;
        floatBtnCurrentText = null;
        floatBtnTotalText = null;
    }

    @Override
    public void onRefresh() {
        // Reachable only while refresh is enabled, which the offset listener allows only when the
        // app bar is fully expanded.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
