/*
 * Shows one category's goods as a vertical list and acts as the SnapUpListView that
 * ListPresenterImpl works through. newInstance stores the category id, initRootView inflates the
 * layout and reads the id back, onCreateView binds the views, and initView sets up the recycler
 * and marks the page prepared. Loading starts from lazyLoad only once the page is both visible and
 * prepared. onDestroyView cancels the presenter and unbinds. The floating counter, back-to-top and
 * float-button views come from static fields of SnapUpNewActivity rather than from this fragment.
 */
package com.veltetix.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.veltetix.shoppingguide.page.rank.presenter.ListPresenter;
import com.veltetix.shoppingguide.page.rank.presenter.ListPresenterImpl;
import com.veltetix.shoppingguide.ui.fragment.base.BaseFragment;
import com.veltetix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.veltetix.shoppingguide.util.EventTracker;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SnapUpListView {

    @Bind(com.dataoke.shoppingguide.app908444.R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(com.dataoke.shoppingguide.app908444.R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(com.dataoke.shoppingguide.app908444.R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(com.dataoke.shoppingguide.app908444.R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(com.dataoke.shoppingguide.app908444.R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(com.dataoke.shoppingguide.app908444.R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(com.dataoke.shoppingguide.app908444.R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(com.dataoke.shoppingguide.app908444.R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private LinearLayoutManager layoutManager;
    /**
     * Holds -1 until initRootView replaces it with the value read from the arguments.
     */
    private int cid = -1;
    private ListPresenter presenter;

    /**
     * Shared by every instance: it becomes 1 after any list fragment resumes and 0 after any
     * pauses, so with several pages it reflects whichever of those calls ran last.
     */
    public static int visibleFlag = 0;

    private int pageIndex = 0;

    /**
     * 根据 categoryId 返回 Fragment 实例
     *
     * @param cid 分类 id
     */
    public static SnapUpListFragment newInstance(int cid) {
        // Stored with putSerializable but read back with getInt in initRootView; the boxed
        // Integer makes that read work.
        Bundle bundle = new Bundle();
        bundle.putSerializable("cid", cid);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        if (isInitialized) {

        }

    }


    @Override
    protected void lazyLoad() {
        // Loads only when the page is both visible and prepared; initView sets isPrepared and
        // calls this again so whichever of the two happens last triggers the load.
        LogUtil.print("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // The position starts at 1 for a first load. When an adapter already exists, it is
            // replaced by the first visible row (e.g. 12 if the user had scrolled there), so
            // coming back to the page resumes where the list stood.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an attached activity nothing loads and the adapter stays null, so the
                // next lazyLoad call tries the first load again.
                if (mActivity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            }else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(getActivity().getApplicationContext(), 10014,5));
        // isPrepared must be set before this lazyLoad call; otherwise a page that is already
        // visible when its view is built would never load.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is registered after the first lazyLoad, and refreshing is then
        // switched off, so onRefresh fires only if something re-enables refreshing.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        // lazyLoad, onRefresh and onDestroyView all dereference presenter, so this must run before
        // any of them.
        presenter = new ListPresenterImpl(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding happens only after super.onCreateView returns, so the @Bind fields are still
        // null for any code that runs during that call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float-control getters return the activity's static views, which are shared by all
        // list pages and are null before SnapUpNewActivity.onCreate has assigned them.
        return SnapUpNewActivity.getFloatBtn();
    }

    @Override
    public TextView getCurrentNumView() {
        return SnapUpNewActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return SnapUpNewActivity.getTotalNumView();
    }



    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            LogUtil.print("SnapUpListFragment_onVisible---->" + cid);
        }
        // Page tracking runs on every onVisible call, even before initialization; only the log
        // line waits for isInitialized.
        EventTracker.trackPage(getContext(),"榜单");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        rootView = inflater.inflate(com.dataoke.shoppingguide.app908444.R.layout.fragment_snap_up_list, container, false);
        // Requires the arguments set by newInstance: with none, getArguments() is null and this
        // throws. With no "cid" key, getInt yields 0, not -1.
        cid = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCid() {
        return cid;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the running load and clears the bound views so they are not held after the view
        // is destroyed; they are null until onCreateView binds again.
        presenter.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, where the first load in lazyLoad passes 70004.
        presenter.loadData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return SnapUpNewActivity.getFloatNumLayoutView();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return SnapUpNewActivity.getFloatToTopView();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

}
