/*
 * Shows one home-page category's goods in a two-column pull-to-refresh grid, with an ordering bar
 * and loading and error panels. The fragment acts as the view for HomeCategoryPresenter: initView
 * builds the grid, and the presenter reaches the recycler, layout manager, swipe layout, panels
 * and category id through the GoodsListViews getters. The first visible showing, while the list
 * has no adapter, runs the presenter's setup and first load, and later showings only record the
 * scroll position. Page-view statistics start in onVisibleLoad and end in onInvisible, both
 * labelled with the category name.
 */
package com.veltetix.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.veltetix.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.veltetix.shoppingguide.ui.fragment.base.BaseFragment;
import com.veltetix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.veltetix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.veltetix.shoppingguide.util.EventTracker;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页列表视图
 */
public class HomeCategoryFragment extends BaseFragment
        implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListViews {


    /**
     * The companion binder fills these fields in onCreateView and nulls them in onDestroyView, and
     * swipe_target is the list held inside the swipe layout.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private IHomeCategoryPresenter presenter;
    /**
     * Both are reassigned only with non-empty values in initRootView, so getCategoryId never
     * returns null.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Created in initView before isPrepared is set, and onVisible checks that flag before it reads
     * this manager.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Builds the fragment with its arguments. The category id is stored as a string, so cid 3
     * gives id "3". A null name is stored as the text "null" because of the string
     * concatenation.
     */
    public static HomeCategoryFragment newInstance(String name, int cid) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", "" + cid);
        bundle.putString("category_name", "" + name);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends both statistics sessions under the same categoryName that onVisibleLoad used to
        // start them.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void onVisible() {
        // initView sets isPrepared and then calls this method itself, so the first load can start
        // from setup as well as from a later change in visibility.
        if (isVisibleToUser && isPrepared) {
            // The position is reset to 1 and stays there on a first load. On a return visit it is
            // replaced by the grid's first visible item, for example 6 when item 6 is at the top,
            // or -1 when nothing is laid out.
            presenter.setPosition(1);
            // A list with no adapter is treated as not yet loaded, so the setup and the load run
            // again on each showing until the list has one.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initData();
                presenter.initEvents();
                // The first load passes 70002, while a pull to refresh in onRefresh passes 70001.
                presenter.loadGoods(70002);
            } else {
                presenter.setPosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // isPrepared must be set before onVisible is called, or that call returns without loading.
        isPrepared = true;
        onVisible();

    }


    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * The float-button getters read IndexHomeFragment's static views, not the hosting view.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills the @Bind fields from the view the base class returns, so the getters
        // below return live views from here until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }

    @Override
    protected void onVisibleLoad() {
        super.onVisibleLoad();
        // One service gets a fixed prefix joined to the category name, and the other service and
        // the tracker get the bare name.
        StatAgent.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        EventTracker.trackPage(getContext(), categoryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category,
                container, false);
        // The arguments come from newInstance, and an empty or absent value leaves the
        // empty-string default in place.
        String id = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(id)) {
            categoryId = id;
        }
        String name = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(name)) {
            categoryName = name;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, so the view getters return null after this until the
        // view is bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadGoods(70001);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


}
