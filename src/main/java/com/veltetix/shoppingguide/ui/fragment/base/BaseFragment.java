package com.veltetix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the list and search fragments: inflates the root view through initRootView, tracks
 * whether the page is visible and prepared, and shows the page (onVisible, then onVisibleLoad)
 * once both hold. Subclasses bind their views themselves.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Activity mActivity;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isInitialized;
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint may be set before onCreate. Reading it here lets a page that starts out visible
        // be shown in onActivityCreated.
        isVisibleToUser = getUserVisibleHint();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        isPrepared = true;
        isInitialized = true;
        // Runs on every view creation, visible or not. showPage runs only when the page is
        // visible.
        onViewReady();
        if (isVisibleToUser) {
            showPage();
        }
    }

    /** A pager may destroy the view and make it again: the page is prepared again with it. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isInitialized = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // While no view exists, before onActivityCreated or after onDestroyView, the hint is only
        // stored. The next onActivityCreated acts on it.
        if (isInitialized) {
            if (isVisibleToUser) {
                showPage();
            } else {
                onInvisible();
                isPageStarted = false;
            }
        }
    }

    private void showPage() {
        isPageStarted = true;
        // onVisible, and with it lazyLoad, runs before onVisibleLoad each time the page is shown,
        // so both repeat whenever the page comes back.
        onVisible();
        onVisibleLoad();
    }

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initView();

    protected void onViewReady() {
    }

    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onVisibleLoad() {
    }

    protected void onInvisible() {
    }
}
