package com.veltetix.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.veltetix.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.veltetix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * The right pages of the category tab: one CategoryLevel2Fragment per level-2 page; setData
 * replaces them all.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list is held as given, not copied.
     */
    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        // Together with POSITION_NONE this drops every current page and builds new ones from the
        // new list.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment every call. The state adapter destroys pages out of view and may ask
        // again for the same position.
        return CategoryLevel2Fragment.newInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is rebuilt from the new data.
        return POSITION_NONE;
    }
}
