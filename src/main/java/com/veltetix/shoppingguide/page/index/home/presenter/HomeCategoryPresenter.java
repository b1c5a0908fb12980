/*
 * Fills one home category page with goods fetched for its category id and for the sort order that
 * its order view holds. initData must run before any load, because the success callback writes to
 * the adapter and to the float button controller that initData creates. initEvents then makes an
 * order change or the reload button fetch the goods again. Each load hides the error layout, sends
 * the request on the IO scheduler and handles the answer on the main thread. There, endLoad hides
 * the loading layout and, for a 70001 load, ends the swipe layout's refresh.
 */
package com.veltetix.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.veltetix.shoppingguide.model.NormGoodsBean;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.index.home.GoodsListViews;
import com.veltetix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.veltetix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.veltetix.shoppingguide.ui.widget.recycler.FloatBtnController;
import com.veltetix.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads a home category page's goods (goods/list cid=.. sort=..) in the order its order view
 * chooses.
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {

    private final GoodsListViews view;
    private GoodsListAdapter adapter;
    private FloatBtnController floatBtn;

    public HomeCategoryPresenter(GoodsListViews view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        // setPosition can run before initData; the controller is then still null and the call does
        // nothing.
        if (floatBtn != null) {
            floatBtn.setPosition(position);
        }
    }

    @Override
    public void initData() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        floatBtn = new FloatBtnController(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatNumLayout(),
                view.getCurrentNumView(), view.getTotalNumView(), view.getFloatToTopLayout());
    }

    @Override
    public void initEvents() {
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String order) {
                // 70002 is the code that shows the loading layout, so an order change covers the
                // list while the new order loads.
                loadGoods(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(70002);
            }
        });
    }

    @Override
    public void loadGoods(final int loadType) {
        // Only 70002 shows the loading layout. A 70001 load leaves it hidden and counts on endLoad
        // to stop the swipe refresh.
        if (loadType == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("goods/list"));
        map.put("cid", ParamUtil.wrap(view.getCategoryId()));
        map.put("sort", ParamUtil.wrap(view.getOrderByView().getOrder()));
        ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        adapter.setData(response.getData());
                        // Jumps back to the first item so a new order starts from its top instead
                        // of the old scroll offset.
                        view.getRecyclerView().scrollToPosition(0);
                        floatBtn.setTotal(response.getTotal());
                        endLoad(loadType);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomeCategoryPresenter_loadGoods-->" + throwable);
                        endLoad(loadType);
                        // Runs after endLoad, so a failure ends with the loading layout gone and
                        // the error layout up.
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void endLoad(int loadType) {
        view.getLoadingLayout().setVisibility(View.GONE);
        // Example: loadGoods(70001) never showed the loading layout and here stops the swipe
        // refresh, while loadGoods(70002) only needs its loading layout hidden.
        if (loadType == 70001) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }
}
