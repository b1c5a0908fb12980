package com.veltetix.shoppingguide.page.search.presenter;

import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The search results page's work: the page's list and search bar, and the searches.
 */
public interface SearchPresenter {

    void loadData();

    void searchKeyword(Goods_Search_Hot_New hotSearch);

    void searchFromClipboard(Goods_Search_Hot_New hotSearch);
}
