package com.veltetix.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What the favourites presenter needs from its page: the list, the manage switch, the select-all /
 * select-invalid / delete bar with its counts, and the loading, error and not-logged-in layouts.
 */
public interface CollectView {
    LinearLayout getAllCbxLayout();
    CheckBox getCheckBoxAll();
    TextView getRemindAll();
    LinearLayout getDeleteLayout();
    RecyclerView getRecyclerView();
    SwipeToLoadLayout getSwipeLayout();
    LinearLayout getManageLayout();
    LinearLayout getErrorReloadLayout();
    TextView getManageText();
    Button getErrorReloadButton();
    LinearLayout getInvalidBaseLayout();
    LinearLayout getLoadingLayout();
    LinearLayout getInvalidCbxLayout();
    TextView getLoadingMessage();
    TextView getInvalidNumText();
    LinearLayout getNotLoginLayout();
    LinearLayout getAllBaseLayout();
    /**
     * The bracket and count texts are separate views, and showCounts fills all three.
     */
    TextView getAllBracket1();
    TextView getAllNumText();
    TextView getAllBracket2();
    CheckBox getInvalidCheckBox();
    TextView getInvalidRemindText();
    TextView getInvalidBracket1();
    TextView getInvalidBracket2();
    /**
     * Used as the context for requests, login checks, toasts and starting the login screen.
     */
    Activity getHostActivity();
}
