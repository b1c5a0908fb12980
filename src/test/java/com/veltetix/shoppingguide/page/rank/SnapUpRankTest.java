/*
 * Starts the ranking activity with an intent carrying the title 热销榜 and checks it against the test
 * server: category tabs, rank numbers, the order by sales, the floating scroll button, paging
 * between categories, and error reloads. The start method fills the shared fields controller,
 * activity and root, which each test reads afterwards. The find helper picks the first shown view
 * by id or text, because the pager can hold several pages with the same ids and names.
 */
package com.veltetix.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The ranking screen, started by its intent, against the stand-in server.
 */
public class SnapUpRankTest extends ShopTestCase {

    /**
     * Kept so that leave can take the activity through its lifecycle.
     */
    private ActivityController<SnapUpNewActivity> controller;
    private SnapUpNewActivity activity;
    private View root;

    /**
     * The title extra, intent_title, is what the screen's title bar shows.
     */
    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class)
                .putExtra("intent_title", "热销榜");
        controller = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup();
        activity = controller.get();
        root = activity.getWindow().getDecorView();
    }

    /** The first shown view under the root with the id, or with the text when text is given. */
    private static View find(View v, int id, String text) {
        // With a text given the id is ignored, so callers pass 0 as id when searching by text.
        if (v.isShown() && (text == null ? v.getId() == id
                : v instanceof TextView && text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        // Children are searched in order and depth first, and the first match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsCategoriesRankedBySales() throws Exception {
        start();
        waitUntil(() -> shownTexts(root).contains("打底衫 两件装"));
        List<String> texts = shownTexts(root);
        assertEquals("热销榜", ((TextView) root.findViewById(R.id.tv_snap_up_new_title)).getText().toString());
        assertTrue(texts.containsAll(Arrays.asList("女装", "美食", "数码", "居家")));
        // Each goods title comes right after its rank number, and 打底衫 两件装 ranks 1.
        assertEquals("1", texts.get(texts.indexOf("打底衫 两件装") - 1));
        // The first two sold counts on screen are in falling order, 4100 before 2311.
        assertEquals(Arrays.asList("已售 4100", "已售 2311"),
                texts.stream().filter(t -> t.startsWith("已售")).limit(2).collect(Collectors.toList()));

        // The first shown list, so a list on an offscreen page is never taken.
        RecyclerView list = (RecyclerView) find(root, R.id.swipe_target, null);
        // Scrolling to position 3, the fourth and last item, leaves the list unable to scroll
        // further down.
        list.smoothScrollToPosition(3);
        waitUntil(() -> anyShown(root, R.id.relative_float_btn) && !list.canScrollVertically(1));
        assertEquals("/4", ((TextView) root.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // The button shows 4 of 4 while the last item is in view.
        assertEquals("4", ((TextView) root.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        waitUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        // Back at the top, the floating button hides.
        assertTrue(!anyShown(root, R.id.relative_float_btn));

        find(root, 0, "数码").performClick();
        final ViewGroup pager = (ViewGroup) root.findViewById(R.id.viewpager);
        // Three children on the pager means it has dropped a page.
        waitUntil(() -> shownTexts(root).contains("数据线 快充") && pager.getChildCount() == 3);
        // the pager dropped 女装's page and makes it again
        find(root, 0, "女装").performClick();
        waitUntil(() -> shownTexts(root).contains("打底衫 两件装"));
        // The back button finishes the activity.
        root.findViewById(R.id.linear_snap_up_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhileAListLoadsEndsQuietly() throws Exception {
        start();
        waitUntil(() -> shownTexts(root).contains("打底衫 两件装"));
        find(root, 0, "数码").performClick();
        // 数码's goods are still loading
        assertEquals(Collections.emptyList(), leave(controller));
    }

    @Test
    public void errorLayoutsReloadAfterServerRestart() throws Exception {
        // Stopped before start, so the first list fails to load.
        server.stop();
        start();
        waitUntil(() -> anyShown(root, R.id.linear_error_reload));
        restartServer();
        find(root, R.id.btn_error_reload, null).performClick();
        waitUntil(() -> shownTexts(root).contains("打底衫 两件装"));

        server.stop();
        // The server is stopped again, so 居家's page is made while the server is down and shows its
        // own error layout.
        find(root, 0, "居家").performClick();
        waitUntil(() -> anyShown(root, R.id.linear_error_reload));
        restartServer();
        // The first shown reload button is the one on 居家's page.
        find(root, R.id.btn_error_reload, null).performClick();
        waitUntil(() -> shownTexts(root).contains("毛巾 纯棉三条"));
    }
}
