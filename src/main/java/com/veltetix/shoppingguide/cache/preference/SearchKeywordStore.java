package com.veltetix.shoppingguide.cache.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.veltetix.shoppingguide.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索关键词存储: the last clipboard text offered for a search, and the search history (newest
 * first, each word once).
 */
public class SearchKeywordStore {
    private static final String PREFS = "search_keyword";
    private static final String CLIPBOARD_KEYWORD = "clipboard_keyword";
    private static final String HISTORY = "history";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getClipboardKeyword() {
        return prefs().getString(CLIPBOARD_KEYWORD, "");
    }

    public static void setClipboardKeyword(String keyword) {
        prefs().edit().putString(CLIPBOARD_KEYWORD, keyword).apply();
    }

    public static List<String> getHistory() {
        // A history that was never saved reads as the empty JSON array and gives an empty list.
        String[] words = new Gson().fromJson(prefs().getString(HISTORY, "[]"), String[].class);
        // Copied into an ArrayList because the Arrays.asList view is fixed-size, and addHistory
        // removes and inserts.
        return new ArrayList<>(Arrays.asList(words));
    }

    /**
     * Puts the keyword at the head of the history, removing its older entry.
     */
    public static void addHistory(String keyword) {
        List<String> history = getHistory();
        // Removes only the first equal entry, which is enough because each word is kept once.
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString(HISTORY, new Gson().toJson(history)).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove(HISTORY).apply();
    }
}
