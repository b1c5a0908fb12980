/*
 * Shows the goods of one category that have the nine flag set, as one page of the nine tab. Its
 * list drives a FloatBtnController built over float button views handed out by
 * IndexNineNewFragment. Every page's controller therefore writes the same counter, so each page
 * keeps its own total and sets it again when shown. lazyLoad sets the adapter and starts the first
 * load once the page is both visible and prepared. loadGoods can run again from the reload button,
 * or from the tab's presenter for a pull-to-refresh with a callback passed in.
 */
package com.veltetix.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.NormGoodsBean;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.veltetix.shoppingguide.ui.fragment.base.BaseFragment;
import com.veltetix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.veltetix.shoppingguide.ui.widget.recycler.FloatBtnController;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One category's page of the nine tab: the goods marked nine in that category (argument "cid"), in a
 * list that drives the tab's float button.
 */
public class NineGoodsFragment extends BaseFragment {

    private BetterRecyclerView recyclerGoods;
    private LinearLayout linearLoading;
    private LinearLayout linearErrorReload;
    private GoodsListAdapter adapter;
    private FloatBtnController floatBtnController;
    /**
     * Category id taken from the "cid" argument in initRootView and sent with every request.
     */
    private int cid;
    /**
     * This page's last loaded total, kept so it can be written back to the shared counter when the
     * page is shown again.
     */
    private int total;

    public static NineGoodsFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        NineGoodsFragment fragment = new NineGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods, container, false);
        // getArguments must hold cid, so pages have to be made through newInstance.
        cid = getArguments().getInt("cid");
    }

    @Override
    protected void initView() {
        recyclerGoods = (BetterRecyclerView) rootView.findViewById(R.id.recycler_nine_goods);
        linearLoading = (LinearLayout) rootView.findViewById(R.id.linear_loading);
        linearErrorReload = (LinearLayout) rootView.findViewById(R.id.linear_error_reload);
        recyclerGoods.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerGoods.addItemDecoration(new SpaceItemDecoration(mActivity.getApplicationContext(), 10019, 5));
        LinearLayout numLayout = IndexNineNewFragment.getFloatBtnNumLayout();
        // The float views are shared across pages, so this controller and the other pages'
        // controllers all update the same views.
        floatBtnController = new FloatBtnController(recyclerGoods, IndexNineNewFragment.getFloatBtnLayout(), numLayout,
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_btn_num_total),
                IndexNineNewFragment.getFloatBtnToTopLayout());
        rootView.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button uses a code other than 70001, so the loading layout covers the
                // list; it passes no callback.
                loadGoods(70004, null);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The adapter is set as the first load starts, so showing the page again does not load twice;
        // it sets the shared counter's total back to this page's.
        if (isVisibleToUser && isPrepared && recyclerGoods.getAdapter() == null) {
            adapter = new GoodsListAdapter();
            recyclerGoods.setAdapter(adapter);
            loadGoods(70004, null);
        } else if (isVisibleToUser && isPrepared) {
            // total stays 0 until the first load succeeds, so a page shown before its answer
            // arrives puts 0 in the counter.
            floatBtnController.setTotal(total);
        }
    }

    /**
     * Loads the category's nine goods (70001: pull-to-refresh, no loading layout); done, when given,
     * runs once the answer or the failure is in.
     */
    public void loadGoods(int type, final Runnable done) {
        // Example: loadGoods(70001, done) leaves the loading layout hidden and runs done when it
        // ends, while loadGoods(70004, null) shows the loading layout and runs nothing afterwards.
        if (type != 70001) {
            linearLoading.setVisibility(View.VISIBLE);
        }
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("goods/list"));
        map.put("nine", ParamUtil.wrap("1"));
        map.put("cid", ParamUtil.wrap(String.valueOf(cid)));
        ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(ParamUtil.buildParams(map, mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // A status other than 0 keeps the old list and total and, through
                        // showResult, shows the error layout just as a failed request does.
                        if (response.getStatus() == 0) {
                            adapter.setData(response.getData());
                            total = response.getTotal();
                            floatBtnController.setTotal(total);
                        }
                        showResult(response.getStatus() == 0, done);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("NineGoodsFragment_loadGoods-->" + throwable);
                        showResult(false, done);
                    }
                });
    }

    private void showResult(boolean loaded, Runnable done) {
        linearLoading.setVisibility(View.GONE);
        // The error layout follows the result on every answer, so a good reload hides an earlier
        // error.
        linearErrorReload.setVisibility(loaded ? View.GONE : View.VISIBLE);
        // done runs on the main thread after the layouts are set, on success and failure alike.
        if (done != null) {
            done.run();
        }
    }
}
