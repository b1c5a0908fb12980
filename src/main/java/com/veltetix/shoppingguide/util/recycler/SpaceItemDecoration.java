package com.veltetix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veltetix.shoppingguide.util.log.DimensionUtil;

/**
 * Spaces the rows of a goods list by the given dp; in a grid the columns share the gap between
 * them. The type (which list it serves) changes nothing.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.space = DimensionUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the bottom space, the last one too.
        outRect.bottom = space;
        // A plain linear list gets only the bottom space.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = parent.getChildAdapterPosition(view) % spanCount;
            // Outer edges get nothing and inner edges half. For example, with space 8 in three
            // columns the sides are 0/4, 4/4 and 4/0, so neighbours stand 8 apart and the outer
            // cells sit flush with the list.
            outRect.left = column == 0 ? 0 : space / 2;
            outRect.right = column == spanCount - 1 ? 0 : space / 2;
        }
    }
}
