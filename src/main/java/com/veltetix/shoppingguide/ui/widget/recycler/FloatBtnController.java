package com.veltetix.shoppingguide.ui.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * Drives a list's float button: while the list scrolls it shows "current / total", when it rests
 * away from the top it shows the to-top button, which scrolls the list back. Several lists may
 * share one button; it follows the list scrolled last.
 */
public class FloatBtnController extends RecyclerView.OnScrollListener {

    /**
     * Any state other than idle, dragging or settling, counts as moving, so the counter stays up
     * through a fling.
     */
    private final View floatBtn;
    private final View numLayout;
    private final TextView currentText;
    private final TextView totalText;
    private final View toTop;

    public FloatBtnController(RecyclerView recycler, View floatBtn, View numLayout, TextView currentText,
                              TextView totalText, View toTop) {
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        this.toTop = toTop;
        recycler.addOnScrollListener(this);
    }

    public void setTotal(int total) {
        totalText.setText("/" + total);
    }

    public void setPosition(int position) {
        currentText.setText(String.valueOf(position));
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
        boolean moving = newState != RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(moving ? View.VISIBLE : View.GONE);
        toTop.setVisibility(moving ? View.GONE : View.VISIBLE);
        // The listener is set again on every state change, so a button shared by several lists
        // scrolls the list whose state changed last.
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Positions are zero-based, so items 0 to 9 on screen show 10.
        setPosition(manager.findLastVisibleItemPosition() + 1);
        // At the top the first visible position is 0, and in an empty list it is -1; both hide the
        // button.
        floatBtn.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }
}
