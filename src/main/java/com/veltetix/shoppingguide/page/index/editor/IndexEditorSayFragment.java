package com.veltetix.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.editor.presenter.EditorPresenter;
import com.veltetix.shoppingguide.page.index.editor.presenter.EditorPresenterImpl;
import com.veltetix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import im.delight.android.webview.AdvancedWebView;

/**
 * Page that hosts a web view with pull-to-refresh and an error/reload panel. The presenter drives
 * loading through the IndexEditorView getters.
 */
public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexEditorView {

    /**
     * Replaced on each inflate and destroyed with the view. The show and hide hooks check for null
     * because it may not be set yet.
     */
    AdvancedWebView webView;
    /**
     * Set by initPresenter when the fragment is created.
     */
    private EditorPresenter presenter;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        presenter = new EditorPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // Both branches do nothing. Loading starts from initView instead.
        if (isVisibleToUser && !isPrepared) {
            // no lazy loading on this page
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page-start calls here must stay paired with the page-end calls in onInvisible, or
        // the page durations are not closed.
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "小编说");
        if (webView != null) {
            // Resumes the web view so it resumes what it paused in onInvisible.
            webView.onResume();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The try block keeps a failure in the stat calls or the pause from escaping the hide
        // callback. The error is only logged.
        try {
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null) {
                webView.onPause();
            }
        } catch (Exception e) {
            LogUtil.error("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // prepare runs before loadPage, and both need the bound views, so this must come after
        // binding.
        presenter.prepare();
        presenter.loadPage();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // Looked up by hand, not by @Bind, because it is stored in its field before the
        // presenter asks for it.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // Set before lazyLoad so the readiness check sees the view as inflated.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, and destroys and drops the web view.
        ButterKnife.unbind(this);
        webView.destroy();
        webView = null;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
