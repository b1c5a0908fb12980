package com.veltetix.shoppingguide.page.index.nine.presenter;

/**
 * Loads the nine tab: its categories as the top navigation row and one page of goods each.
 */
public interface NineNewPresenter {

    /** Loads the categories and builds the pages; 70001 is a pull-to-refresh, other codes show the loading layout. */
    void loadData(int type);

    /** Reloads the current page's goods (or everything when no page is there yet), then ends refreshing. */
    void refresh();

    /** Cancels the running request: the page's view is gone. */
    void cancel();
}
