package com.veltetix.shoppingguide.util.log;

import android.content.Context;

/**
 * Keeps the login token that the sign-in stores; a user with a token is logged in.
 */
public class LoginChecker {
    private static final String PREFS = "user";
    private static final String TOKEN = "token";

    public static boolean isLoggedIn(Context context) {
        return !getToken(context).isEmpty();
    }

    public static String getToken(Context context) {
        // Gives "" when nothing is stored, so a missing token counts as logged out.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        // apply writes in the background, but the value is readable from these preferences at
        // once.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(TOKEN, token).apply();
    }
}
