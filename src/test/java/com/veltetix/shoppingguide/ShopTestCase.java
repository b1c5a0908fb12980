package com.veltetix.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.dataoke.shoppingguide.app908444.R;
import com.veltetix.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.ShopServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stand-in server on the data file (setting shop.data) and helps
 * the tests wait for the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ShopTestCase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server. The data file comes from the shop.data property when one
        // is set.
        server = ShopServer.start(System.getProperty("shop.data", "stubs/data/shop.json"));
        // This server's address is set before any test builds a screen.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        // Stops the server in the field, which after restartServer is the latest one.
        server.stop();
    }

    /** Stops the server and starts it again on the same port. */
    protected void restartServer() throws Exception {
        // The same port keeps the address set in api.base.url right.
        server = ShopServer.start(System.getProperty("shop.data", "stubs/data/shop.json"), server.port());
    }

    /**
     * Runs the main looper, its clock going with real time, and draws the windows as a screen
     * would (which moves animations and scrolls on) until the condition holds; fails after ten seconds.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 500 rounds of 20 ms looper time make the ten seconds. The real wait is longer by the
        // sleeps and the drawing.
        for (int i = 0; i < 500; i++) {
            // idleFor moves the looper's clock on and runs the tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View window = WindowManagerGlobal.getInstance().getRootView(name);
                // Windows not yet measured are skipped, since a bitmap cannot have zero width or
                // height.
                if (window.getWidth() > 0 && window.getHeight() > 0) {
                    window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
            if (condition.call()) {
                return;
            }
            // Real time passes for work off the main looper, such as requests to the server.
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** The index screen, once its home tab has shown its hot word, goods and float ad. */
    public static ActivityController<IndexActivity> loadedIndex() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        View root = controller.get().getWindow().getDecorView();
        // These texts show that the hot word, a goods price and the float ad's close button are on
        // screen.
        waitUntil(() -> shownTexts(root).containsAll(Arrays.asList("连衣裙", "¥59.9", "关闭")));
        return controller;
    }

    /**
     * Leaves the screen (its activity is destroyed) and lets late answers come in for a second;
     * returns the app's error log lines and crashes meanwhile.
     */
    public static List<String> leave(ActivityController<?> controller) throws Exception {
        final List<String> errors = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // Crashes while the screen is torn down are collected as errors instead of ending the test
        // there.
        thread.setUncaughtExceptionHandler((t, e) -> errors.add("crash: " + e.getCause()));
        // Cleared so only lines logged after leaving are counted.
        ShadowLog.clear();
        try {
            controller.pause().stop().destroy();
            // 50 rounds of 20 ms give late answers one second of looper time and real time.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        } finally {
            // The former handler comes back even when the teardown throws.
            thread.setUncaughtExceptionHandler(handler);
        }
        // This tag must stay the one the app logs under.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShoppingGuide")) {
            if (item.type == Log.ERROR) {
                errors.add(item.msg);
            }
        }
        return errors;
    }

    /** The names of the class's static object fields that still hold something (a view, an activity, a presenter). */
    public static List<String> heldStatics(Class<?> type) throws Exception {
        List<String> held = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            // Constants and primitive fields are skipped; only non-final reference fields can keep
            // an object alive.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                    && !field.getType().isPrimitive()) {
                // Private fields are read too.
                field.setAccessible(true);
                if (field.get(null) != null) {
                    held.add(field.getName());
                }
            }
        }
        return held;
    }

    /** The texts of the text views shown under the root, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        // Empty texts are skipped, and a view counts only when it is shown and partly on screen.
        if (root.isShown() && root.getGlobalVisibleRect(new Rect()) && root instanceof TextView
                && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view under the root that is shown on screen and has the id or the text; null if none. */
    public static View shownView(View root, Object idOrText) {
        // An Integer is matched as an id, anything else as the exact text of a text view.
        boolean match = idOrText instanceof Integer ? root.getId() == (Integer) idOrText
                : root instanceof TextView && idOrText.equals(((TextView) root).getText().toString());
        if (match && root.isShown() && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a view with the id is shown on screen under the root. */
    public static boolean anyShown(View root, int id) {
        return shownView(root, id) != null;
    }

    /** The view of the index screen's tab (its fragment's view). */
    public static View tab(View root, int tab) {
        // A fragment pager adapter tags each fragment "android:switcher:<pager id>:<position>", so
        // only tabs the pager has created are found.
        View pager = root.findViewById(R.id.viewpager_index);
        return ((FragmentActivity) pager.getContext()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab).getView();
    }

    /** The index screen's bottom-bar label of a tab. */
    public static View bottomLabel(View root, int tab) {
        // The bottom bar's children are in tab order, so the child index is the tab position.
        return ((ViewGroup) root.findViewById(R.id.linear_index_bottom)).getChildAt(tab);
    }
}
