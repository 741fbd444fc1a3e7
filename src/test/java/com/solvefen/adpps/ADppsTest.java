/*
 * Checks the ADpps entry points and InterstitialManager end to end, against the local Parse server
 * and the ad SDK classes that draw placeholder views. A test that edits the live rows from
 * ParseBackend.rows restores them in finally and clears Parse's query cache both before and after.
 * Otherwise a cached or altered answer would leak into other tests. Interstitial loads are
 * detected through loads(), which watches manager.loadedAd change identity.
 */
package com.solvefen.adpps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelio.picture.videos.AppTest;
import com.meldelio.picture.videos.Claves;
import com.meldelio.picture.videos.MenuActivity;
import com.parse.ParseQuery;
import com.solvefen.adpps.Identity.AdIdentity;
import com.solvefen.adpps.Identity.AdListener;
import com.solvefen.adpps.data.model.AdConfig;
import com.solvefen.adpps.data.source.ConfigSource;
import com.solvefen.adpps.loader.ProviderLoader;
import com.solvefen.adpps.util.LogUtils;
import com.solvefen.backend.ParseBackend;
import com.tapjoy.Tapjoy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ADppsTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so every test gets its own set-up plain
     * Activity and the manager fetched for it.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    private final InterstitialManager manager = InterstitialManager.getInstance(screen);

    /** Whether the call loads a new interstitial. */
    private boolean loads(Runnable call) throws InterruptedException {
        // The comparison is by reference, so any new AdIdentity object counts as a load, even one
        // equal to the old one. Keeping the same object counts as no load.
        AdIdentity before = manager.loadedAd;
        call.run();
        return waitFor(1000, () -> manager.loadedAd != before);
    }

    /** The text of the interstitial placeholder on screen, or null. */
    private static String shownInterstitial() {
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown == null || !shown.isShowing()) return null;
        // The casts expect the dialog's content root to hold a TextView as its first child. A
        // dialog laid out any other way throws ClassCastException here.
        return ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void initConnectsParseWithTheProvidersKeys() throws Exception {
        assertTrue(ProviderLoader.instantiateProvider(app) instanceof Claves);
        // blockingFirst waits for the first configuration that ConfigSource emits, so the counts
        // below come from the row that ParseBackend served.
        AdConfig config = new ConfigSource(ProviderLoader.getAppProvider(app)).load(app).blockingFirst();
        assertTrue(config.getSettings().isEnabled());
        assertEquals(3, config.getBanners().size());
        assertEquals(2, config.getInterstitials().size());
    }

    @Test
    public void preLoadConnectsTapjoyAndShowsTheSplashOnceUntilAnExitIsConfirmed() throws Exception {
        // Confirming an exit first puts the splash state where the test name says it resets. The
        // first preLoad below should then start SplashLoading.
        ADpps.exitApp(screen, () -> { });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ADpps.preLoad(screen);
        assertTrue(Tapjoy.isConnected());
        Intent splash = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashLoading.class.getName(), splash.getComponent().getClassName());
        ADpps.preLoad(screen);
        // The second preLoad starts no activity, so the splash appears once.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The fragment outlives a recreation and closes the splash that is current then.
        ActivityController<SplashLoading> controller = Robolectric.buildActivity(SplashLoading.class, splash).setup();
        controller.recreate();
        // Advancing the main looper's clock by DataFragment.WAIT_MS runs the delayed work. The
        // finish lands on the recreated SplashLoading, not the one built first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DataFragment.WAIT_MS));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void interstitialWithCountLoadsEveryOtherCallUntilCleanedOrPaused() throws Exception {
        Runnable withCount = () -> ADpps.interstitialWithCount(screen);
        // Sequence traced: clean, load, skip, load. A second clean makes the next call load again.
        // onBackActivity then makes the next call skip and the one after it load.
        ADpps.cleanCounter(screen);
        assertTrue(loads(withCount));
        assertFalse(loads(withCount));
        assertTrue(loads(withCount));
        ADpps.cleanCounter(screen);
        assertTrue(loads(withCount));
        ADpps.onBackActivity(screen, MenuActivity.class, null);
        assertFalse(loads(withCount));
        assertTrue(loads(withCount));
    }

    @Test
    public void interstitialShowsTheFirstNetworkInOrderThatLoads() throws Exception {
        assertTrue(loads(() -> ADpps.interstitial(screen)));
        assertEquals("facebook", manager.loadedAd.getNetwork());
        assertTrue(shownInterstitial().startsWith("Audience Network interstitial"));
    }

    @Test
    public void loadAdWithoutConfigOrConnectionEndsInOnError() throws Exception {
        List<String> calls = new ArrayList<>();
        manager.setListener(new AdListener() {
            @Override
            public void onLoaded(AdIdentity identity) {
                calls.add("loaded");
            }

            @Override
            public void onError() {
                calls.add("error");
            }
        });
        // The query constraint is compared to the row by String.valueOf equality. With packageName
        // changed, the app's own package matches no row and the configuration is missing.
        JSONObject row = ParseBackend.rows("v3_7_9Apps").getJSONObject(0);
        row.put("packageName", "com.example.none");
        // Clearing the cache makes the Parse SDK ask the server again instead of reusing the
        // earlier answer.
        ParseQuery.clearAllCachedResults();
        try {
            manager.loadAd();
            assertTrue(waitFor(5000, () -> !calls.isEmpty()));
        } finally {
            row.put("packageName", app.getPackageName());
            ParseQuery.clearAllCachedResults();
        }
        assertEquals(List.of("error"), calls);
        calls.clear();
        // With no active network, onError is checked right after loadAd without waiting. The
        // manager must therefore report the failure during the call itself.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        manager.loadAd();
        assertEquals(List.of("error"), calls);
    }

    @Test
    public void fetchAdShowsAnInterstitialWithoutTheBackend() throws Exception {
        manager.setListener(new AdListener() {
            @Override
            public void onLoaded(AdIdentity identity) {
                identity.show();
            }

            @Override
            public void onError() {
            }
        });
        // fetchAd loads without querying the Parse server, and the listener shows the identity as
        // soon as it loads.
        assertTrue(loads(manager::fetchAd));
        assertTrue(shownInterstitial().startsWith("AdMob interstitial"));
    }

    @Test
    public void bannerFollowsTheConfigurationsSettings() throws Exception {
        JSONObject settings = ParseBackend.rows("v3_7_9Apps").getJSONObject(0).getJSONObject("settings");
        LinearLayout disabled = new LinearLayout(screen);
        settings.put("enabled", false);
        ParseQuery.clearAllCachedResults();
        try {
            ADpps.banner(screen, disabled);
            // A false result means no banner view was added within 1000 ms, which costs the whole
            // wait.
            assertFalse(waitFor(1000, () -> disabled.getChildCount() > 0));
        } finally {
            settings.put("enabled", true);
            ParseQuery.clearAllCachedResults();
        }
        LinearLayout enabled = new LinearLayout(screen);
        ADpps.banner(screen, enabled);
        // The fully qualified name is the Audience Network banner, not the AdMob one.
        assertTrue(waitFor(5000, () -> enabled.getChildAt(0) instanceof com.facebook.ads.AdView));
    }

    @Test
    public void exitAppRunsTheCallbackOnlyWhenConfirmed() {
        List<String> exits = new ArrayList<>();
        ADpps.exitApp(screen, () -> exits.add("exit"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Negative closes the dialog and never runs the callback. Positive, on a second dialog,
        // runs it once.
        assertFalse(dialog.isShowing());
        assertTrue(exits.isEmpty());
        ADpps.exitApp(screen, () -> exits.add("exit"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("exit"), exits);
    }

    @Test
    public void destroyReleasesTheLoadedInterstitialAndClosesTheExitDialog() throws Exception {
        // exitApp shows its dialog and loads an interstitial, shown over it when it arrives.
        assertTrue(loads(() -> ADpps.exitApp(screen, () -> { })));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        List<String> exits = new ArrayList<>();
        // The static field is reset in finally, so a failing destroy cannot leave the callback set
        // for later tests.
        ADpps.exitCallback = () -> exits.add("exit");
        try {
            ADpps.destroy(screen);
        } finally {
            ADpps.exitCallback = null;
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownInterstitial());
        assertFalse(exit.isShowing());
        // destroy dismisses the shown interstitial, closes the exit dialog and runs the pending
        // exit callback once.
        assertEquals(List.of("exit"), exits);
    }

    @Test
    public void onBackActivityOpensTheGivenScreenOrTheStartappEntry() {
        Bundle extra = new Bundle();
        extra.putString("from", "test");
        ADpps.onBackActivity(screen, MenuActivity.class, extra);
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("test", back.getStringExtra("from"));
        assertTrue(screen.isFinishing());

        // commit() writes the flag at once, so the next onBackActivity already reads
        // enabled_startapp as true.
        app.getSharedPreferences("adpps", Context.MODE_PRIVATE).edit().putBoolean("enabled_startapp", true).commit();
        ADpps.onBackActivity(screen, MenuActivity.class, null);
        assertEquals("com.ini.Init", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void caughtExceptionsReachTheLogListener() {
        List<Exception> logged = new ArrayList<>();
        LogUtils.getInstance().setListener(logged::add);
        // Passing the Application instead of an Activity makes onBackActivity hit a
        // ClassCastException. It is caught and handed to the LogUtils listener rather than thrown
        // to the test.
        ADpps.onBackActivity(app, MenuActivity.class, null);
        assertTrue(logged.get(0) instanceof ClassCastException);
    }
}
