/*
 * Hosts a page whose views a presenter drives. The fragment inflates its layout, creates an
 * IndexDdqPresenterImpl with itself as host, and exposes the pager, tab indicator, loading and
 * error-reload views through IndexDdqHostView getters. Data loads lazily: only once the view is
 * prepared and the page is visible, and only while the pager has no adapter. Some views are also
 * kept in static fields for static getters, and onDestroyView releases them along with the bound
 * fields.
 */
package com.veltetix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.veltetix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.veltetix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.veltetix.shoppingguide.util.EventTracker;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 咚咚抢页面Fragment
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHostView {


    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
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

    private IndexDdqPresenter presenter;

    /**
     * Static fields are shared by every instance: each initRootView overwrites them and any
     * instance's onDestroyView nulls them, so the static getters return null while no view exists.
     */
    private static TextView currentNumText;  // 商品列表当前数量
    private static TextView totalNumText;    // 商品列表总数量
    private static LinearLayout floatBtnNumLayout;       // 悬浮按钮商品列表数量布局

    private static LinearLayout toTopLayout;    // 悬浮按钮回到顶部布局

    private static RelativeLayout floatBtnLayout;    // 商品列表浮动按钮布局
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Holds the latest vertical offset reported by appBarLayout, written only by the listener
     * added in initView.
     */
    public static int scrollOffset=0;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    /**
     * True for any key except back; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Factory that puts tag into the arguments Bundle under the key "tag" before returning the
     * fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        // Must run before lazyLoad or onDestroyView, since both call presenter without a null
        // check.
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true. isPrepared is set only at the end of initView, so a visibility
        // change before the views exist does nothing, and initView calls this again to cover a
        // page that was already visible.
        if (isVisibleToUser && isPrepared) {
            try {
                // 尚未设置Adapter时才加载数据
                if (viewpager != null && viewpager.getAdapter() == null) {
                    // Once an adapter is set on the pager, later visibility changes skip this
                    // call, so data loads once per view.
                    presenter.loadData();
                }
            } catch (Exception e) {
                // An exception from loading is only logged, so the page stays as it is rather than
                // crashing.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page name goes to three trackers; StatAgent gets it prefixed with the class
        // name, for example IndexDdqNewFragment_ followed by the name.
        StatService.onPageStart(getActivity(), "\u549a\u549a\u62a2");
        StatAgent.onPageStart(getClass().getSimpleName() + "_\u549a\u549a\u62a2");
        EventTracker.trackPage(getContext(), "\u549a\u549a\u62a2");

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page end is reported only when isPageStarted is set, so becoming invisible without a
        // matching start sends no end event.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "\u549a\u549a\u62a2");
            StatAgent.onPageEnd();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {

        // appBarLayout must already be assigned by initRootView, otherwise this call throws a
        // NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and negative values, down to minus
                // its total scroll range, as it collapses.
                scrollOffset = verticalOffset;
            }
        });

        isPrepared = true;

        //只有当视图创建完成后才去加载数据
        lazyLoad();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view comes back unattached and the fragment machinery adds
        // it to container.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // 商品列表浮动按钮布局
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);


    }

    /**
     * The running load is cancelled, and unbind clears the injected fields, which become null after
     * this; the static views set in initRootView are cleared too, so they do not keep this view
     * tree and its activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancel();
        ButterKnife.unbind(this);
        currentNumText = null;
        totalNumText = null;
        floatBtnNumLayout = null;
        toTopLayout = null;
        floatBtnLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    public RelativeLayout getTabBacLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        // Returns the child manager, so any fragments added through it are owned by this fragment
        // and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;

    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


}
