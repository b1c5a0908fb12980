package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an analytics service: it only logs the page starts and ends it is told of.
 */
public class StatService {
    public static void onPageStart(Context context, String name) {
        // Only logs; the real SDK records the page visit for its reports.
        Log.d("StatService", "page start " + name);
    }

    public static void onPageEnd(Context context, String name) {
        Log.d("StatService", "page end " + name);
    }
}
