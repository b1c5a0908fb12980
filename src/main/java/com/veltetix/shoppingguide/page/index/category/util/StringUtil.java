package com.veltetix.shoppingguide.page.index.category.util;

/**
 * String checks for the category pages.
 */
public class StringUtil {

    /** True for a null or empty string. */
    public static boolean isEmpty(String text) {
        // A string of only spaces is not empty here.
        return text == null || text.length() == 0;
    }
}
