/*
 * Drives the all-modules search page. It inflates fragment_search_all, binds its title-bar views
 * and hands itself to an AllSearchPresenter, which reads those views through the AllSearchView
 * getters and performs the searches. Loading is lazy: initView marks the view prepared, and
 * lazyLoad asks the presenter to load only when the page is also visible. On start, and on resumes
 * until the page goes invisible, it compares the clipboard with the last keyword taken from it;
 * when they differ it shows a confirm dialog that can search the clipboard text. setSearchKeyword
 * lets a caller fill both search fields and start a search.
 */
package com.veltetix.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.cache.preference.SearchKeywordStore;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.veltetix.shoppingguide.page.search.presenter.SearchPresenter;
import com.veltetix.shoppingguide.ui.fragment.base.BaseFragment;
import com.veltetix.shoppingguide.ui.widget.CleanableEditText;
import com.veltetix.shoppingguide.ui.widget.dialog.ConfirmDialog;
import com.veltetix.shoppingguide.util.common.ClipboardUtils;
import com.veltetix.shoppingguide.util.common.KeyboardUtils;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @Function: search所有模块搜索页
 */
public class AllSearchFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        AllSearchView {

    /**
     * The simple class name, reported as the page name to StatAgent.onPageStart.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();

    private SearchPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;//searchtitlebar tv type 的search按钮

    /**
     * Set to true in onStart and to false in onInvisible; onResume checks the clipboard only while
     * it is true.
     */
    private boolean shouldCheckClipboard = false;

    /**
     * 检查是否需要弹出搜索界面
     */
    private void syncClipboardKeyword() {
        // Prompts only when the clipboard holds non-empty text that differs from the stored
        // keyword. Storing the text right after the dialog means that, as long as the store
        // returns what was set, the same text is not offered twice. Example: stored "shoes" and
        // clipboard "bag" show the dialog and store "bag"; a later call with the clipboard still
        // "bag" does nothing.
        String searchKeyword = SearchKeywordStore.getClipboardKeyword();
        String mClipboardText = ClipboardUtils.getClipboardText();
        if (!searchKeyword.equals(mClipboardText)) {
            if (mClipboardText != null && !mClipboardText.equals("")) {
                showSearchDialog(mClipboardText);
                SearchKeywordStore.setClipboardKeyword(mClipboardText);
            }
        }
    }

    /**
     * 获取实例
     *
     * @return AllSearchFragment
     */
    public static AllSearchFragment newInstance(String search_key) {
        // The key is saved under the "category_tag" argument.
        Bundle args = new Bundle();
        args.putString("category_tag", search_key);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showSearchDialog(final String mClipboardText){
        // No dialog is built while the fragment has no host activity, because the builder needs
        // one.
        if (mActivity != null) {
            String word = ""
                    + mClipboardText
                    + "";
            SpannableString ss = new SpannableString(word);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    Color.parseColor(""));
            ss.setSpan(colorSpan, 6, word.length() - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(mActivity);
            builder.setMessage(ss);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Accepting wraps the clipboard text in a Goods_Search_Hot_New with act 1 and
                    // the text as both name and description, the same shape setSearchKeyword
                    // builds. It passes this to the presenter's clipboard search, and the null
                    // check skips that if the presenter was never created.
                    Goods_Search_Hot_New hot_search = new Goods_Search_Hot_New();
                    hot_search.setAct(1);
                    hot_search.setName(mClipboardText);
                    hot_search.setDescribe(mClipboardText);
                    if (presenter != null) {
                        presenter.searchFromClipboard(hot_search);
                    }
                }
            });
            // Cancelling only closes the dialog; the caller stores the text either way, so it is
            // not offered again.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs a check just before the first resume, so that resume finds the two keywords
        // equal unless the clipboard changed in between.
        if (shouldCheckClipboard) {
            syncClipboardKeyword();
        }
    }

    //初始化view区域 start
    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the StatAgent page only if the base class marks it as started, and stops
        // resume-time clipboard checks.
        if (isPageStarted) {
            StatAgent.onPageEnd();
        }
        shouldCheckClipboard = false;
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. There is no loaded flag here, so every call with both true loads
        // again.
        if(isVisibleToUser && isPrepared){
            presenter.loadData();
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
        // isPrepared is set just above, so this call can pass its check when the page is already
        // visible; otherwise loading waits for a later lazyLoad call.
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its AllSearchView and reaches the views through
        // the getters below.
        presenter = new AllSearchPresenter(this);
    }

    public String getSearchInput() {
        // Returns the edit-box text trimmed, or an empty string when the field is null, as it is
        // after onDestroyView.
        return edtSearchKeyword != null ? (edtSearchKeyword.getText().toString() + "").trim() : "";
    }

    @Override
    public Activity getHostActivity() {
        return this.mActivity;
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
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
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
        // ButterKnife.bind fills the @Bind fields from the returned view; they are null before
        // this.
        View view = super.onCreateView(inflater, container, savedInstanceState);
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
        // The check runs before the flag is set, and the flag then lets onResume repeat it.
        syncClipboardKeyword();
        shouldCheckClipboard = true;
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
        // This layout must contain every id the @Bind fields name, or binding in onCreateView
        // fails.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    public void setSearchKeyword(String search_keyword) {
        // Null or empty keywords are ignored. The views and the presenter are used without null
        // checks, so call this only while the view is bound and the presenter exists. Example:
        // "phone" puts "phone" in both fields, moves the cursor to 5, just after the last
        // character, and asks the presenter to search.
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
        // Nulls every bound field after the base teardown, so the getters return null from then
        // on.
        ButterKnife.unbind(this);
    }
    //生命周期方法结束

}
