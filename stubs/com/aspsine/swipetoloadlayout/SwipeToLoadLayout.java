package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library's layout (not served by Maven Central). It wraps the child
 * whose id is swipe_target: a downward pull that starts while that child is at its top moves it down,
 * and a release past the threshold starts refreshing, which calls the listener's onRefresh. A touch
 * listener set on the layout sees every touch that reaches it, also those its children take.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener listener;
    private OnTouchListener touchObserver;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private final int touchSlop;
    private final int threshold;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(refreshing ? threshold : 0);
        }
        if (start && listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Unlike a plain Android view, whose touch listener is offered only the touches the view
     * handles itself, this stub calls the stored listener from dispatchTouchEvent for every touch,
     * before the children see it, and a true from it keeps that touch from them.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchObserver = l;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchObserver != null && touchObserver.onTouch(this, ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private View getTarget() {
        return findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
    }

    private void checkDrag(MotionEvent ev) {
        View target = getTarget();
        if (refreshEnabled && !refreshing && ev.getY() - downY > touchSlop
                && (target == null || !target.canScrollVertically(-1))) {
            dragging = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        float pulled = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (dragging && target != null) {
                    target.setTranslationY(pulled);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setRefreshing(refreshEnabled && pulled >= threshold);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
