package com.veltetix.shoppingguide.page.favorite.presenter;

/**
 * The favourites page's work: its controls, and loading the logged-in user's favourites.
 */
public interface CollectPresenter {
    /**
     * Creates the adapter that loadData fills, so it must run before loadData.
     */
    void init();

    /**
     * @param code 70002 for a first load (shows the loading layout), 70001 for a refresh
     */
    void loadData(int code);
}
