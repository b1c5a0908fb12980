/*
 * Writes the app's log messages under one tag at four levels: debug, error, info (log) and verbose
 * (print).
 */
package com.veltetix.shoppingguide.util.log;

import android.util.Log;

/**
 * The app's log lines, all under one tag.
 */
public class LogUtil {
    /**
     * ShopTestCase.leave reads error lines back under this tag.
     */
    private static final String TAG = "ShoppingGuide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void print(String msg) {
        Log.v(TAG, msg);
    }
}
