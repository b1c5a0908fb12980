package com.veltetix.shoppingguide.page.index.home.presenter;

/**
 * The home pick page's presenter.
 */
public interface IHomePickPresenter {
    void setPosition(int position);

    /**
     * The first call also sets up the list's adapter and float button.
     */
    void loadData();
}
