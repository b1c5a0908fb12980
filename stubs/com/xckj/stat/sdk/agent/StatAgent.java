package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an analytics agent: it only logs page starts, page ends and events.
 */
public class StatAgent {
    public static void onPageStart(String name) {
        Log.d("StatAgent", "page start " + name);
    }

    public static void onPageEnd() {
        Log.d("StatAgent", "page end");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d("StatAgent", "event " + event + " " + label);
    }
}
