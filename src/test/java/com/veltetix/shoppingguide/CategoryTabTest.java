/*
 * Drives the index screen's category tab against the server that ShopTestCase starts. It covers
 * loading the level-1 tabs, switching pages by drag and by tap, and the searches started by the
 * search bar, a banner and a sub-category. It also covers recovery after a failed load and leaving
 * while loading. Each search is checked through the intent the tapped view starts, read back with
 * searched.
 */
package com.veltetix.shoppingguide;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;
import com.veltetix.shoppingguide.page.index.home.presenter.HomePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The category tab: level-1 tabs, their pages, the search bar and sub-category searches.
 */
public class CategoryTabTest extends ShopTestCase {

    private IndexActivity activity;
    private View root;

    /** Starts the index screen with its hot words loaded (as at start), then taps the category tab. */
    private void openTab(boolean serverUp) throws Exception {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
        activity.refreshIndexData();
        // Lets the hot words arrive before the server may be stopped, so with serverUp false only
        // the category tab's own requests fail.
        waitUntil(() -> !HomePresenter.hotSearchList.isEmpty());
        if (!serverUp) {
            server.stop();
        }
        bottomLabel(root, 1).performClick();
    }

    @Test
    public void tabsPagesAndSearches() throws Exception {
        openTab(true);
        waitUntil(() -> shownTexts(root).containsAll(Arrays.asList("连衣裙", "女装", "美食", "数码", "居家")));
        tab(root, 1).findViewById(R.id.linear_title_search_bac).performClick();
        assertEquals("连衣裙", searched().getName());

        // The first child of the level-1 tab layout holds one checkable view per category, in page
        // order.
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) tab(root, 1).findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        final ViewPager pager = (ViewPager) tab(root, 1).findViewById(R.id.vertical_viewpager_category_level1);
        // Pages fill in after the tabs, so the test waits for the first page's title before
        // tapping its row.
        waitUntil(() -> withText(pager, "连衣裙") != null);
        // the banner row (after the title row) searches the category's jump value
        ((ViewGroup) withText(pager, "连衣裙").getParent().getParent()).getChildAt(1).performClick();
        assertEquals("女装", searched().getName());
        // An upward drag of 260 px on the vertical pager moves it to the next page, which must
        // also move the check to the second tab.
        drag(pager, 320, 60);
        waitUntil(() -> ((Checkable) tabs.getChildAt(1)).isChecked() && !((Checkable) tabs.getChildAt(0)).isChecked());
        assertEquals(1, pager.getCurrentItem());

        tabs.getChildAt(2).performClick();
        waitUntil(() -> withText(pager, "耳机") != null);
        assertEquals(2, pager.getCurrentItem());
        ((View) withText(pager, "耳机").getParent()).performClick();
        // The sub-category tap starts a search for its own name, with act 1.
        Goods_Search_Hot_New word = searched();
        assertEquals("耳机", word.getName());
        assertEquals(1, word.getAct());
    }

    @Test
    public void serverDownShowsErrorAndReloadRecovers() throws Exception {
        openTab(false);
        // The server was stopped after the hot words loaded, so the category request fails and the
        // error layout shows.
        waitUntil(() -> anyShown(root, R.id.linear_error_reload));
        restartServer();
        tab(root, 1).findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> shownTexts(root).contains("居家") && !anyShown(root, R.id.linear_error_reload));
    }

    @Test
    public void leavingWhileLoadingEndsQuietly() throws Exception {
        ActivityController<IndexActivity> controller = loadedIndex();
        // No wait comes before leave, so the category request is still pending when the activity
        // is destroyed. An empty list means no error line under the app's tag and no crash.
        bottomLabel(controller.get().getWindow().getDecorView(), 1).performClick();
        // the categories are still loading: their answer must not reach the gone views
        assertEquals(Collections.emptyList(), leave(controller));
    }

    private Goods_Search_Hot_New searched() {
        // Takes the next started intent off Robolectric's queue, so each call sees a newer start.
        // The word travels as a serializable extra.
        return (Goods_Search_Hot_New) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra("intent_search_data_from");
    }

    private static TextView withText(View view, String text) {
        // Matches the whole text exactly, depth first, and unlike shownView it also finds views
        // that are not on screen.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger moving from one height to another over the view. */
    private static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // All events share the down time. The ten moves are spaced 10 ms apart and step evenly;
        // from 320 to 60, the fifth move is at 320 - 260 * 5 / 10 = 190. The up event comes 110 ms
        // after the down.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, toY, 0));
    }
}
