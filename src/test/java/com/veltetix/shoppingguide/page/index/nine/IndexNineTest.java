/*
 * Exercises the index activity's fourth tab: a navigation row and a tab strip that both list the
 * categories, and a pager with one page of nine goods per category. Each test opens the tab
 * through openNineTab or loadedIndex, and pullToRefresh drags the tab's refresh layout with raw
 * touch events, then waits until the refresh ends. The root field is shared by openNineTab, shows
 * and pullToRefresh, so it must be set before either of the last two runs.
 */
package com.veltetix.shoppingguide.page.index.nine;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.ShopTestCase;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The nine tab: category navigation and pages of the categories' nine goods, refresh and reload.
 */
public class IndexNineTest extends ShopTestCase {

    /**
     * The decor view of the activity built by openNineTab.
     */
    private View root;

    private void openNineTab() {
        root = Robolectric.buildActivity(IndexActivity.class).setup().get().getWindow().getDecorView();
        // Label 3 is the fourth bottom label, the tab under test.
        bottomLabel(root, 3).performClick();
    }

    private boolean shows(String text) {
        return shownTexts(root).contains(text);
    }

    /** Pulls the tab's content down past the refresh threshold and waits until refreshing ends. */
    private void pullToRefresh() throws Exception {
        // Searches from the fourth tab, because the same layout id also appears on other tabs.
        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) tab(root, 3).findViewById(R.id.swipeToLoadLayout);
        long t = SystemClock.uptimeMillis();
        // One press at y 60, moves to 120 and 300, and a release at 300: a pull of 240 pixels,
        // taken to be past the refresh threshold.
        int[] ys = {60, 120, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events go 50 ms apart from one down time, all at x 100.
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], 100, ys[i], 0));
        }
        // A refresh that did not start would mean the pull fell short.
        assertTrue(swipe.isRefreshing());
        waitUntil(() -> !swipe.isRefreshing());
    }

    @Test
    public void navigationAndTabsShowEachCategorysNineGoods() throws Exception {
        openNineTab();
        waitUntil(() -> shows("打底衫 两件装"));
        // navigation row and tab layout each name every category
        assertEquals(2, Collections.frequency(shownTexts(root), "美食"));
        // only the first category's nine goods
        assertFalse(shows("碎花连衣裙 夏季新款") || shows("手工饼干 礼盒"));
        // The tab's pager, one page per category.
        final ViewPager pager = (ViewPager) tab(root, 3).findViewById(R.id.viewpager);

        ((ViewGroup) tab(root, 3).findViewById(R.id.recycler_nine_new_top_navigation)).getChildAt(1).performClick();
        // The second navigation entry brings pager item 1 and a goods title of that category.
        waitUntil(() -> pager.getCurrentItem() == 1 && shows("饼干 早餐苏打"));
        // 每日坚果 30包 is not among the goods shown for category 1.
        assertFalse(shows("每日坚果 30包"));

        // The tab strip; its first child holds one tab view per category, so getChildAt(3) below
        // is the fourth category.
        ViewGroup tabs = (ViewGroup) tab(root, 3).findViewById(R.id.custom_smart_text_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        waitUntil(() -> pager.getCurrentItem() == 3 && shows("毛巾 纯棉三条"));

        // a refresh that fails ends and shows the page's error; the next one reloads it
        server.stop();
        pullToRefresh();
        // The failed refresh leaves the error layout shown.
        assertTrue(anyShown(root, R.id.linear_error_reload));
        restartServer();
        pullToRefresh();
        // With the server back, a second pull clears the error and shows the same page's goods
        // again.
        assertFalse(anyShown(root, R.id.linear_error_reload));
        assertTrue(shows("毛巾 纯棉三条"));

        // a page shown again gives the shared counter back its own total (数码 1, then 美食 2)
        for (final int page : new int[] {2, 1}) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(page).performClick();
            // Waits for each page to come back before moving on, so the counter is read after the
            // last page shown.
            waitUntil(() -> pager.getCurrentItem() == page && shows(page == 1 ? "饼干 早餐苏打" : "数据线 快充"));
        }
        // The counter's total is that of the page shown last.
        assertEquals("/2", ((TextView) tab(root, 3).findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    @Test
    public void leavingWhileLoadingReleasesTheTab() throws Exception {
        // Presumably an index activity controller from ShopTestCase, kept so that leave can take
        // it through the lifecycle.
        ActivityController<IndexActivity> controller = loadedIndex();
        bottomLabel(controller.get().getWindow().getDecorView(), 3).performClick();
        // the categories are still loading
        assertEquals(Collections.emptyList(), leave(controller));
        // The fragment class keeps nothing in static fields after the activity is gone.
        assertEquals(Collections.emptyList(), heldStatics(IndexNineNewFragment.class));
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() throws Exception {
        server.stop();
        openNineTab();
        // With the server down, the tab's first load ends in the error layout.
        waitUntil(() -> anyShown(root, R.id.linear_error_reload));
        pullToRefresh();
        // A pull while the server is down keeps the error layout.
        assertTrue(anyShown(root, R.id.linear_error_reload));

        restartServer();
        // The reload button clears the error once the server is back.
        tab(root, 3).findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> shows("打底衫 两件装"));
        assertFalse(anyShown(root, R.id.linear_error_reload));
        // No loading layout may stay over the reloaded page.
        assertFalse(anyShown(root, R.id.linear_loading));
    }
}
