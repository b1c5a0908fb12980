package com.veltetix.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.agent.StatAgent;

/**
 * Hands page views to the analytics agent.
 */
public class EventTracker {
    public static void trackPage(Context context, String pageName) {
        // Each page is sent as one "page_view" event carrying the page name.
        StatAgent.onEvent(context, "page_view", pageName);
    }
}
