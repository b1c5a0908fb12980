/*
 * Checks the home tab of the index activity against the test server: hot words, picked goods,
 * category pages and their price sort, the pop-up category grid, the floating ad, the title bar, a
 * server outage, and a start by push. Each test goes through start, which builds the activity from
 * an intent and waits until the home pager has an adapter and more than twelve texts show, or
 * until the error layout shows. Tests read the screen through shownTexts and shownView rather than
 * keeping view references.
 */
package com.veltetix.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.ShopTestCase;
import com.veltetix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;
import com.veltetix.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ShopTestCase {

    private IndexActivity start(Intent intent) throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Either end counts, so a test with the server down returns with the error layout shown
        // instead of waiting for goods that never come.
        waitUntil(() -> homePager(root).getAdapter() != null && shownTexts(root).size() > 12
                || anyShown(root, R.id.linear_error_reload));
        return activity;
    }

    private static ViewPager homePager(View root) {
        return (ViewPager) root.findViewById(R.id.viewpager);
    }

    @Test
    public void showsHotWordPickGoodsAndCategoryPagesInOrder() throws Exception {
        final View root = start(new Intent()).getWindow().getDecorView();
        List<String> texts = shownTexts(root);
        // The first text on screen is the first hot word.
        assertEquals("连衣裙", texts.get(0));
        assertTrue(texts.containsAll(List.of("碎花连衣裙 夏季新款", "纯棉卫衣 宽松款", "¥59.9", "券 10元", "已售 2311")));
        // Looks up the shown refresh layout, since the layout id recurs on pages the home pager
        // keeps offscreen.
        SwipeToLoadLayout pickSwipe = (SwipeToLoadLayout) shownView(root, R.id.swipeToLoadLayout);
        pickSwipe.setRefreshing(true);
        // The refresh of the picked-goods page must end by itself.
        waitUntil(() -> !pickSwipe.isRefreshing());
        // Tapping the category 女装 moves the pager to item 1 and brings up its price sort.
        shownView(root, "女装").performClick();
        waitUntil(() -> homePager(root).getCurrentItem() == 1 && shownView(root, "价格") != null
                && shownTexts(root).contains("打底衫 两件装"));
        shownView(root, "价格").performClick();
        // After sorting by price, 打底衫 两件装 comes before 碎花连衣裙 夏季新款.
        waitUntil(() -> shownTexts(root).indexOf("打底衫 两件装") < shownTexts(root).indexOf("碎花连衣裙 夏季新款"));
        // 每日坚果 30包 belongs to another category and must not show on this page.
        assertFalse(shownTexts(root).contains("每日坚果 30包"));
    }

    @Test
    public void popGridSwitchesPageAndBackClosesIt() throws Exception {
        IndexActivity activity = start(new Intent());
        final View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) root.findViewById(R.id.grid_today_deploy_pop);
        // The grid shows five category cells once it is open.
        waitUntil(() -> grid.isShown() && grid.getChildCount() == 5);
        // Tapping the fifth cell closes the pop-up and moves the pager to item 4.
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        waitUntil(() -> !root.findViewById(R.id.layout_today_pop).isShown() && shownTexts(root).contains("收纳箱 大号"));
        assertEquals(4, homePager(root).getCurrentItem());
        // Opens the pop-up again so that back has something to close.
        root.findViewById(R.id.linear_today_deploy).performClick();
        // onKeyDown must return true: the press is used to close the pop-up.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(root.findViewById(R.id.layout_today_pop).isShown());
        // Back only closed the pop-up; the activity goes on.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void floatAdClosesAndTitleBarOpensSearchAndFootprint() throws Exception {
        IndexActivity activity = start(new Intent());
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.drag_float_view_index_ad).isShown());
        root.findViewById(R.id.linear_float_close).performClick();
        assertFalse(root.findViewById(R.id.drag_float_view_index_ad).isShown());
        root.findViewById(R.id.linear_title_search_bac).performClick();
        // Tapping the search bar starts the search activity.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        root.findViewById(R.id.linear_title_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() throws Exception {
        // Stopped before the activity starts, so its first load fails.
        server.stop();
        final View root = start(new Intent()).getWindow().getDecorView();
        assertTrue(anyShown(root, R.id.linear_error_reload));
        restartServer();
        shownView(root, R.id.btn_error_reload).performClick();
        waitUntil(() -> shownTexts(root).contains("纯棉卫衣 宽松款"));
        assertFalse(anyShown(root, R.id.linear_error_reload));
    }

    @Test
    public void pushedCategoryOpensItsPage() throws Exception {
        // A push carrying category id 3 opens the home pager on item 3.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra(IndexActivity.EXTRA_PUSH_CID, "3");
        final View root = start(push).getWindow().getDecorView();
        waitUntil(() -> shownTexts(root).contains("蓝牙耳机 降噪") && homePager(root).getCurrentItem() == 3);
        // The static push flag is cleared once the pushed category has been opened.
        assertFalse(IndexActivity.fromPush);
    }
}
