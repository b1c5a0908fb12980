package com.veltetix.shoppingguide.page.index.home.presenter;

/**
 * A home category page's presenter.
 */
public interface IHomeCategoryPresenter {
    void setPosition(int position);

    void initData();

    void initEvents();

    /**
     * 70002 shows the loading layout; 70001 ends a pull-to-refresh.
     */
    void loadGoods(int loadType);
}
