/*
 * Loads the home pick page's goods, requested with the pick flag set, into a goods grid and its
 * float button counter. loadData builds the adapter and the float button controller on its first
 * call, which it detects by the recycler having no adapter yet. Later calls, such as refreshes,
 * reuse both. The answer is handled on the main thread: a success sets the data and the total, and
 * both success and failure end the swipe refresh.
 */
package com.veltetix.shoppingguide.page.index.home.presenter;

import com.veltetix.shoppingguide.model.NormGoodsBean;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.index.home.RecyclerPageViews;
import com.veltetix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.veltetix.shoppingguide.ui.widget.recycler.FloatBtnController;
import com.veltetix.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the pick goods (goods/list pick=1) into the home pick page's grid.
 */
public class HomePickPresenter implements IHomePickPresenter {

    private final RecyclerPageViews view;
    private GoodsListAdapter adapter;
    private FloatBtnController floatBtn;

    public HomePickPresenter(RecyclerPageViews view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // Null until the first loadData, so a position reported before then is dropped.
        if (floatBtn != null) {
            floatBtn.setPosition(position);
        }
    }

    @Override
    public void loadData() {
        // The adapter test keeps repeated loads from replacing the adapter and from building a
        // second controller over the same views.
        if (view.getRecyclerView().getAdapter() == null) {
            adapter = new GoodsListAdapter();
            view.getRecyclerView().setAdapter(adapter);
            floatBtn = new FloatBtnController(view.getRecyclerView(), view.getFloatBtnLayout(),
                    view.getFloatNumLayout(), view.getCurrentNumView(), view.getTotalNumView(), view.getFloatToTopLayout());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("goods/list"));
        map.put("pick", ParamUtil.wrap("1"));
        ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        adapter.setData(response.getData());
                        floatBtn.setTotal(response.getTotal());
                        endRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomePickPresenter_loadData-->" + throwable);
                        // A failure only ends the refresh, so the grid keeps whatever it showed
                        // before.
                        endRefresh();
                    }
                });
    }

    private void endRefresh() {
        // The swipe layout is checked for null, so this also works when the view has none.
        if (view.getSwipeLayout() != null) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }
}
