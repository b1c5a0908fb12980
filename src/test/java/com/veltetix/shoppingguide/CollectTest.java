/*
 * Drives the favourites tab, index 5 of the bottom bar. It checks that without a login the tab
 * opens the login screen once, and that logging in fills the tab. It also covers the manage mode,
 * which ticks and deletes favourites, and a failed load that recovers through reload. Counts are
 * compared as one string of the all and invalid brackets: (3)(1) means three favourites, one of
 * them invalid.
 */
package com.veltetix.shoppingguide;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;
import com.veltetix.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The favourites tab: logging in from it, managing the favourites, and a failed load.
 */
public class CollectTest extends ShopTestCase {

    @Test
    public void logsInAndManagesFavourites() throws Exception {
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        View root = index.get().getWindow().getDecorView();
        bottomLabel(root, 5).performClick();
        // Without a stored login the tab shows its not-logged-in layout and starts the login
        // screen.
        waitUntil(() -> anyShown(root, R.id.linear_not_login));
        Intent login = shadowOf(index.get()).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        bottomLabel(root, 0).performClick();
        bottomLabel(root, 5).performClick();
        // Leaving the tab and coming back must not start a second login screen.
        assertNull(shadowOf(index.get()).getNextStartedActivity());

        // The index is stopped while the login screen, built from the captured intent, is in
        // front, and it is restarted once that screen finishes.
        index.pause().stop();
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class, login).setup().get();
        screen.findViewById(R.id.btn_login).performClick();
        // The toast is checked with no wait, so an empty name is refused before any server reply.
        // The server does not know "nobody" but does know "alice".
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edit_login_name)).setText("nobody");
        screen.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.edit_login_name)).setText("alice");
        screen.findViewById(R.id.btn_login).performClick();
        waitUntil(screen::isFinishing);
        index.restart().resume();
        // Returning after login must load the favourites with no further tap.
        waitUntil(() -> counts(root).equals("(3)(1)"));

        tab(root, 5).findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("完成", text(root, R.id.tv_collect_manage));
        waitUntil(() -> anyShown(root, R.id.checkbox_collect_item));
        tab(root, 5).findViewById(R.id.linear_all_cbx).performClick();
        // Select-all ticks every favourite, in the order the adapter reports its checked ids.
        assertEquals(Arrays.asList("101", "105", "115"), ticked(root));
        assertTrue(((CheckBox) tab(root, 5).findViewById(R.id.checkbox_collect_all)).isChecked());
        // A second tap clears them all; the invalid option then ticks only 115, the one invalid
        // favourite.
        tab(root, 5).findViewById(R.id.linear_all_cbx).performClick();
        tab(root, 5).findViewById(R.id.linear_invalid_cbx).performClick();
        assertEquals(Arrays.asList("115"), ticked(root));
        tab(root, 5).findViewById(R.id.linear_collect_delete).performClick();
        // Deleting the ticked invalid favourite leaves two favourites and none invalid.
        waitUntil(() -> counts(root).equals("(2)(0)"));

        server.stop();
        // The old server is stopped before a new one starts on its port from the data file. The
        // refresh then shows the deleted favourite again.
        restartServer();
        ((SwipeToLoadLayout) tab(root, 5).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitUntil(() -> counts(root).equals("(3)(1)"));
    }

    @Test
    public void failedLoadShowsErrorAndReloads() throws Exception {
        UserLoginActivity screen = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_login_name)).setText("alice");
        screen.findViewById(R.id.btn_login).performClick();
        waitUntil(screen::isFinishing);
        server.stop();
        View root = Robolectric.buildActivity(IndexActivity.class).setup().get().getWindow().getDecorView();
        bottomLabel(root, 5).performClick();
        waitUntil(() -> anyShown(root, R.id.linear_error_reload));
        restartServer();
        tab(root, 5).findViewById(R.id.btn_error_reload).performClick();
        waitUntil(() -> counts(root).equals("(3)(1)"));
    }

    private static String text(View root, int id) {
        // Looks the view up inside the favourites tab's fragment view.
        return ((TextView) tab(root, 5).findViewById(id)).getText().toString();
    }

    private static String counts(View root) {
        return text(root, R.id.tv_collect_all_bracket1) + text(root, R.id.tv_collect_all_num)
                + text(root, R.id.tv_collect_all_bracket2) + text(root, R.id.tv_collect_invalid_bracket1)
                + text(root, R.id.tv_collect_invalid_num) + text(root, R.id.tv_collect_invalid_bracket2);
    }

    private static List<String> ticked(View root) {
        return ((CollectGoodsAdapter) ((RecyclerView) tab(root, 5).findViewById(R.id.swipe_target)).getAdapter()).getCheckedIds();
    }
}
