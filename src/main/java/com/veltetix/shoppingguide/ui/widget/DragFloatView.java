/*
 * Frame the user can drag within its parent. onInterceptTouchEvent watches a gesture from its down
 * event and takes it over once the finger has moved more than the touch slop. From then on
 * onTouchEvent moves the view by each step and keeps it inside the parent's bounds.
 */
package com.veltetix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A float the user can drag around its parent; a touch that doesn't move is left to its children.
 */
public class DragFloatView extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the view itself moves during the drag, and
            // its local coordinates would shift with it.
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // Clamped to the parent: a 200px wide view at x 900 in a 1080px parent, moved 50px
            // right, stops at 880.
            setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + ev.getRawX() - downX)));
            setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + ev.getRawY() - downY)));
            // The next step is measured from here, so each move applies only its own delta.
            downX = ev.getRawX();
            downY = ev.getRawY();
        }
        return true;
    }
}
