/*
 * Keeps a horizontal list of labels in step with a ViewPager. setViewPager registers a page
 * listener and selects the current page. Every page change, whether from a swipe or a label tap,
 * goes through select, which stores the index, rebinds the labels and scrolls to the selected one.
 * Titles and count are read from the pager's adapter at bind time.
 */
package com.veltetix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.util.log.DimensionUtil;

/**
 * A horizontal row of labels, one per page title of a ViewPager: the label of the shown page is
 * selected and scrolled into view, and tapping a label shows its page.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager viewPager;
    /**
     * Index compared with each position on bind; it is not checked against the item count.
     */
    private int selectedPosition;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new LabelAdapter());
    }

    /** Shows the pager's page titles, one label each, and follows the pager from now on. */
    public void setViewPager(ViewPager pager) {
        // Unhooks the previous pager, so its page changes no longer move the selection.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Matches the labels to the page already shown; otherwise the selection keeps its earlier
        // value until the first page change.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selectedPosition = position;
        // Rebinds every label, since the old and the new selected label both change; with no pager
        // set the count is 0 and nothing binds.
        getAdapter().notifyDataSetChanged();
        smoothScrollToPosition(position);
    }

    /**
     * The labels: the pager's page titles, the selected one drawn on white in the bar's colour.
     */
    private class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(15);
            // At a density of 2, 20 dp gives (int)(40 + 0.5) = 40 px on each side.
            int padding = DimensionUtil.dp2px(20.0);
            label.setPadding(padding, 0, padding, 0);
            label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(label) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView label = (TextView) holder.itemView;
            boolean selected = position == selectedPosition;
            label.setText(viewPager.getAdapter().getPageTitle(position));
            label.setSelected(selected);
            label.setTextColor(getResources().getColor(selected ? R.color.color_title_bar : R.color.color_white));
            // A colour of 0 is fully transparent, so unselected labels show the bar behind them.
            label.setBackgroundColor(selected ? getResources().getColor(R.color.color_white) : 0);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time, since a recycled holder can be
                    // rebound to another position.
                    viewPager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        }
    }
}
