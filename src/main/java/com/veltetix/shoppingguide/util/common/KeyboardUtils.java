package com.veltetix.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具: shows, hides or toggles the soft keyboard of a view's window.
 */
public class KeyboardUtils {

    /**
     * Shows the soft keyboard when it is hidden and hides it when it is shown.
     */
    public static void toggleSoftInput(View view, int showFlags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showFlags apply when the toggle shows the keyboard. 0 passes no flags for hiding.
        manager.toggleSoftInput(showFlags, 0);
    }

    /**
     * Hides the soft keyboard of the view's window.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, and 0 passes no hide flags.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
