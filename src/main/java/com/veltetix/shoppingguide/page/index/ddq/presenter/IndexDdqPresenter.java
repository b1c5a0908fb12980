package com.veltetix.shoppingguide.page.index.ddq.presenter;

/**
 * Presenter of the rush-buy tab: loads the rounds into the tab's pager and indicator.
 */
public interface IndexDdqPresenter {

    /**
     * May be called again from the reload button. The pager adapter made on the first call is
     * kept.
     */
    void loadData();

    /** Cancels the running request: the page's view is gone. */
    void cancel();
}
