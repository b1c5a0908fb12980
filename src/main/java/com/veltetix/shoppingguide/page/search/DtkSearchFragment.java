/*
 * Drives the main search page. It inflates fragment_search_dtk, binds its title bar, search-word
 * list and history panel, and hands itself as a DtkSearchView to a DtkSearchPresenterImpl, which
 * reaches each panel through the getters. The first time the view is both prepared and visible,
 * lazyLoad has the presenter set up the search view and load its data, and a flag stops that from
 * running again. Each resume then asks the presenter to refresh the search data. setSearchKeyword
 * fills both search fields and starts a search for a given keyword.
 */
package com.veltetix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.veltetix.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.veltetix.shoppingguide.ui.fragment.base.BaseFragment;
import com.veltetix.shoppingguide.ui.widget.CleanableEditText;
import com.veltetix.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * @Function: search 搜索页
 */
public class DtkSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        DtkSearchView {

    /**
     * The page name passed to StatAgent.onPageStart.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    private DtkSearchPresenter presenter;

    /**
     * Set once lazyLoad has run the presenter's set-up. Nothing here resets it, so set-up and the
     * first load happen at most once per fragment instance.
     */
    private boolean loaded = false;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;//返回按钮父布局
    //搜索框区域
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;//搜索框框父布局
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;//搜索框输入框
    //搜索列表区域
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;//seachtitlebar tv type
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;//搜索框输入的关键词
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;//searchtitlebar tv type 的search按钮

    /** --------搜索词列表控件-------- */
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;//搜索词列表区域
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;//搜索词列表
    /** --------搜索词列表控件-------- */

    /** -----------------搜索历史面板相关start-----------------  */
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;//历史面板整体区域

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;//火热搜索父窗口,需要控制是否显示
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;//搜索标签父布局,需要控制是否显示
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;//历史搜索父窗口,需要控制是否显示
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;//清空历史搜索按钮
    /** -----------------搜索历史面板相关end-----------------  */

    /**
     * 获取实例
     *
     * @return DtkSearchFragment
     */
    public static DtkSearchFragment newInstance(String search_key) {
        Bundle args = new Bundle();
        // The key is saved under the "category_tag" argument.
        args.putString("category_tag", search_key);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the presenter must be created before
        // then.
        presenter.refreshSearchData();
    }

    //初始化view区域 start
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page only when the base class marks it as started.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // initSearchView runs before loadSearchData, and loaded is set only after both. A call
        // made while the page is not visible or not yet prepared leaves the load for a later call.
        if(isVisibleToUser && isPrepared && !loaded){
            presenter.initSearchView();
            presenter.loadSearchData();
            loaded = true;
        }
    }

    @Override
    protected void initView() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the soft keyboard through the edit box, if it is still bound, and then
                // finishes the host activity.
                if(edtSearchKeyword != null) {
                    KeyboardUtils.toggleSoftInput(edtSearchKeyword, 0);
                }
                mActivity.finish();
            }
        });

        //View初始化完成
        isPrepared = true;
        // isPrepared is set just above, so a page that is already visible loads now instead of
        // waiting for a later lazyLoad call.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    public String getSearchInput() {
        // Returns the edit-box text trimmed, or an empty string once unbinding has set the field
        // to null.
        return edtSearchKeyword != null ? (edtSearchKeyword.getText().toString() + "").trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return this.mActivity;
    }

    @Override
    public Intent getActivityIntent() {
        // Reads the intent through mActivity, so it needs the fragment attached to its activity.
        return this.mActivity.getIntent();
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    /**
     * These getters give the presenter the bound views, and each returns null after onDestroyView
     * unbinds them.
     */
    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int index) {

    }
    //初始化view区域 end

    //生命周期方法开始
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the created view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout must contain each id bound above, or binding in onCreateView fails.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }

    public void setSearchKeyword(String search_keyword) {
        // Null or empty keywords do nothing. Otherwise the keyword goes into both search fields
        // and the cursor moves to its end. The presenter then searches for a Goods_Search_Hot_New
        // with act 1 and the keyword as both name and description. For "tea" the selection index
        // is 3. The views and presenter are not null-checked, so call this only while the view is
        // bound.
        if (search_keyword != null && !search_keyword.equals("") && search_keyword.length() > 0) {
            Goods_Search_Hot_New hot_search = new Goods_Search_Hot_New();
            hot_search.setAct(1);
            hot_search.setName(search_keyword);
            hot_search.setDescribe(search_keyword);
            edtSearchKeyword.setText(search_keyword);
            tvSearchKeyword.setText(search_keyword);
            edtSearchKeyword.setSelection(search_keyword.length());
            presenter.searchKeyword(hot_search);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls all nineteen bound fields.
        ButterKnife.unbind(this);
    }
    //生命周期方法结束

}
