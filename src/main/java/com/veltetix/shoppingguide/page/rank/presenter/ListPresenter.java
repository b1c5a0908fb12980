package com.veltetix.shoppingguide.page.rank.presenter;

/**
 * Presenter of one ranking list: the category's goods ordered by sales, most first.
 */
public interface ListPresenter {

    /**
     * Creates the adapter and float counter and hooks up the reload button. It runs before
     * loadData.
     */
    void initList();

    /**
     * @param code 70004 first load (loading layout), 70001 pull-to-refresh (ends refreshing)
     */
    void loadData(int code);

    /**
     * Shows the position in the float counter and gives the counter back this page's total.
     */
    void setCurrentPosition(int position);

    /** Cancels the running request: the page's view is gone. */
    void cancel();
}
