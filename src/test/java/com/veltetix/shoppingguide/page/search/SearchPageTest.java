/*
 * Opens the search activity the way a search bar does, with an optional hot word, and checks tags,
 * typed suggestions, result lists, the search history and the error reload. The open method builds
 * the intent and activity; tap clicks matching texts; waitResults blocks until the result list
 * holds exactly the given titles. The history kept between opens of the screen in one test is part
 * of what the first test checks.
 */
package com.veltetix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.ShopTestCase;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The search screen as opened from a search bar: tags, suggestions, results, history.
 */
public class SearchPageTest extends ShopTestCase {

    /**
     * Passes the word, its hint and its act inside the intent extra intent_search_data_from; for
     * act 0 it also waits until the tag 耳机 shows.
     */
    private static View open(String word, String describe, int act) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class);
        // Without a word the intent carries no extra at all.
        if (word != null) {
            Goods_Search_Hot_New hot = new Goods_Search_Hot_New();
            hot.setName(word);
            hot.setDescribe(describe);
            hot.setAct(act);
            intent.putExtra("intent_search_data_from", hot);
        }
        View root = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        // With act 1 the screen may search at once, so no tags are awaited.
        if (act == 0) {
            waitUntil(() -> shownTexts(root).contains("耳机"));
        }
        return root;
    }

    /**
     * Walks the whole tree and clicks every shown TextView whose text matches, not just the first.
     */
    private static void tap(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * The adapter's count must equal the number of titles and every title must show, so a list
     * with extra results fails the wait.
     */
    private static void waitResults(View root, String... titles) throws Exception {
        waitUntil(() -> anyShown(root, R.id.recycler_search_result) && !anyShown(root, R.id.linear_loading)
                && ((RecyclerView) root.findViewById(R.id.recycler_search_result)).getAdapter().getItemCount() == titles.length
                && shownTexts(root.findViewById(R.id.recycler_search_result)).containsAll(Arrays.asList(titles)));
    }

    @Test
    public void searchesFromTagsSuggestionsAndHint() throws Exception {
        // The word's describe text shows as the box's hint.
        View root = open("连衣裙", "连衣裙 夏季新款", 0);
        EditText edit = (EditText) root.findViewById(R.id.edt_search_keyword);
        assertEquals("连衣裙 夏季新款", edit.getHint().toString());
        assertTrue(shownTexts(root).containsAll(Arrays.asList("坚果", "饼干")));
        // Typing 连衣 brings up the suggestion list.
        edit.setText("连衣");
        ListView words = (ListView) root.findViewById(R.id.list_relative_search_word);
        waitUntil(() -> words.isShown() && words.getCount() > 0);
        // the withdrawn 针织连衣裙 过季 is not offered
        assertEquals(2, words.getCount());
        assertEquals("雪纺连衣裙 长款", words.getItemAtPosition(1));
        // The second suggestion is searched at once and gives one result.
        words.performItemClick(null, 1, 1);
        waitResults(root, "雪纺连衣裙 长款");
        // The back button is looked up beside the result list, in the results layout's own header.
        View back = ((View) root.findViewById(R.id.recycler_search_result).getParent().getParent())
                .findViewById(R.id.linear_left_back);
        back.performClick();
        // Back from the results finishes the whole activity.
        assertTrue(((Activity) back.getContext()).isFinishing());

        root = open("连衣裙", "连衣裙 夏季新款", 0);
        // The searched suggestion shows again after a reopen.
        assertTrue(shownTexts(root).contains("雪纺连衣裙 长款"));
        // With the box left empty, the icon still searches, and the results show both dresses.
        root.findViewById(R.id.linear_right_icon_search).performClick();
        waitResults(root, "碎花连衣裙 夏季新款", "雪纺连衣裙 长款");

        root = open("连衣裙", "连衣裙 夏季新款", 0);
        View history = root.findViewById(R.id.flowlayout_search_history);
        // The history lists the newest search first: 连衣裙 from the empty box, then the earlier
        // suggestion.
        assertEquals(Arrays.asList("连衣裙", "雪纺连衣裙 长款"), shownTexts(history));
        root.findViewById(R.id.linear_clear_history).performClick();
        // Clearing the history hides its list.
        assertFalse(history.isShown());
        // Tapping the hot tag 坚果 searches that word.
        tap(root.findViewById(R.id.flowlayout_search_hot), "坚果");
        waitResults(root, "每日坚果 30包", "坚果 碧根果 500g");
    }

    @Test
    public void emptyInputWithoutHintIsRefused() throws Exception {
        // No word, no hint and act 1, so the box is empty and nothing is awaited.
        View root = open(null, null, 1);
        root.findViewById(R.id.linear_right_icon_search).performClick();
        waitUntil(() -> true);
        // The empty search is refused with a toast.
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertFalse(anyShown(root, R.id.recycler_search_result));
    }

    @Test
    public void categoryWordSearchesAtOnceAndReloadsAfterError() throws Exception {
        server.stop();
        // With act 1 the word 耳机 is searched right away, and with the server down that search
        // fails to the error layout.
        View root = open("耳机", "耳机", 1);
        waitUntil(() -> anyShown(root, R.id.linear_error_reload));
        restartServer();
        root.findViewById(R.id.btn_error_reload).performClick();
        // The reload repeats the search and shows both earphones.
        waitResults(root, "蓝牙耳机 降噪", "耳机 有线入耳");
    }
}
