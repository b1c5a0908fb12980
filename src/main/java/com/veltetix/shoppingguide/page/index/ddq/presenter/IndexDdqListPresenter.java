package com.veltetix.shoppingguide.page.index.ddq.presenter;

/**
 * Presenter of one round's goods list: builds the list, loads its goods and keeps the float
 * counter in step.
 */
public interface IndexDdqListPresenter {

    void initList();

    /**
     * code is 70004 for a first load with the loading layout, or 70001 for a pull to refresh.
     */
    void loadData(int code);

    void updatePosition(int position);

    /** Cancels the running request: the page's view is gone. */
    void cancel();
}
