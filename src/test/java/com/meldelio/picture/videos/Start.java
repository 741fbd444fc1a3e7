/*
 * Boots the app under Robolectric the way a launcher would and reports where it lands. backend()
 * runs first, so the loopback Parse URL is in a system property before start() builds anything.
 * start() then resolves the launcher activity, drives it through setup, pumps the main looper, and
 * dumps the visible view tree through print.
 */
package com.meldelio.picture.videos;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvefen.backend.ParseBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone does: the Application from the manifest, then its launcher activity,
 * with the backend stand-in on 127.0.0.1. Prints the screen reached and, where native graphics
 * draws (Linux x86_64, where the pom turns it on for this class), writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @BeforeClass
    public static void backend() throws Exception {
        // ParseBackend.start starts the server only on its first call in the process and returns a
        // URL ending in /parse/. @BeforeClass runs it once, before any test method.
        System.setProperty("adpps.server", ParseBackend.start());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity; the next line then throws
        // and the test fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity, and setup()
        // carries the activity through create, start and resume.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 400 rounds of idling, each followed by a 5 ms sleep, give at least 2000 ms of wall time.
        // Work on other threads, such as backend replies, can post results in that time, and the
        // next idle runs them on the main looper.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        System.out.println("Application: " + app.getClass().getName() + ", screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View root = screen.getWindow().getDecorView();
            // createBitmap rejects a zero width or height, so this relies on setup() having laid
            // out the decor view.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/start.png");
        }
    }

    /**
     * Skips non-visible views together with their whole subtree. A line reads like TextView #title
     * "Hi", an ImageView line ends in (image) when it has a drawable, and each level of children
     * is indented two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " (image)" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
