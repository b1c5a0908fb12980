/*
 * Shows the home page's main goods list in a two-column pull-to-refresh grid and serves as the
 * view for HomePickPresenter. initView builds the grid and calls onVisible, which loads data while
 * the list has no adapter and otherwise records the scroll position for the presenter. A pull to
 * refresh reloads this list and also asks the static IndexHomeFragment and the hosting
 * IndexActivity to refresh. Page-view statistics start in onVisibleLoad and end in onInvisible
 * under fixed labels.
 */
package com.veltetix.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;
import com.veltetix.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.veltetix.shoppingguide.page.index.home.presenter.IHomePickPresenter;
import com.veltetix.shoppingguide.ui.fragment.base.BaseFragment;
import com.veltetix.shoppingguide.util.EventTracker;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页精选视图
 */

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, AdapterView.OnItemClickListener, RecyclerPageViews {


    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private IHomePickPresenter presenter;
    private GridLayoutManager layoutManager;
    private String pageName;

    /**
     * isBuyTimerStarted and isShowTop are read only by the log lines in this class. isShowTop
     * turns true on each visible showing and false in onInvisible.
     */
    private boolean isBuyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isLoadStarted = false;

    /**
     * The name is stored under page_name. initView reads it back into pageName, which
     * onVisibleLoad sends to the event tracker.
     */
    public static HomePickFragment newInstance(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", name);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onResume() {
        super.onResume();

        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Ends the statistics sessions under the same fixed label that onVisibleLoad used to start
        // them, and skips this while there is no activity.
        if (isPageStarted) {
            if (mActivity != null) {
                StatAgent.onPageEnd();
                StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
            }
        }
    }

    @Override
    protected void onVisible() {
        // initView sets isPrepared and then calls this method, so the first load can start during
        // setup rather than only on a later change in visibility.
        if (isVisibleToUser && isPrepared) {
            // The position starts at 1. With an existing adapter it becomes the grid's first
            // visible item, for example 4, or -1 when nothing is laid out.
            presenter.setPosition(1);
            isBuyTimerStarted = true;
            isLoadStarted = true;
            isShowTop = true;
            // A list with no adapter has not been loaded yet, so loadData runs. onRefresh calls
            // the same method.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }


    @Override
    protected void initView() {
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));
        // isPrepared must be set before onVisible, or the first load is skipped. The refresh
        // listener is attached only after that call, so pulls reach onRefresh only from this point
        // on.
        isPrepared = true;
        onVisible();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumView() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumView() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @Bind fields from the view the base class returns, so the getters
        // return live views until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return this.layoutManager;
    }


    @Override
    protected void onVisibleLoad() {
        super.onVisibleLoad();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isBuyTimerStarted);

        // The activity check guards the two statistics calls that read mActivity, and isShowTop is
        // raised again only when an activity is present.
        if (mActivity != null) {
            isShowTop = true;
            StatAgent.onPageStart("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            EventTracker.trackPage(getContext(), pageName);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and unlike the category
        // fragment no arguments are read here.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival,
                container, false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, getRecyclerView and getSwipeLayout return null until the view is bound
        // again.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // Besides reloading this list, a refresh asks IndexHomeFragment and the hosting activity
        // to reload their data and views. The host must be an IndexActivity for the cast below to
        // succeed.
        IndexHomeFragment.reloadTodayData();
        presenter.loadData();
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshIndexData();
        activity.refreshIndexViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->"
                + isShowTop + "_" + isBuyTimerStarted);
    }


}
