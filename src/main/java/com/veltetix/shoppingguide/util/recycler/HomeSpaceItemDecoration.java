/*
 * Gives grid cells a top gap and side gaps that are full at the outer edges and half between
 * columns.
 */
package com.veltetix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltetix.shoppingguide.util.log.DimensionUtil;

/**
 * Spaces the home pick grid: the given dp around every cell, halved between the columns.
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        this.space = DimensionUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.top = space;
        // Worked example: 10 dp at density 2 is 20 px. With two columns, column 0 gets left 20 and
        // right 10, and column 1 gets left 10 and right 20, so neighbours sit 20 px apart. With
        // one column, both sides get 20.
        outRect.left = column == 0 ? space : space / 2;
        outRect.right = column == spanCount - 1 ? space : space / 2;
    }
}
