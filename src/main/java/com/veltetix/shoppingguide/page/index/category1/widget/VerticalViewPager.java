package com.veltetix.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager whose pages move vertically: each page is moved from its horizontal slot to the
 * matching vertical one, and touch events reach the pager with x and y swapped, so an upward swipe
 * goes to the next page.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This cancels the horizontal offset and adds a vertical one. A page at position 1 moves
        // left one width and down one height, so it sits below the current page.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(-position * page.getWidth());
                page.setTranslationY(position * page.getHeight());
            }
        });
        // The edge glow would still be drawn on the horizontal edges.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** Swaps the event's x and y, scaled to this view's width and height. */
    private MotionEvent swapXY(MotionEvent ev) {
        // For example, in a 400x800 view a touch at (40, 600) becomes (300, 80). Applying the swap
        // again gives back (40, 600).
        float x = ev.getY() / getHeight() * getWidth();
        float y = ev.getX() / getWidth() * getHeight();
        ev.setLocation(x, y);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Gives the children their own coordinates back.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not swapped back here, because in onTouchEvent the event goes no further than the pager.
        return super.onTouchEvent(swapXY(ev));
    }
}
