/*
 * Extends the goods list adapter with a rank label. Rows are inflated from a layout of their own,
 * the parent binds each row as usual, and then the rank text is set on top.
 */
package com.veltetix.shoppingguide.page.rank.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.ui.adapter.GoodsListAdapter;

/**
 * Ranked goods rows: the rank (1, 2, 3...) beside the usual goods row.
 */
public class SnapUpGoodsAdapter extends GoodsListAdapter {

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_snap_up_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        // Every holder is a RankViewHolder because onCreateViewHolder creates only those, so the
        // cast holds; the rank is the position plus one, e.g. position 0 shows 1.
        super.onBindViewHolder(holder, position);
        ((RankViewHolder) holder).rank.setText(String.valueOf(position + 1));
    }

    static class RankViewHolder extends GoodsViewHolder {
        final TextView rank;

        RankViewHolder(View view) {
            super(view);
            rank = (TextView) view.findViewById(R.id.tv_snap_up_rank);
        }
    }
}
