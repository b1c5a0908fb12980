/*
 * Shows one rush-buy round's goods in a pull-to-refresh recycler list and passes the loading work
 * to IndexDdqListPresenterImpl through the IndexDdqListView getters. The round arrives in the
 * arguments via newInstance and is read in initRootView. onCreateView binds the views, initView
 * sets up the list and triggers the first lazyLoad, and onDestroyView cancels the presenter and
 * unbinds. Data loads only when the page is both visible and prepared, with one code for the first
 * load and another for a refresh. The float button, coordinator and app bar come from static
 * accessors of IndexDdqNewFragment, shared by every list page.
 */
package com.veltetix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.RushBuyRoundBean;
import com.veltetix.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.veltetix.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.veltetix.shoppingguide.ui.fragment.base.BaseFragment;
import com.veltetix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.veltetix.shoppingguide.util.EventTracker;

public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView      recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout        mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView                imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView                 tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button                   btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout             linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout            linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout          relativeEmptyBase;


    /**
     * Public Static Field
     */
    public static int paused = 0;

    //Presenter
    private IndexDdqListPresenter presenter;

    private LinearLayoutManager layoutManager;

    //Data
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    /**
     * Module Field
     */
    private int currentPage = 0;


    /**
     * Builds a list page for one round; the round travels in the arguments under "rushBuyRound"
     * and is read back in initRootView, so the bean must be Serializable.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRoundBean);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Kept in a field because lazyLoad asks it for the first visible position once an adapter
        // exists.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // isPrepared is set before the call so lazyLoad can load now if the page is already
        // visible to the user; otherwise this call does nothing.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);


        // On a downward drag, expand the host's app bar first and only allow refreshing once it is expanded
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A positive value means the finger moved down since the last event, e.g.
                        // last 400 and now 430 gives 30. lastTouchY is updated at once so each
                        // move is measured against the previous one.
                        int offsetY = y - lastTouchY;
                        lastTouchY = y;
                        if (offsetY > 0) {
                            // While the host's scrollOffset is negative, refresh stays off for
                            // this drag; a later downward move that sees it at zero or above turns
                            // refresh back on. Upward moves leave the setting unchanged.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }

                // Returning false leaves the event to the swipe layout's own handling, so this
                // listener only toggles refresh and never consumes the touch.
                return false;
            }
        });
    }

    /**
     * Last raw touch y; set on ACTION_DOWN and each ACTION_MOVE, so the first move of a new
     * gesture measures from where that gesture started.
     */
    int lastTouchY = 0;
    /**
     * 本Fragment中只有显示的时候，才加载数据
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) { //表示可以加载数据
            // Position 1 is sent on every visible load. When the list already has an adapter, it
            // is overwritten right away by the first visible item, so the presenter ends up with
            // where the list actually is.
            presenter.updatePosition(1);
            // A null adapter means the list has not been built yet, so the presenter creates it
            // and loads with code 70004; onRefresh loads with 70001 instead.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initList();
                    presenter.loadData(70004);
                }
            } else {
                // Relies on initView having set layoutManager; the call returns
                // RecyclerView.NO_POSITION (-1) when no item is visible.
                presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexDdqListView, and it must exist before
        // lazyLoad or onDestroyView call into it.
        presenter = new IndexDdqListPresenterImpl(this);
    }





    @Override
    public Activity getPageActivity() {
        return mActivity;
    }


    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Delegates to static accessors on the host class, so every list page gets the same shared
        // views rather than its own.
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view returned by the base class; until this runs, every
        // bound field is null.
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
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return  linearErrorReload;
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
    protected void onVisible() {
        super.onVisible();
        // The page is tracked only after it has started and only when the round has a non-null
        // round_show value.
        if (isPageStarted && rushBuyRound.getRound_show() != null) {
            EventTracker.trackPage(getContext(), "咚咚抢");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_index_ddq_new_list, container,
                false);
        // Replaces the placeholder bean. A fragment not built through newInstance has no
        // arguments, and getArguments() returns null here.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the running load and clears the bound views, so this fragment holds none after
        // its view is gone.
        presenter.cancel();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Registered in initView, this starts a load with code 70001. This fragment never ends the
        // refreshing state itself; that is left to code that reaches the layout through
        // getSwipeToLoadLayout.
        presenter.loadData(70001);
    }


    @Override
    public void onPause() {
        super.onPause();
        paused = 1;
    }

}
