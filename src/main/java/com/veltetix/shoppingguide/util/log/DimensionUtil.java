package com.veltetix.shoppingguide.util.log;

import com.veltetix.shoppingguide.App;

/**
 * Converts dp to pixels on this screen.
 */
public class DimensionUtil {
    public static int dp2px(double dp) {
        // Adding 0.5 rounds to the nearest pixel for positive dp. For example, 3 dp at density 1.5
        // is 4.5 and gives 5.
        return (int) (dp * App.getContext().getResources().getDisplayMetrics().density + 0.5);
    }
}
