package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the pull-to-refresh library's listener (the library is not served by Maven Central).
 */
public interface OnRefreshListener {
    void onRefresh();
}
