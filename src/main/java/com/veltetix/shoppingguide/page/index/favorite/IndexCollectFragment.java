/*
 * Shows the favorites list as a child fragment. It inflates its layout, binds its widgets, and
 * exposes them through CollectView getters to a CollectPresenterImpl that it creates with itself
 * as the view. initRootView inflates the layout and onCreateView binds the fields. initView then
 * sets the title, initializes the presenter and requests the first load, so initPresenter must run
 * before it. After that, a presenter load is requested on becoming visible, on resuming while
 * visible, and on pull-to-refresh. The first time the fragment becomes visible, it opens the login
 * screen if no user is logged in.
 */
package com.veltetix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.favorite.CollectView;
import com.veltetix.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.veltetix.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.veltetix.shoppingguide.page.personal.login.UserLoginActivity;
import com.veltetix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.veltetix.shoppingguide.util.EventTracker;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.log.LoginChecker;

import rx.subscriptions.CompositeSubscription;

/**
 * 收藏
 */

public class IndexCollectFragment extends BaseChildFragment implements
        View.OnClickListener, OnRefreshListener, CollectView {

    //收藏管理
    private CollectPresenter presenter;

    /**
     * Replaced with a new CompositeSubscription on every initRootView call, so it belongs to the
     * most recently inflated root view.
     */
    protected CompositeSubscription helper;

    /**
     * Stays "Title" until initView replaces it. onVisible sends this value as the page name to
     * EventTracker.
     */
    private String title = "Title";

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    //管理切换
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    //已失效商品
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    //全选
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    //删除
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    //分页列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //浮动按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    //错误提示
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //加载中
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    /**
     * Becomes true on the first checkLogin call, whether or not the user was logged in. The login
     * screen is therefore opened at most once for each fragment instance.
     */
    private boolean loginPrompted = false;//是否检查过登录
    //未登录
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    private void checkLogin() {
        if (!loginPrompted) {

            // Only the logged-out case starts UserLoginActivity, and it is launched through the
            // host activity. The logged-in branch still sets the flag, so the check is not
            // repeated later.
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    /**
     * Puts tag into the arguments Bundle rather than a field. Arguments are kept when the
     * framework recreates the fragment through its no-argument constructor.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        // The presenter is constructed with this fragment as its CollectView. It must exist before
        // initView runs, because initView calls presenter.init and presenter.loadData.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    protected void initView() {

        // isInitialized is set here, before the lazyLoad call at the end of this method. lazyLoad
        // returns early unless both isInitialized and isPrepared are true.
        isInitialized = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);

        title = "我的收藏";
        tvGoodsListTitle.setText(title);

        presenter.init();

        // The first load passes code 70002. onVisible, onResume and onRefresh all pass 70001, and
        // the presenter decides what each code does.
        presenter.loadData(70002);

        lazyLoad();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself. Attaching it here as well would give the view a parent twice.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);

        helper = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates rootView through initRootView. Binding must follow the
        // inflate, because every @Bind field is null until then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }
    }

    /**
     * Returns whatever getActivity returns, which is null while the fragment is not attached to an
     * activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    protected void lazyLoad() {
        // Returns early unless the base class has marked the fragment prepared and initView has
        // set isInitialized.
        if (!isPrepared || !isInitialized) {
            return;
        } else {
            try {

                isPrepared = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }

    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Work is done only when the fragment is actually visible to the user. In that case it
        // requests a 70001 load, then the one-time login check, then the page event. On a
        // logged-out user's first visit, data is requested and the login screen is opened.
        if (isVisibleToUser) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");

            //检查登录
            checkLogin();

            EventTracker.trackPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Uses the same code 70001 as onVisible and onResume.
        presenter.loadData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when isVisibleToUser is set. A fragment that is visible during both
        // onVisible and onResume can request a 70001 load from each.
        if(isVisibleToUser){
            presenter.loadData(70001);
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and nulls all 34 bound fields. From then until the view is
        // created again, every getter below returns null, so code holding this fragment as a
        // CollectView must not use them in that window.
        ButterKnife.unbind(this);
    }

    /**
     * This getter and those below return the bound widget fields unchanged. Their results are
     * valid only between onCreateView and onDestroyView.
     */
    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckBoxAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getRemindAll() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getManageText() {
        return tv_collect_manage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    /**
     * Returns the panel bound from linear_not_login. Like the other getters, it gives the
     * presenter a reference to the view, not a copy.
     */
    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public TextView getAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    /**
     * This is the last getter of the group that starts at linear_invalid_base. It returns the same
     * instance each time until the next bind replaces it or unbind nulls it.
     */
    @Override
    public TextView getInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }
}
