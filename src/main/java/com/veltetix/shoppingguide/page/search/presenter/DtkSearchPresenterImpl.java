/*
 * Runs the search home. initSearchView reads the launch hot word and wires typing, the search
 * button, the keyboard action and suggestion taps. loadSearchData wires clear-history, fills the
 * history tags and requests the hot and category tags. Every search path ends in searchKeyword,
 * which records the word in history, redraws the history tags, hides the keyboard and asks the
 * host activity to show the results. History lives in SearchKeywordStore and is redrawn from it
 * each time, while suggestions are fetched on every text change, each new request cancelling the
 * one before.
 */
package com.veltetix.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.cache.preference.SearchKeywordStore;
import com.veltetix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veltetix.shoppingguide.net.ApiClient;
import com.veltetix.shoppingguide.net.ApiResponse;
import com.veltetix.shoppingguide.net.ParamUtil;
import com.veltetix.shoppingguide.page.search.DtkSearchView;
import com.veltetix.shoppingguide.page.search.GoodsSearchProActivity;
import com.veltetix.shoppingguide.util.common.KeyboardUtils;
import com.veltetix.shoppingguide.util.log.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索首页: the search bar (hint from the screen's hot word, suggestions while typing, search button
 * and keyboard action), the hot, category and history tags, and a search (history, then results).
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;
    /** The hot word the screen was opened with: its hint, and its word for an empty input. */
    private Goods_Search_Hot_New hintSearch;
    /**
     * The suggestion request in flight; the next edit cancels it, so only words for the latest
     * input get listed.
     */
    private Subscription suggestSubscription;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void initSearchView() {
        // Null when the screen is opened without this extra, in which case no hint is set and no
        // search starts here.
        hintSearch = (Goods_Search_Hot_New) view.getActivityIntent().getSerializableExtra("intent_search_data_from");
        if (hintSearch != null) {
            // The description is preferred for the hint, and the name is used when the description
            // is empty.
            view.getEdtSearchKeyword().setHint(!TextUtils.isEmpty(hintSearch.getDescribe())
                    ? hintSearch.getDescribe() : hintSearch.getName());
        }
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText, so each change either starts a new
                // suggestion request or hides the list.
                loadSuggestions(s.toString().trim());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions are left to the
                // editor.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchInput();
                    return true;
                }
                return false;
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A tapped suggestion is searched directly as a plain word without being written
                // into the bar.
                searchKeyword(wordSearch((String) parent.getItemAtPosition(position)));
            }
        });
        // With act 1 the launch word is searched at once; with any other value it only serves as
        // the hint.
        if (hintSearch != null && hintSearch.getAct() == 1) {
            searchKeyword(hintSearch);
        }
    }

    @Override
    public void loadSearchData() {
        // The tags are redrawn from the store right after clearing, so the history section
        // reflects the cleared store.
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchKeywordStore.clearHistory();
                refreshSearchData();
            }
        });
        // History is local and drawn before the network request, so it shows even when the hot
        // words fail to load.
        refreshSearchData();
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("home/hot-search"));
        ApiClient.create(ApiClient.BASE_URL)
                .getHotSearch(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ApiResponse<List<Goods_Search_Hot_New>> response) {
                        // The page may be gone (views unbound) when the answer comes.
                        if (view.getFlowlayoutSearchHot() == null || response.getStatus() != 0) {
                            return;
                        }
                        // Items are split by type: 0 goes to the hot tags, 1 to the category tags,
                        // and any other type is dropped; e.g. types [0, 1, 2, 0] give two hot tags
                        // and one category tag.
                        List<Goods_Search_Hot_New> hotList = new ArrayList<>();
                        List<Goods_Search_Hot_New> categoryList = new ArrayList<>();
                        for (Goods_Search_Hot_New hotSearch : response.getData()) {
                            if (hotSearch.getType() == 0) {
                                hotList.add(hotSearch);
                            } else if (hotSearch.getType() == 1) {
                                categoryList.add(hotSearch);
                            }
                        }
                        // Each section hides itself when its list is empty.
                        showHotTags(view.getLinearHotList(), view.getFlowlayoutSearchHot(), hotList);
                        showHotTags(view.getLinearCategoryList(), view.getFlowlayoutSearchCategory(), categoryList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("DtkSearchPresenterImpl_loadSearchData---HTTP_ERROR->" + throwable.toString());
                    }
                });
    }

    @Override
    public void refreshSearchData() {
        // Read fresh from the store on each call, and the click listener captures this same list,
        // so a tag's position maps to the word drawn there.
        final List<String> history = SearchKeywordStore.getHistory();
        view.getLinearHistoryList().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        view.getFlowlayoutSearchHistory().setAdapter(new TagAdapter<String>(history) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                return tagView(parent, word);
            }
        });
        view.getFlowlayoutSearchHistory().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                searchKeyword(wordSearch(history.get(position)));
                return true;
            }
        });
    }

    @Override
    public void searchKeyword(Goods_Search_Hot_New hotSearch) {
        // The name is the keyword and the description is used only when the name is empty; e.g. an
        // item with an empty name searches its description.
        String keyword = !TextUtils.isEmpty(hotSearch.getName()) ? hotSearch.getName() : hotSearch.getDescribe();
        // The word is recorded before the results are shown, and refreshSearchData redraws the
        // history tags with it included.
        SearchKeywordStore.addHistory(keyword);
        refreshSearchData();
        // The keyboard is hidden, then the host activity is cast to GoodsSearchProActivity to show
        // the results, so this page must be hosted by that activity.
        KeyboardUtils.hideSoftInput(view.getEdtSearchKeyword());
        ((GoodsSearchProActivity) view.getHostActivity()).showSearchResult(keyword);
    }

    /**
     * Searches the input; an empty input searches the hint's word, or is refused when there is no hint.
     */
    private void searchInput() {
        // Trimmed, so spaces alone count as empty and fall through to the hint.
        String input = view.getEdtSearchKeyword().getText().toString().trim();
        // The typed word comes first, then the launch item, then a refusal; e.g. an empty bar with
        // a hint shown searches hintSearch, whose name wins over the description shown as the
        // hint.
        if (!TextUtils.isEmpty(input)) {
            searchKeyword(wordSearch(input));
        } else if (!TextUtils.isEmpty(view.getEdtSearchKeyword().getHint())) {
            searchKeyword(hintSearch);
        } else {
            Toast.makeText(view.getHostActivity(), R.string.search_input_empty, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for the goods titles holding the input and lists them; an empty input hides the list.
     */
    private void loadSuggestions(String input) {
        // The previous request is cancelled before the empty check, so clearing the bar also keeps
        // a pending answer from reopening the list.
        if (suggestSubscription != null) {
            suggestSubscription.unsubscribe();
        }
        if (TextUtils.isEmpty(input)) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrap("search/suggest"));
        map.put("keyword", ParamUtil.wrap(input));
        suggestSubscription = ApiClient.create(ApiClient.BASE_URL)
                .getSearchSuggest(ParamUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // Returns quietly if the page's views are gone by the time the answer
                        // arrives.
                        if (view.getListRelativeSearchWord() == null) {
                            return;
                        }
                        // A failed status or null data counts as no suggestions, which hides the
                        // list.
                        List<String> words = response.getStatus() == 0 && response.getData() != null
                                ? response.getData() : new ArrayList<String>();
                        view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                                R.layout.item_search_word, words));
                        view.getLayoutSearchWordRelative().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("DtkSearchPresenterImpl_loadSuggestions---HTTP_ERROR->" + throwable.toString());
                    }
                });
    }

    /**
     * Shared by the hot and category sections; the click listener captures the same list handed to
     * the adapter, so a position indexes both.
     */
    private void showHotTags(View listLayout, TagFlowLayout flowLayout, final List<Goods_Search_Hot_New> words) {
        listLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New hotSearch) {
                return tagView(parent, hotSearch.getName());
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View tag, int position, FlowLayout parent) {
                // Server items are searched as sent, so their name, or the description when the
                // name is empty, becomes the keyword.
                searchKeyword(words.get(position));
                return true;
            }
        });
    }

    private View tagView(FlowLayout parent, String word) {
        TextView tag = (TextView) LayoutInflater.from(view.getHostActivity()).inflate(R.layout.item_search_tag, parent, false);
        tag.setText(word);
        return tag;
    }

    /**
     * Builds the item that every typed, suggested or history word is searched as: act 1, with the
     * word as both name and description.
     */
    private static Goods_Search_Hot_New wordSearch(String word) {
        Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
        hotSearch.setAct(1);
        hotSearch.setName(word);
        hotSearch.setDescribe(word);
        return hotSearch;
    }
}
