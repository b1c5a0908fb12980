package com.veltetix.shoppingguide.data.cache;

import android.content.Context;

import com.veltetix.shoppingguide.App;

/**
 * Remembers the home category id that a push asked to open ("-1" for none).
 */
public class CategoryIdStore {
    private static final String PREFS = "category";
    private static final String TODAY_CID = "today_cid";

    public static String getTodayCid() {
        // Returns "-1" when no push has stored a category id yet.
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(TODAY_CID, "-1");
    }

    public static void setTodayCid(String cid) {
        // apply writes to disk later, but a read right after already sees the new id.
        App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(TODAY_CID, cid).apply();
    }
}
