package com.veltetix.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * The start: runs the stand-in server on the data file, launches the activity named by -Dactivity
 * (default IndexActivity; system properties extra.NAME=VALUE become its intent's extras, -Dtab=N
 * taps a bottom-bar label), waits until loading ends, prints the texts on screen and writes
 * target/screens/ACTIVITY.png.
 */
public class StartApp extends ShopTestCase {

    @Test
    public void start() throws Exception {
        // The name may be simple or fully qualified; activityClass resolves it against the
        // manifest.
        String name = System.getProperty("activity", "IndexActivity");
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), activityClass(name));
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
            if (property.getKey().toString().startsWith("extra.")) {
                // Dropping the 6 characters of "extra." turns -Dextra.cid=3 into the extra "cid"
                // with the String value "3". Extras are always strings.
                intent.putExtra(property.getKey().toString().substring(6), property.getValue().toString());
            }
        }
        Activity activity = Robolectric.buildActivity(
                Class.forName(activityClass(name)).asSubclass(Activity.class), intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The screen must settle before the optional tab tap and before the texts and screenshot,
        // or the loading layout would be captured.
        settle(root);
        if (System.getProperty("tab") != null) {
            bottomLabel(root, Integer.parseInt(System.getProperty("tab"))).performClick();
            settle(root);
        }
        System.out.println("== " + name + " shows:");
        for (String text : shownTexts(root)) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size, so this relies on setup and settle
        // having completed layout.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A second frame later, so that images fading in are drawn whole.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + file.getAbsolutePath());
    }

    /** Runs the looper until no loading layout is shown, and a little longer for the images. */
    private static void settle(final View root) throws Exception {
        waitUntil(() -> !loadingShown(root));
        // The deadline is fixed once, so the second wait lasts at least 1.5 s of wall-clock time
        // and also ends with no loading layout shown.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end && !loadingShown(root));
    }

    private static boolean loadingShown(View root) {
        // The id is looked up by name, so this works for whatever activity is started, without the
        // app's R class.
        int id = root.getResources().getIdentifier("linear_loading", "id", root.getContext().getPackageName());
        return anyShown(root, id);
    }

    private static String activityClass(String name) throws Exception {
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // The first declared activity that matches wins. The leading "." stops "IndexActivity"
            // from matching a name such as "FooIndexActivity".
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        // Reached only when no declared activity matches the name.
        throw new IllegalArgumentException("no activity " + name);
    }
}
