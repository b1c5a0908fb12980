/*
 * Fills the rush-buy tab. loadData creates the pager's adapter once, then fetches the round list
 * on the io scheduler. On the main thread it refills the rounds list the adapter reads, rebinds
 * the indicator and jumps to the round whose status is 1. A non-zero status and a thrown error
 * both end in onFailure, which shows the reload layout.
 */
package com.veltetix.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.veltetix.shoppingguide.model.RushBuyRoundBean;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.veltetix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.veltetix.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the rush-buy rounds: one goods page per round in the host's pager, the round labels in its
 * indicator, the ongoing round shown first; on failure the error layout whose button reloads.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {

    private final IndexDdqHostView view;
    /**
     * Final and only cleared and refilled, so the adapter's index lookups always read the current
     * rounds.
     */
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /** The running request, cancelled when the page's view goes. */
    private Subscription subscription;

    public IndexDdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The pager gets its adapter before the request, so the page sees it loaded and starts no
        // second load.
        if (pagerAdapter == null) {
            // Created only on the first call; a reload reuses this adapter and the same list.
            pagerAdapter = new FragmentPagerAdapter(view.getPageFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Each page gets its round object through newInstance.
                    return IndexDdqNewListFragment.newInstance(rounds.get(position));
                }

                @Override
                public int getCount() {
                    return rounds.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Each page's title is its round's display text.
                    return rounds.get(position).getRound_show();
                }
            };
            view.getViewPager().setAdapter(pagerAdapter);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("ddq/rounds"));
        subscription = ApiClient.create(ApiClient.BASE_URL)
                .getDdqRounds(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ApiResponse<List<RushBuyRoundBean>> response) {
                        if (response.getStatus() != 0) {
                            onFailure(response.getMsg());
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        rounds.clear();
                        rounds.addAll(response.getData());
                        // Must follow the refill, so the pager picks up the new count before the
                        // indicator is bound.
                        pagerAdapter.notifyDataSetChanged();
                        // Bound again after every successful load, once the pager holds the new
                        // rounds.
                        view.getIndicatorView().setViewPager(view.getViewPager());
                        // The loop does not stop at a match: with more than one round at status 1
                        // the last wins, and with none the current page stays. Statuses [2, 1, 0]
                        // jump to page 1 without animation.
                        for (int i = 0; i < rounds.size(); i++) {
                            // status 1: the round now on
                            if (rounds.get(i).getStatus() == 1) {
                                view.getViewPager().setCurrentItem(i, false);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailure(String.valueOf(throwable));
                    }
                });
    }

    /**
     * Hides loading and shows the error layout; the button's listener is set again on each failure
     * and reruns loadData, which reuses the existing adapter.
     */
    private void onFailure(String reason) {
        LogUtil.error("IndexDdqPresenterImpl_loadData-->" + reason);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void cancel() {
        // Null until the first loadData.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
