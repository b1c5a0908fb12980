package com.veltetix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直TabLayout: a vertical scrolling list of tabs from a VerticalTabProvider. Tapping a tab
 * checks it and tells the listeners; setTabSelected checks a tab without telling them, so a
 * pager that follows the tabs can move the tabs back without a loop.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * This is the default until setTabHeight is called. WRAP_CONTENT lets a tab size to its title.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Starts at 0, matching the first tab that setTabAdapter checks.
     */
    private int selectedPosition;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The height of the tabs whose provider gives none (0). */
    public void setTabHeight(int tabHeight) {
        // Only tabs built afterwards use this, so call it before setTabAdapter.
        this.tabHeight = tabHeight;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Shows one tab per provider item and checks the first. */
    public void setTabAdapter(VerticalTabProvider provider) {
        // Clears the old tabs so a second provider replaces them.
        tabStrip.removeAllViews();
        for (int i = 0; i < provider.getCount(); i++) {
            TabView tab = new TabView(getContext());
            tab.setTabItem(provider.getTabItem(i));
            tab.setTabBadge(provider.getTabBadge(i));
            // A provider height of 0 or less falls back to tabHeight.
            int height = provider.getItemHeight(i) > 0 ? provider.getItemHeight(i) : tabHeight;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            params.topMargin = provider.getItemOffset(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up at tap time rather than captured in the loop.
                    onTabClick((TabView) v, tabStrip.indexOfChild(v));
                }
            });
            tabStrip.addView(tab, params);
        }
        // Listeners are not told of this first check.
        setTabSelected(0);
    }

    private void onTabClick(TabView tab, int position) {
        // A tap on the checked tab only reports a reselect and leaves the check state as it is.
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        // The tab is checked before the listeners run, so they already see it checked.
        setTabSelected(position);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    /** Checks the tab at the position and scrolls it into view; the listeners are not told. */
    public void setTabSelected(int position) {
        // There is no range check. An out-of-range position unchecks every tab and skips the
        // scroll.
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TabView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        final View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll uses the tab's laid-out top and height, which are 0 before
            // layout.
            post(new Runnable() {
                @Override
                public void run() {
                    // This centres the tab. For example, top 500, view 800 and tab 100 scroll to
                    // 500 - 350 = 150. ScrollView keeps the value in range, so the first tabs stay
                    // at the top.
                    smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
                }
            });
        }
    }

    /**
     * Told when a tab is tapped.
     */
    public interface OnTabSelectedListener {

        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }
}
