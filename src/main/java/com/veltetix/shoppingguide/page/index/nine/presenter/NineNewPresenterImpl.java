/*
 * Builds the nine tab from the category list. Each category gets a page from
 * NineGoodsFragment.newInstance and a name in the top navigation row, and the tab layout is bound
 * to the pager. The pager adapter and the navigation adapter are created once and both read
 * classifyList, so a load only refills that list and notifies them; no pick entry is added.
 * setPrimaryItem records the page on screen, which refresh uses to reload just that page's goods.
 * The last request's subscription is kept so cancel can stop it.
 */
package com.veltetix.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.db.Today_Classify;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.index.nine.NineGoodsFragment;
import com.veltetix.shoppingguide.page.index.nine.NineNewView;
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
 * Loads the nine tab: the categories (home/classify) become the top navigation row and one
 * NineGoodsFragment page each, with the tab layout on the pager; refresh reloads the current page.
 */
public class NineNewPresenterImpl implements NineNewPresenter {

    private final NineNewView view;
    /**
     * Shared by both adapters and by the navigation row's click handler, so position n is the same
     * category in each.
     */
    private final List<Today_Classify> classifyList = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    private NavigationAdapter navigationAdapter;
    /**
     * Set by the pager whenever it shows a page; null until the first page is shown.
     */
    private NineGoodsFragment currentPage;
    /** The running request, cancelled when the page's view goes. */
    private Subscription subscription;

    public NineNewPresenterImpl(NineNewView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int type) {
        // The adapters are made before the first request returns, so the success callback always
        // has them to notify.
        if (pagerAdapter == null) {
            initPages();
        }
        if (type != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("home/classify"));
        // Each call replaces the kept subscription, so cancel stops only the latest request.
        subscription = ApiClient.create(ApiClient.BASE_URL)
                .getClassify(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // The data is replaced only when the status is 0 and data is present. A
                        // status of 0 with null data still counts as loaded and leaves the old
                        // pages.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            classifyList.clear();
                            classifyList.addAll(response.getData());
                            pagerAdapter.notifyDataSetChanged();
                            navigationAdapter.notifyDataSetChanged();
                            // Rebound after the change so the tabs show the new titles.
                            view.getTabLayout().setViewPager(view.getViewPager());
                        }
                        showResult(type, response.getStatus() == 0);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("NineNewPresenterImpl_loadData-->" + throwable);
                        showResult(type, false);
                    }
                });
    }

    @Override
    public void refresh() {
        // Example: a pull before any page is shown reloads the categories with 70001, and
        // showResult ends the refresh. Otherwise the shown page reloads, and its callback ends the
        // refresh.
        if (currentPage == null) {
            loadData(70001);
            return;
        }
        currentPage.loadGoods(70001, new Runnable() {
            @Override
            public void run() {
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
    }

    /**
     * Sets the (still empty) pager adapter and navigation row at once, so the fragment sees an
     * adapter and does not start a second first load; the reload button loads again.
     */
    private void initPages() {
        pagerAdapter = new FragmentPagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager has no fragment for a position; FragmentPagerAdapter
                // reuses the one it already holds for that position.
                return NineGoodsFragment.newInstance(classifyList.get(position).getCid());
            }

            @Override
            public int getCount() {
                return classifyList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return classifyList.get(position).getName();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // The cast holds because getItem only ever returns NineGoodsFragment pages.
                currentPage = (NineGoodsFragment) object;
            }
        };
        view.getViewPager().setAdapter(pagerAdapter);
        navigationAdapter = new NavigationAdapter();
        view.getTopNavigation().setLayoutManager(
                new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getTopNavigation().setAdapter(navigationAdapter);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 70002 is not the refresh code, so a retry shows the loading layout.
                loadData(70002);
            }
        });
    }

    private void showResult(int type, boolean loaded) {
        // Hides the loading layout and sets the error layout from the result on every outcome;
        // only a 70001 load stops the swipe refresh.
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(loaded ? View.GONE : View.VISIBLE);
        if (type == 70001) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    /**
     * The top navigation row: one category name each; tapping one shows its page.
     */
    private class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_nine_top_navigation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(classifyList.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at tap time, since the bound position can be
                    // stale after the list is refilled.
                    view.getViewPager().setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return classifyList.size();
        }
    }

    @Override
    public void cancel() {
        // Null before the first load, so cancel before loadData does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
