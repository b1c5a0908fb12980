/*
 * Feeds VerticalTabLayout one tab per level-1 category, each showing its title with a checked
 * colour and an unchecked colour taken from resources. getItemHeight returns 0, which
 * VerticalTabLayout treats as a cue to use its own setTabHeight value. A null badge makes TabView
 * hide the badge.
 */
package com.veltetix.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.veltetix.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;
import com.veltetix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabProvider;

import java.util.List;

/**
 * The left tabs of the category tab: one per level-1 title, red when checked; no badges, the
 * layout's tab height and no offset.
 */
public class CategoryAdapter implements VerticalTabProvider {

    private final Context context;
    private final List<CategoryLevel1> titles;

    /**
     * The list is kept, not copied; tabs are built from it only when setTabAdapter runs.
     */
    public CategoryAdapter(Context context, List<CategoryLevel1> titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public int getItemHeight(int position) {
        return 0;
    }

    @Override
    public TabView.TabItem getTabItem(int position) {
        // The first colour is the checked one and the second the unchecked one, matching TabItem's
        // constructor order.
        return new TabView.TabItem(titles.get(position).getTitle(),
                context.getResources().getColor(R.color.color_goods_detail_name_lab),
                context.getResources().getColor(R.color.color_big_title));
    }

    @Override
    public TabView.TabBadge getTabBadge(int position) {
        return null;
    }

    @Override
    public int getItemOffset(int position) {
        return 0;
    }
}
