/*
 * Base for tab fragments that load their content only once the user sees them. The lifecycle
 * callbacks store the host activity, read the visibility hint, let the subclass build rootView and
 * its views, and then mark the page initialized. From then on each change of setUserVisibleHint
 * either starts the page through onVisible, which by default runs lazyLoad, or calls onInvisible.
 * A hint that arrives before initialization is only recorded and is acted on in onActivityCreated.
 */
package com.veltetix.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index tabs: inflates and binds the root view, tracks whether the page is visible and
 * prepared, and shows the page (onVisible) once both hold.
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    /** The host activity; static because the home tab's static helpers use it, cleared on detach. */
    protected static FragmentActivity activity;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isInitialized;
    protected boolean isPageStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pager may set the hint before the fragment is created, so it is read here rather than
        // assumed false.
        isVisibleToUser = getUserVisibleHint();
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initRootView must assign rootView: ButterKnife binds against it next, and it is what
        // this method returns.
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        isPrepared = true;
        isInitialized = true;
        // The first tab of a pager already has its hint set to true, so its page starts here; the
        // other tabs wait for setUserVisibleHint.
        if (isVisibleToUser) {
            showPage();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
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
        onVisible();
    }

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Empty by default; it runs from onCreate, before any view exists.
     */
    public void initPresenter() {
    }

    protected abstract void initView();

    protected void lazyLoad() {
    }

    protected void onVisible() {
        // A subclass that overrides onVisible without calling super skips lazyLoad. Because
        // showPage runs each time the tab becomes visible again, lazyLoad runs on every return to
        // the tab as well.
        lazyLoad();
    }

    protected void onInvisible() {
    }
}
