/*
 * Drives the home tab: a tab strip over a view pager, a pop-up grid for picking a page, a search
 * entry, a button that opens BrowseGoodsActivity, a draggable floating image and an error-reload
 * view. Loading is delegated to the static HomePresenter built in initPresenter. initView asks the
 * presenter for the search keyword, today's data, the floating content and the error-reload
 * wiring, then attaches the click and page listeners. The pop's visibility is changed only inside
 * toggleTodayPop, which keeps popState, the arrow rotation and the floating button in step.
 * onDestroyView releases the bound and static views, and onDestroy releases the presenter.
 */
package com.veltetix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.db.Today_Classify;
import com.veltetix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;
import com.veltetix.shoppingguide.page.index.home.presenter.HomePresenter;
import com.veltetix.shoppingguide.data.cache.CategoryIdStore;
import com.veltetix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veltetix.shoppingguide.ui.widget.DragFloatView;
import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.ui.widget.MyGridView;
import com.veltetix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.veltetix.shoppingguide.util.EventTracker;
import com.veltetix.shoppingguide.util.log.DimensionUtil;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.List;

/**
 * Home tab fragment. Most of its views, the presenter and the animations are static, so they
 * belong to the most recently created instance; the static helpers act on that instance's views
 * and need initRootView and initPresenter to have run first.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener,HomeFragmentViews {

    /**
     * The custom tab strip that initView finds inside tab; it is null before initView runs.
     */
    private CustomTabLayout tabLayout;
    /**
     * Public and static, so it points at the pager of the latest instance's view tree;
     * onDestroyView sets it to null.
     */
    public static HackyViewPager viewPager;


    /**
     * Optional listener told of visibility changes; both callers check it for null first.
     */
    private IndexHomeFragment.VisibilityListener visibilityListener;
    /**
     * Becomes true only when selectCurrentTodayPage finds the pop layout set and
     * IndexActivity.fromPush set. It stays true until the next such call or onDestroyView.
     */
    public static boolean todayPopShown = false;

    /**
     * Shared by the static helpers. It is replaced in initPresenter and set to null in onDestroy.
     */
    private static HomePresenter presenter;
    /**
     * Each toggle loads a fresh animation; these fields keep only the most recent one.
     */
    private static Animation popAnim;
    private static Animation rotateAnim;
    private static Animation popDismissAnim;
    private static MyGridView gridTodayDeploy;
    private static TextView tvTodayChoseType;
    private static View viewCutLine;
    private static View viewPopClose;
    /**
     * Becomes 1 when the pop opens. It drops back to 0 as soon as closing starts, while the layout
     * stays visible until the close animation ends.
     */
    private static int popState;/*0 =收缩  1=展开*/
    private static LinearLayout layoutTodayPop;
    private static LinearLayout linearTitleTodayNew;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static ImageView imgTodayDeploy;
    private static RelativeLayout relativeFloatBtn;


    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;//Indicator 下边的分割线


    /**
     * These static getters hand out views found by the latest initRootView; each returns null
     * before that and after onDestroyView.
     */
    public static View getCutLineView() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }


    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatToTop;
    }


    /**
     * Goes through the static presenter, so initPresenter must have run and onDestroy must not yet
     * have cleared it.
     */
    public static void reloadTodayData() {
        presenter.loadTodayData();

    }

    /**
     * Handles a launch from a push. It acts only when the pop layout exists and
     * IndexActivity.fromPush is set; it then closes the pop, finds the page for the stored today
     * category id and moves the pager there.
     */
    public static void selectCurrentTodayPage() {
        if (layoutTodayPop != null && IndexActivity.fromPush) {
            todayPopShown = true;
        } else {
            todayPopShown = false;
        }
        if (todayPopShown) {
            toggleTodayPop(false);
            // Stays 0 when the list is null or empty, or when no entry matches.
            int currentPage = 0;
            List<Today_Classify> todayClassifyList = HomePresenter.todayClassifyList;
            if (todayClassifyList != null) {
                LogUtil.log("push-todayClassifyList-->" + todayClassifyList.size());
                if (todayClassifyList.size() > 0) {
                    String currentCid = CategoryIdStore.getTodayCid();
                    for (int i = 0; i < todayClassifyList.size(); i++) {
                        // The cid is turned into a string to compare with the stored id. The loop
                        // does not break, so with duplicate cids the last match wins. Example:
                        // cids 5, 12, 7 with stored "12" give page 1.
                        if (("" + todayClassifyList.get(i).getCid()).equals(currentCid)) {
                            currentPage = i;
                        }
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Cleared before the pager moves, so a later call without a new push does nothing.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }

    }

    /**
     * Closes the pop before moving, so picking a page also dismisses it.
     */
    private void selectPage(int position) {
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // 非返回键一律视为已处理
        boolean isHandled = true;
        // The back key is consumed only when it closes a visible pop; with the pop hidden, false
        // is returned so the caller can handle the back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
                isHandled = true;
            } else {
                isHandled = false;
            }
        }

        return isHandled;
    }

    //初始化分类展开网格
    private void initTodayDeployGrid() {
        // The presenter's grid setup runs on every open. The clicked grid position is used
        // directly as the pager page index, so the grid order must match the page order.
        presenter.initDeployGrid();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Replaces the static presenter, so the most recently initialised instance owns it.
        presenter = new HomePresenter(this);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Stores the tag under "tag" in the arguments, which Android keeps across fragment recreation.
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Opening always plays the 0-to-180 arrow rotation and the grid's show animation. Closing does
     * something only while the pop is on screen, so a close call on a hidden pop does nothing.
     */
    private static void toggleTodayPop(boolean showTodayPop) {
        if (showTodayPop) {
            // rotateAnim must be non-null here; the deploy click listener assigns it before
            // calling this with true.
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);

            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            // The floating button block stays hidden while the pop is open.
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);

                // The layout stays visible while the grid animates out; only the end callback
                // hides it.
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Set at once, before the close animation ends. isShown stays true until then, so
                // a back key in that window starts another close.
                popState = 0;

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }


    /***
     * ========================================Fragment懒加载  START===============================================================================================
     ***/

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts a stats page session under the class's simple name plus a fixed suffix, tracks
        // the page view, then reports visibility true.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_首页");
        EventTracker.trackPage(this.getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // Page end is reported only once the base class's isPrepared flag is set, so an invisible
        // call before preparation sends no end.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGridTodayDeploy() {
        return gridTodayDeploy;
    }

    @Override
    public TextView getSearchKeywordView() {
        return tvTitleSearchDesc;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /***
     * ========================================Fragment懒加载  END================================================================================================
     ***/


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; binding right after fills the @Bind fields from it
        // through the generated ViewBinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView() {
        // Inflating with tab as parent but attachToRoot false gives the strip layout params from
        // tab; addView then makes it tab's child.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSizes(14f, 14f);
        int scrollOffset = -DimensionUtil.dp2px(28.0);
        tabLayout.setScrollOffset(scrollOffset);

        // All four calls go through the static presenter, so initPresenter must have run first.
        // Loading starts before any of the listeners below are attached.
        presenter.loadSearchKeyword();
        presenter.loadTodayData();
        presenter.loadFloatAd();
        presenter.initErrorReload();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        //展开Pop
        popState = 0;
        // The close view and the pop background both close the pop on tap.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexHomeFragment.toggleTodayPop(false);
            }
        });
        layoutTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexHomeFragment.toggleTodayPop(false);

            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigning rotateAnim here guarantees it is non-null before toggleTodayPop resets
                // it. setAnimation only attaches this one; the toggle starts its own.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                // Only the two values 0 and 1 are ever stored in popState: its default, initView
                // and toggleTodayPop each set one of them.
                if (popState == 0) {
                    initTodayDeployGrid();
                    IndexHomeFragment.toggleTodayPop(true);

                } else if (popState == 1) {
                    IndexHomeFragment.toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Only page selection matters here; it recolours the pick label, and the scroll callbacks
        // are left empty.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }


            @Override
            public void onPageSelected(int position) {
                // Page 0 is the page the pick tab opens, so the pick label takes one colour there
                // and the other colour on every other page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start, then goes to page 0, which also closes
                // the pop.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);

        // These views are looked up by hand into static fields rather than bound by ButterKnife,
        // so the static helpers can reach them. onDestroyView clears them.
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Resets the stored today category id to "-1" and clears the push flag, so the old
        // selection is not carried into a new view tree.
        CategoryIdStore.setTodayCid("-1");
        todayPopShown = false;
        // The static views and animations go with the view tree they belong to.
        viewPager = null;
        popAnim = null;
        rotateAnim = null;
        popDismissAnim = null;
        gridTodayDeploy = null;
        tvTodayChoseType = null;
        viewCutLine = null;
        viewPopClose = null;
        layoutTodayPop = null;
        linearTitleTodayNew = null;
        linearFloatBtnNum = null;
        linearFloatToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
        imgTodayDeploy = null;
        relativeFloatBtn = null;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static presenter holds this fragment; it goes with it.
        presenter = null;
    }


    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }


    @Override
    public void onClick(View v) {
        // Both ids are registered in initView; any other id is ignored.
        switch (v.getId()) {
            case R.id.linear_title_search_bac:
                onSearchClicked();
                break;
            case R.id.linear_title_foot:
                onFootClicked();
                break;
            default:
                break;
        }
    }

    private void onSearchClicked() {
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        // Both entry points close the pop first and only then leave for the next screen.
        toggleTodayPop(false);
        presenter.toSearch();
    }

    private void onFootClicked() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Receives true from onVisible and false from onInvisible.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
