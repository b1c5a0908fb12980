package com.veltetix.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The application: hands its context to the stores and utilities that have none of their own.
 */
public class App extends Application {

    private static App instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores read the context through getContext, which returns null until this line has run.
        instance = this;
    }
}
