package com.veltetix.shoppingguide.page.index.editor.presenter;

/**
 * Drives the editor-says page: sets up its web view, loads the page and reloads it.
 */
public interface EditorPresenter {
    /**
     * Sets up the web view's clients; call it before loadPage so the first load shows progress and
     * errors.
     */
    void prepare();

    void loadPage();

    void refresh();
}
