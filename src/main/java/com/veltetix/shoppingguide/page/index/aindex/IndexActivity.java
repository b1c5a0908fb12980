/*
 * Builds the six tab fragments in a fixed order and pages them, keeping the bottom bar's child
 * index equal to the page index. A push category id in the launch or a later intent is stored and
 * marked through fromPush; a later intent also moves to the home tab. The back key is first
 * offered to the current tab's fragment on pages 0 to 3. refreshIndexData fetches hot words into a
 * static list on HomePresenter and then shows the current one in the home tab's search bar.
 */
package com.veltetix.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.data.cache.CategoryIdStore;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.veltetix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.veltetix.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.veltetix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.veltetix.shoppingguide.page.index.home.IndexHomeFragment;
import com.veltetix.shoppingguide.page.index.home.presenter.HomePresenter;
import com.veltetix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.veltetix.shoppingguide.ui.activity.base.BaseActivity;
import com.veltetix.shoppingguide.ui.widget.HackyViewPager;
import com.veltetix.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The start screen: the six index tabs in a pager above a bottom bar of their labels. A launch
 * that carries a pushed category id (extra "intent_push_cid") opens the home tab on that category.
 */
public class IndexActivity extends BaseActivity {

    /**
     * Read as a string extra; when it is absent nothing is stored or marked.
     */
    public static final String EXTRA_PUSH_CID = "intent_push_cid";

    /** Set by a launch from a push; IndexHomeFragment.selectCurrentTodayPage clears it. */
    public static boolean fromPush = false;

    private HackyViewPager viewPager;
    private LinearLayout linearBottom;

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        linearBottom = (LinearLayout) findViewById(R.id.linear_index_bottom);
        // Runs before the fragments are added, so the stored id and fromPush are already set by
        // then.
        readPush(intent);
        // Positions 0 to 5 here are relied on by onKeyDown, refreshIndexViews and the bottom bar's
        // child order.
        fragments.add(IndexHomeFragment.newInstance("home"));
        fragments.add(IndexCategoryPro1Fg.newInstance());
        fragments.add(IndexDdqNewFragment.newInstance("ddq"));
        fragments.add(IndexNineNewFragment.newInstance("nine"));
        fragments.add(new IndexEditorSayFragment());
        fragments.add(IndexCollectFragment.newInstance("collect"));
        // A limit of 5 keeps all six pages alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
    }

    @Override
    protected void initListener() {
        // Every child of the bottom bar becomes a tab button handled by onClick.
        for (int i = 0; i < linearBottom.getChildCount(); i++) {
            linearBottom.getChildAt(i).setOnClickListener(this);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectLabel(position);
            }
        });
    }

    @Override
    protected void initData() {
        // The pager does not report its starting page as a selection, so the first label is
        // coloured here.
        selectLabel(0);
    }

    @Override
    public void onClick(View v) {
        // The tapped label's index in the bar is the page to show, with no scroll animation.
        viewPager.setCurrentItem(linearBottom.indexOfChild(v), false);
    }

    private void selectLabel(int position) {
        // Every child of the bar must be a TextView; the one at the selected position gets the
        // highlight colour.
        for (int i = 0; i < linearBottom.getChildCount(); i++) {
            ((TextView) linearBottom.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.color_goods_detail_name_lab : R.color.color_normal_text));
        }
    }

    /**
     * A null extra leaves fromPush and the stored id as they were.
     */
    private void readPush(Intent pushIntent) {
        String cid = pushIntent.getStringExtra(EXTRA_PUSH_CID);
        if (cid != null) {
            fromPush = true;
            CategoryIdStore.setTodayCid(cid);
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Keeps getIntent and the intent field pointing at the newest intent.
        setIntent(newIntent);
        intent = newIntent;
        readPush(newIntent);
        // Jumps to the home tab without animation and asks it to select the pushed category.
        if (fromPush) {
            viewPager.setCurrentItem(0, false);
            IndexHomeFragment.selectCurrentTodayPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Holds what the current tab's fragment reports for this key; pages 4 and 5 always report
        // false.
        boolean handled;
        switch (viewPager.getCurrentItem()) {
            case 0:
                handled = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
                break;
        }
        // Only a back key that the fragment reported is consumed; everything else goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && handled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Reloads the hot words that the home and category tabs show, then shows them. */
    public void refreshIndexData() {
        // The response status is not checked; any non-null data replaces the shared hot word list.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("home/hot-search"));
        ApiClient.create(ApiClient.BASE_URL)
                .getHotSearch(ParamUtil.buildParams(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        if (response.getData() != null) {
                            HomePresenter.hotSearchList = response.getData();
                            refreshIndexViews();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexActivity_refreshIndexData-->" + throwable);
                    }
                });
    }

    /** Shows the current hot word in the home tab's search bar. */
    public void refreshIndexViews() {
        // The cast relies on the home fragment being first in the list.
        HomePresenter.showHotWord(((IndexHomeFragment) fragments.get(0)).getSearchKeywordView());
    }
}
