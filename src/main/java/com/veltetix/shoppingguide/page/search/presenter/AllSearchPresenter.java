/*
 * Drives the search results page. loadData binds the result list, the float counter and the
 * loading, error and empty layouts once, and wires the reload button, search icon and keyboard
 * search action. A search, whether it comes from the home page through searchKeyword, from the
 * clipboard or from the search bar, sets the keyword field and calls loadGoods. loadGoods cancels
 * any request still running, asks for the goods matching the keyword and shows them from the top,
 * or shows the error layout on a nonzero status or a stream error. Reload repeats loadGoods with
 * the stored keyword.
 */
package com.veltetix.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.cache.preference.SearchKeywordStore;
import com.veltetix.shoppingguide.model.NormGoodsBean;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.search.AllSearchView;
import com.veltetix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.veltetix.shoppingguide.ui.widget.recycler.FloatBtnController;
import com.veltetix.shoppingguide.util.common.KeyboardUtils;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.veltetix.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索结果页: the goods whose titles hold the keyword (goods/list keyword=..) in the page's result
 * list, with the loading, error and empty layouts and the float counter; the search bar searches
 * a new word in place.
 */
public class AllSearchPresenter implements SearchPresenter {

    private final AllSearchView view;
    private GoodsListAdapter adapter;
    private FloatBtnController floatBtnController;
    /**
     * These views, the adapter and the counter stay null until the first run of loadData, so
     * searchKeyword needs loadData to have run before it.
     */
    private View linearLoading;
    private View linearErrorReload;
    private View tvSearchEmpty;
    private RecyclerView recyclerSearchResult;
    /**
     * The last searched word; the reload button sends it again, so a retry repeats the same
     * search.
     */
    private String keyword;
    private Subscription subscription;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Called each time the page is shown; the list is set up once.
        if (adapter != null) {
            return;
        }
        Activity activity = view.getHostActivity();
        // Found through the activity, so each of these ids has to be present in the activity's
        // current view tree when the page first loads.
        linearLoading = activity.findViewById(R.id.linear_loading);
        linearErrorReload = activity.findViewById(R.id.linear_error_reload);
        tvSearchEmpty = activity.findViewById(R.id.tv_search_empty);
        recyclerSearchResult = (RecyclerView) activity.findViewById(R.id.recycler_search_result);
        recyclerSearchResult.setLayoutManager(new LinearLayoutManager(activity));
        recyclerSearchResult.addItemDecoration(new SpaceItemDecoration(activity, 0, 6));
        adapter = new GoodsListAdapter();
        recyclerSearchResult.setAdapter(adapter);
        floatBtnController = new FloatBtnController(recyclerSearchResult, activity.findViewById(R.id.relative_float_btn),
                activity.findViewById(R.id.linear_float_btn_num),
                (TextView) activity.findViewById(R.id.tv_float_btn_num_current),
                (TextView) activity.findViewById(R.id.tv_float_btn_num_total),
                activity.findViewById(R.id.linear_float_btn_to_top));
        activity.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods();
            }
        });
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // are left to the editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New hotSearch) {
        keyword = hotSearch.getName();
        loadGoods();
    }

    @Override
    public void searchFromClipboard(Goods_Search_Hot_New hotSearch) {
        // Unlike searchKeyword, this path also fills the search bar and records the word in
        // history before it searches.
        showKeyword(hotSearch.getName());
        SearchKeywordStore.addHistory(hotSearch.getName());
        searchKeyword(hotSearch);
    }

    /**
     * Searches the input again on this page; an empty input is refused with a message.
     */
    private void searchInput() {
        // Trimmed first, so input made only of spaces counts as empty; e.g. '  shoes ' is searched
        // as 'shoes'.
        String input = view.getEdtSearchKeyword().getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(view.getHostActivity(), R.string.search_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        KeyboardUtils.hideSoftInput(view.getEdtSearchKeyword());
        showKeyword(input);
        SearchKeywordStore.addHistory(input);
        // The typed word is wrapped as a hot-search item with act 1 and the word as both name and
        // description, the item searchKeyword reads its name from.
        Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
        hotSearch.setAct(1);
        hotSearch.setName(input);
        hotSearch.setDescribe(input);
        searchKeyword(hotSearch);
    }

    private void showKeyword(String word) {
        view.getEdtSearchKeyword().setText(word);
        // The cursor goes after the last character; e.g. after setting 'shoes' the selection is at
        // 5.
        view.getEdtSearchKeyword().setSelection(word.length());
        view.getTvSearchKeyword().setText(word);
    }

    private void loadGoods() {
        linearLoading.setVisibility(View.VISIBLE);
        linearErrorReload.setVisibility(View.GONE);
        tvSearchEmpty.setVisibility(View.GONE);
        // A new search drops a request that is still running, so a slow earlier answer cannot
        // overwrite the newer results.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("goods/list"));
        map.put("keyword", ParamUtil.wrap(keyword));
        subscription = ApiClient.create(ApiClient.BASE_URL)
                .getGoodsList(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ApiResponse<List<NormGoodsBean>> response) {
                        // On a nonzero status the server message is logged and the error layout
                        // shown, and the current rows are left as they were.
                        if (response.getStatus() != 0) {
                            showError(response.getMsg());
                            return;
                        }
                        linearLoading.setVisibility(View.GONE);
                        adapter.setData(response.getData());
                        // New results start at the top instead of keeping the previous search's
                        // scroll offset.
                        recyclerSearchResult.scrollToPosition(0);
                        floatBtnController.setTotal(response.getTotal());
                        // Emptiness is judged from the adapter's count after setData, not from the
                        // response list.
                        tvSearchEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable.toString());
                    }
                });
    }

    private void showError(String message) {
        // Both kinds of failure end here, a status message or a throwable's text, logged under the
        // same prefix.
        LogUtil.error("AllSearchPresenter_loadGoods---HTTP_ERROR->" + message);
        linearLoading.setVisibility(View.GONE);
        linearErrorReload.setVisibility(View.VISIBLE);
    }
}
