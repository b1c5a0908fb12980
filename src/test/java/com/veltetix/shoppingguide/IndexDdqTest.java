/*
 * Drives the rush-buy tab, index 2 of the bottom bar. It covers the round labels, each round's
 * goods or empty layout, switching rounds and refresh. It also covers leaving while loading and
 * reloads after the rounds or goods request fails. Views are found through their text with shown;
 * the empty and error texts come from string resources through text.
 */
package com.veltetix.shoppingguide;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;
import com.veltetix.shoppingguide.page.index.ddq.IndexDdqNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The rush-buy tab: a label per round, the ongoing one selected with its goods, a tapped round's
 * goods or empty layout, a refresh that ends; failed loads show the error layout and reload once the server is back.
 */
public class IndexDdqTest extends ShopTestCase {

    private View openTab() {
        View root = Robolectric.buildActivity(IndexActivity.class).setup().get().getWindow().getDecorView();
        bottomLabel(root, 2).performClick();
        return root;
    }

    /** A shown view whose text contains the text, or null. */
    private static View shown(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the string, ignoring case, so part
        // of a title is enough.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            // Pages kept off screen by the pager still hold views, so a match must also be shown
            // and have a visible area.
            if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
                return view;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        // Unlike the other tests' text helper, this returns a string resource, not a view's text.
        return root.getContext().getString(id);
    }

    @Test
    public void showsRoundsAndTheirGoods() throws Exception {
        View root = openTab();
        waitUntil(() -> shownTexts(root).contains("碎花连衣裙 夏季新款"));
        // The 10:00 round is selected as soon as its goods show.
        assertTrue(shown(root, "10:00").isSelected());
        // Three parents up from the goods title is the round's swipe layout; the wait checks that
        // the refresh ends.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) shown(root, "碎花连衣裙").getParent().getParent().getParent();
        swipe.setRefreshing(true);
        waitUntil(() -> !swipe.isRefreshing());
        shown(root, "12:00").performClick();
        waitUntil(() -> shownTexts(root).contains("收纳箱 大号"));
        shown(root, "14:00").performClick();
        // The 14:00 round has no goods, so its empty reminder shows.
        waitUntil(() -> shown(root, text(root, R.string.empty_reminder)) != null);
        // back to a round whose page the pager destroyed, then to a kept one: the shared counter shows its total
        shown(root, "10:00").performClick();
        waitUntil(() -> shownTexts(root).contains("碎花连衣裙 夏季新款"));
        shown(root, "12:00").performClick();
        waitUntil(() -> shownTexts(root).contains("收纳箱 大号"));
        // The float counter's total reads "/" plus the count, so /1 means one item in the 12:00
        // round.
        assertEquals("/1", ((TextView) tab(root, 2).findViewById(R.id.tv_float_btn_num_total)).getText().toString());
    }

    @Test
    public void leavingWhileLoadingReleasesTheTab() throws Exception {
        ActivityController<IndexActivity> controller = loadedIndex();
        bottomLabel(controller.get().getWindow().getDecorView(), 2).performClick();
        // the rounds are still loading
        assertEquals(Collections.emptyList(), leave(controller));
        // No non-final static object field of the fragment may still hold a value once the screen
        // is gone.
        assertEquals(Collections.emptyList(), heldStatics(IndexDdqNewFragment.class));

        controller = loadedIndex();
        View root = controller.get().getWindow().getDecorView();
        bottomLabel(root, 2).performClick();
        waitUntil(() -> shownTexts(root).contains("碎花连衣裙 夏季新款"));
        // The rounds are shown, but this round's goods request is still out when the screen is
        // left.
        shown(root, "12:00").performClick();
        // the round's goods are still loading
        assertEquals(Collections.emptyList(), leave(controller));
    }

    @Test
    public void roundsReloadAfterFailure() throws Exception {
        // Stopped before the tab opens, so the rounds request itself fails.
        server.stop();
        View root = openTab();
        waitUntil(() -> anyShown(root, R.id.linear_error_reload));
        restartServer();
        shown(root, text(root, R.string.error_reload)).performClick();
        waitUntil(() -> shownTexts(root).contains("碎花连衣裙 夏季新款"));
    }

    @Test
    public void goodsReloadAfterFailure() throws Exception {
        View root = openTab();
        waitUntil(() -> shown(root, "12:00") != null);
        // Stopped after the rounds load, so only the tapped round's goods request fails and shows
        // its error layout.
        server.stop();
        shown(root, "12:00").performClick();
        waitUntil(() -> shown(root, text(root, R.string.error_reload)) != null);
        restartServer();
        shown(root, text(root, R.string.error_reload)).performClick();
        waitUntil(() -> shownTexts(root).contains("收纳箱 大号"));
    }
}
