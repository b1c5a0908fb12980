/*
 * Builds the home tab from three separate requests: the hot words, the categories and the float
 * ad. Each is sent on the IO scheduler and handled on the main thread. The categories decide the
 * pages. A pick entry is put in front of the server's list; the pick page is made for it and one
 * category page for each entry after it. The pager titles and the pop grid read the same static
 * list, so position n means the same category in both. The hot words sit in a static list that the
 * search bar and toSearch read. The error layout's reload button repeats all three requests.
 */
package com.veltetix.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.model.db.Today_Classify;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.index.home.HomeCategoryFragment;
import com.veltetix.shoppingguide.page.index.home.HomeFragmentViews;
import com.veltetix.shoppingguide.page.index.home.HomePickFragment;
import com.veltetix.shoppingguide.page.index.home.IndexHomeFragment;
import com.veltetix.shoppingguide.page.search.GoodsSearchProActivity;
import com.veltetix.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Drives the home tab: the hot word in the search bar, the pages (the pick page, then one per home
 * category) with their tab strip and pop grid, the float ad and the error layout.
 */
public class HomePresenter {

    /** The hot words, shared with the category tab and the search screen. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    /** The home pages' categories; the first is the pick page. */
    public static List<Today_Classify> todayClassifyList;

    private final HomeFragmentViews view;
    /**
     * Filled once, on the first successful category load; later loads keep these fragments.
     */
    private final List<Fragment> pages = new ArrayList<>();

    public HomePresenter(HomeFragmentViews view) {
        this.view = view;
    }

    /** The hot word marked assign == 1, or null. */
    private static Goods_Search_Hot_New assignedHotWord() {
        // The loop does not stop at a match, so when several words are marked assign == 1 the last
        // one wins.
        Goods_Search_Hot_New hotWord = null;
        for (Goods_Search_Hot_New s : hotSearchList) {
            if (s.getAssign() == 1) {
                hotWord = s;
            }
        }
        return hotWord;
    }

    /** Shows the assigned hot word in a search bar, or the placeholder when there is none. */
    public static void showHotWord(TextView searchKeywordView) {
        Goods_Search_Hot_New hotWord = assignedHotWord();
        // Falls back to the placeholder text when no word is assigned or no hot words have loaded
        // yet.
        searchKeywordView.setText(hotWord != null ? hotWord.getName() : "搜索");
    }

    /**
     * Holds only the r route parameter; each request below passes it to ParamUtil.buildParams
     * together with the host activity.
     */
    private Map<String, Object> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap(route));
        return map;
    }

    /**
     * Shared error handler for requests whose failure only needs a log line, tagged with the name
     * of the calling method.
     */
    private static Action1<Throwable> logError(final String where) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("HomePresenter_" + where + "-->" + throwable);
            }
        };
    }

    public void loadSearchKeyword() {
        ApiClient.create(ApiClient.BASE_URL)
                .getHotSearch(ParamUtil.buildParams(params("home/hot-search"), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        // A missing data list keeps the previous hot words, so the bar still shows
                        // the last known assigned word.
                        if (response.getData() != null) {
                            hotSearchList = response.getData();
                        }
                        // Runs even when the data was missing, so the bar shows either the old
                        // word or the placeholder.
                        showHotWord(view.getSearchKeywordView());
                    }
                }, logError("loadSearchKeyword"));
    }

    public void loadTodayData() {
        ApiClient.create(ApiClient.BASE_URL)
                .getClassify(ParamUtil.buildParams(params("home/classify"), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(ApiResponse<List<Today_Classify>> response) {
                        // The cid 0 pick entry goes first so the list's indexes match the pages.
                        // For example, a server list [A, B] becomes [pick, A, B], shown as the
                        // pick page, then A's page, then B's page.
                        List<Today_Classify> classifies = new ArrayList<>();
                        classifies.add(new Today_Classify(0, "精选"));
                        classifies.addAll(response.getData());
                        showPages(classifies);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomePresenter_loadTodayData-->" + throwable);
                        // Only this request shows the error layout; hot word and float ad failures
                        // are just logged.
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showPages(List<Today_Classify> classifies) {
        // Stored before the pages check, so page titles and the pop grid follow the newest list
        // even when the pages are not rebuilt.
        todayClassifyList = classifies;
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // The pages and the adapter are made only once. A later load, such as one from the reload
        // button, keeps the fragments and only rebinds the tab strip.
        if (pages.isEmpty()) {
            pages.add(HomePickFragment.newInstance("精选"));
            // Starts at index 1 to skip the pick entry, which already got its page just above.
            for (Today_Classify classify : classifies.subList(1, classifies.size())) {
                pages.add(HomeCategoryFragment.newInstance(classify.getName(), classify.getCid()));
            }
            // A limit equal to the page count keeps every page's fragment alive while the user
            // swipes.
            view.getViewPager().setOffscreenPageLimit(pages.size());
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getHostFragment().getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pages.get(position);
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // Reads the static list, not pages, so the titles come from the latest
                    // category load.
                    return todayClassifyList.get(position).getName();
                }
            });
        }
        // Rebound on every call so the tab strip matches the pager's adapter and the current
        // titles.
        view.getTabLayout().setViewPager(view.getViewPager());
        IndexHomeFragment.selectCurrentTodayPage();
    }

    public void loadFloatAd() {
        ApiClient.create(ApiClient.BASE_URL)
                .getFloatAd(ParamUtil.buildParams(params("home/float-ad"), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        final Map<String, String> ad = response.getData();
                        // When there is no data or no image, the float view is hidden. The link is
                        // not checked, so only the image decides whether the ad shows.
                        if (ad == null || ad.get("image") == null) {
                            view.getDragFloatView().setVisibility(View.GONE);
                            return;
                        }
                        view.getDragFloatView().setVisibility(View.VISIBLE);
                        Glide.with(view.getHostActivity()).load(ad.get("image"))
                                .placeholder(R.drawable.img_placeholder).into(view.getFloatContentImage());
                        view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads link from the captured ad map at tap time and opens it
                                // with ACTION_VIEW.
                                view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.get("link"))));
                            }
                        });
                        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing only hides the view. A later loadFloatAd shows it again
                                // if the server still returns an image.
                                view.getDragFloatView().setVisibility(View.GONE);
                            }
                        });
                    }
                }, logError("loadFloatAd"));
    }

    public void initErrorReload() {
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a failed category load shows the error layout, but the button still repeats
                // all three requests.
                loadSearchKeyword();
                loadTodayData();
                loadFloatAd();
            }
        });
    }

    /** Fills the pop grid with the page titles. */
    public void initDeployGrid() {
        List<String> titles = new ArrayList<>();
        // Before the first category load the list is null, and the grid gets an empty adapter.
        if (todayClassifyList != null) {
            for (Today_Classify classify : todayClassifyList) {
                titles.add(classify.getName());
            }
        }
        view.getGridTodayDeploy().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_deploy, titles));
    }

    /** Opens the search screen with the assigned hot word. */
    public void toSearch() {
        Goods_Search_Hot_New hotWord = assignedHotWord();
        // With no assigned word, a new word carrying the placeholder text and assign 1 is passed,
        // so the search screen always receives one.
        if (hotWord == null) {
            hotWord = new Goods_Search_Hot_New();
            hotWord.setName("搜索");
            hotWord.setDescribe("搜索");
            hotWord.setAssign(1);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_search_data_from", hotWord);
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        intent.putExtras(bundle);
        view.getHostActivity().startActivity(intent);
    }
}
