package com.veltetix.shoppingguide.page.rank.presenter;

/**
 * Presenter of the ranking screen: builds a tab and a list page per category.
 */
public interface ActivityPresenter {

    /**
     * Sets up the reload button and starts the first category load.
     */
    void init();
}
