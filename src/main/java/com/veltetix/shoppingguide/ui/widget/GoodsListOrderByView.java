/*
 * Row of four equal-width labels, one per sort order, with the selected one drawn in a highlight
 * colour. A tap stores that label's order, recolours all the labels and reports the order to the
 * listener if one is set. The constructor selects the first order without reporting it.
 */
package com.veltetix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;

/**
 * The order row of a goods list: default, sales, price or new; tapping one selects it and tells
 * the listener the order ("" for default).
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * ORDERS and NAMES are parallel arrays: entry i of each belongs to child view i.
     */
    private static final String[] ORDERS = {"", "sales", "price", "new"};
    private static final String[] NAMES = {"综合", "销量", "价格", "最新"};

    private String order = "";
    private OnOrderChangedListener listener;

    public interface OnOrderChangedListener {
        void onOrderChanged(String order);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ORDERS.length; i++) {
            final String itemOrder = ORDERS[i];
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the label that is already selected still calls the listener.
                    order = itemOrder;
                    showOrder();
                    if (listener != null) {
                        listener.onOrderChanged(order);
                    }
                }
            });
            // A width of 0 with weight 1 shares the row evenly among the four labels.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showOrder();
    }

    private void showOrder() {
        // Relies on child i having been created from ORDERS[i], which holds because the
        // constructor adds them in that order.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(ORDERS[i].equals(order)
                    ? R.color.color_goods_detail_name_lab : R.color.color_normal_text));
        }
    }

    public String getOrder() {
        return order;
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }
}
