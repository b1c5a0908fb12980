/*
 * Fills a horizontal strip with one text tab per page title of a ViewPager and keeps the highlight
 * in step with it. setViewPager rebuilds the tabs and listens for page changes. A swipe and a tab
 * tap both end in select, which restyles every tab and then scrolls the strip. Text sizes and
 * scroll offset are read only inside select, so changes to them apply at the next selection.
 */
package com.veltetix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.util.log.DimensionUtil;

/**
 * A scrollable row of a ViewPager's page titles: the selected title is highlighted and scrolled
 * into view (its left edge moved by the scroll offset), and tapping a title selects its page.
 */
public class CustomTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child; it holds the tabs in page order, so child index equals page
     * index.
     */
    private final LinearLayout strip;
    private ViewPager viewPager;
    private float selectedTextSize = 16f;
    private float textSize = 14f;
    private int scrollOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSizes(float selectedTextSize, float textSize) {
        this.selectedTextSize = selectedTextSize;
        this.textSize = textSize;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /** Shows the pager's page titles, one tab each, and follows the pager from now on. */
    public void setViewPager(final ViewPager pager) {
        // Unhooks the old pager so that it stops driving the selection.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Drops any earlier tabs. The pager must already have an adapter, because its count and
        // titles are read directly.
        strip.removeAllViews();
        int padding = DimensionUtil.dp2px(10.0);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            // Sizes are in sp: 16 for the selected tab and 14 for the rest, unless setTabTextSizes
            // changed them.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
            tab.setTextColor(getResources().getColor(i == position
                    ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
        final View tab = strip.getChildAt(position);
        // A position with no tab, as with a pager that has no pages, leaves every tab unselected
        // and skips the scroll.
        if (tab != null) {
            // Posted so the scroll runs after the restyled tabs are laid out again. For example,
            // with an offset of -100 px, a tab whose left is 500 gets a scroll of 400 and ends 100
            // px from the strip's left edge.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() + scrollOffset, 0);
                }
            });
        }
    }
}
