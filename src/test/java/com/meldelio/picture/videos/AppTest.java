package com.meldelio.picture.videos;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.solvefen.backend.ParseBackend;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with the backend stand-in on 127.0.0.1, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void backend() throws Exception {
        System.setProperty("adpps.server", ParseBackend.start());
    }

    /**
     * Runs the main looper until done holds or the time is up; results of background work
     * observed on the main thread arrive only this way.
     */
    protected static boolean waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return true;
    }

    protected static String next(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }
}
