/*
 * Runs one ranking page. initList creates the rank adapter and the float counter on the page's
 * recycler and wires the reload button, after which loadData requests the category's goods sorted
 * by sales. The code passed to loadData travels into the callbacks, where endLoading uses it to
 * decide whether the pull-to-refresh indicator must be stopped. A successful answer replaces the
 * adapter's rows and records the total for the float counter, and setCurrentPosition puts that
 * total back when the page becomes current. The subscription field lets cancel stop the latest
 * request.
 */
package com.veltetix.shoppingguide.page.rank.presenter;

import android.view.View;

import com.veltetix.shoppingguide.model.NormGoodsBean;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.rank.SnapUpListView;
import com.veltetix.shoppingguide.page.rank.adapter.SnapUpGoodsAdapter;
import com.veltetix.shoppingguide.ui.widget.recycler.FloatBtnController;
import com.veltetix.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fills one ranking page with its category's goods (goods/list sort=sales), ranked from 1, and
 * drives the activity's float counter for it.
 */
public class ListPresenterImpl implements ListPresenter {

    private final SnapUpListView view;
    private SnapUpGoodsAdapter adapter;
    private FloatBtnController floatBtnController;
    /**
     * The total from the last successful answer, zero until then; it is kept so setCurrentPosition
     * can restore it on the shared counter.
     */
    private int total;
    /** The running request, cancelled when the page's view goes. */
    private Subscription subscription;

    public ListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new SnapUpGoodsAdapter();
        view.getRecyclerView().setAdapter(adapter);
        floatBtnController = new FloatBtnController(view.getRecyclerView(), view.getFloatBtnLayout(),
                view.getFloatNumLayout(), view.getCurrentNumView(), view.getTotalNumView(), view.getFloatToTopLayout());
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload uses the first-load code, so the loading layout shows again instead of a
                // refresh indicator.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(final int code) {
        // Only a first load shows the loading layout; a refresh relies on the swipe layout's own
        // indicator.
        if (code == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Both result layouts are hidden up front, so an earlier error or empty state does not
        // remain over the new request.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getEmptyView().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("goods/list"));
        map.put("cid", ParamUtil.wrap(String.valueOf(view.getCid())));
        map.put("sort", ParamUtil.wrap("sales"));
        // Each call replaces the stored subscription, so cancel reaches only the request started
        // last.
        subscription = ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // Both the success and the error callback call this first, so the loading
                        // and refresh states end whichever way the request finishes.
                        endLoading(code);
                        if (response.getStatus() != 0) {
                            LogUtil.error("SnapUpList--status-->" + response.getStatus() + " " + response.getMsg());
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                            return;
                        }
                        List<NormGoodsBean> goods = response.getData();
                        // The rows are replaced before the empty check, and the empty view is
                        // shown afterwards when the list is null or has no items.
                        adapter.setData(goods);
                        total = response.getTotal();
                        floatBtnController.setTotal(total);
                        if (goods == null || goods.isEmpty()) {
                            view.getEmptyView().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("SnapUpList--HTTP_ERROR-->" + throwable);
                        endLoading(code);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void endLoading(int code) {
        view.getLoadingLayout().setVisibility(View.GONE);
        // Only a pull-to-refresh load has the swipe indicator running; e.g. code 70004 just hides
        // the loading layout.
        if (code == 70001) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    /**
     * The float counter is shared by every page: its total is set back to this page's as well.
     */
    @Override
    public void setCurrentPosition(int position) {
        view.getCurrentNumView().setText(String.valueOf(position));
        // The counter is null until initList runs, so a page selected before its list is set up
        // only updates the current-number text.
        if (floatBtnController != null) {
            floatBtnController.setTotal(total);
        }
    }

    @Override
    public void cancel() {
        // Null before the first loadData, so a cancel before any load does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
