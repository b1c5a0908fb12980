/*
 * ViewPager that keeps working when its own touch interception throws IllegalArgumentException.
 */
package com.veltetix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.veltetix.shoppingguide.util.log.LogUtil;

/**
 * A ViewPager that ignores the pointer-index errors some nested touch handling provokes.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtil.error("HackyViewPager-->" + e);
            return false;
        }
    }
}
