/*
 * Starts the index activity under Robolectric and checks its shell: the main pager holds six
 * pages, the bottom bar shows six labels in a fixed order, and a label tap selects the pager page
 * at the same index. It then sends a back key press and expects the activity to finish.
 */
package com.veltetix.shoppingguide.page.index.aindex;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IndexActivityTest extends ShopTestCase {

    @Test
    public void startsWithSixTabsAndALabelSelectsItsTab() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager_index);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(List.of("首页", "超级分类", "咚咚抢", "9块9", "小编说", "收藏"),
                shownTexts(root.findViewById(R.id.linear_index_bottom)));
        // Label 4 is the fifth label, 小编说, so the pager must land on item 4.
        bottomLabel(root, 4).performClick();
        assertEquals(4, pager.getCurrentItem());
        // The switch is complete only once 小编说 is on screen and 足迹 has gone from it.
        waitUntil(() -> shownTexts(root).contains("小编说") && !shownTexts(root).contains("足迹"));
        // Both halves of the back press are sent, and a single press is expected to end the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
