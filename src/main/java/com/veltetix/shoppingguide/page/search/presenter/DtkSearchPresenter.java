package com.veltetix.shoppingguide.page.search.presenter;

import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search home's work: the search bar, the hot, category and history tags, and a search.
 */
public interface DtkSearchPresenter {

    /**
     * Sets up the search bar and may start a search at once for the opening hot word.
     */
    void initSearchView();

    /**
     * Shows the stored history and asks for the hot and category tags.
     */
    void loadSearchData();

    void refreshSearchData();

    /**
     * Stores the word in history and opens the results for it.
     */
    void searchKeyword(Goods_Search_Hot_New hotSearch);
}
