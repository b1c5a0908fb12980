package com.veltetix.shoppingguide.page.search;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.ui.activity.base.BaseActivity;

/**
 * 搜索页: opened with the hot word "intent_search_data_from"; shows the search home
 * (DtkSearchFragment) and, once a word is searched, its results (AllSearchFragment).
 */
public class GoodsSearchProActivity extends BaseActivity {

    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The search home is added when the view is made. The results page is added later into the
        // same container.
        dtkSearchFragment = DtkSearchFragment.newInstance("");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_search_content, dtkSearchFragment)
                .commit();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Shows the results page searching the keyword. It runs after the current message, since a
     * search can start while the search home itself is being set up.
     */
    public void showSearchResult(final String keyword) {
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // The results page is made only once. Later searches only pass it a new keyword.
                // The home is hidden rather than replaced, so it stays beneath.
                if (allSearchFragment == null) {
                    allSearchFragment = AllSearchFragment.newInstance(keyword);
                    // commitNow attaches the results page at once, so setSearchKeyword below
                    // reaches an added fragment.
                    getSupportFragmentManager().beginTransaction()
                            .hide(dtkSearchFragment)
                            .add(R.id.frame_search_content, allSearchFragment)
                            .commitNow();
                }
                // This also runs on the first search, so that keyword reaches both newInstance and
                // setSearchKeyword.
                allSearchFragment.setSearchKeyword(keyword);
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
