/*
 * Static entry point the host app calls to run an ad layer backed by a Parse server. init sets the
 * log level and, when an AppProvider exists, initializes Parse on a tuned OkHttp client. preLoad
 * connects Tapjoy and, once per process run, opens SplashLoading and preloads ads. The
 * interstitial and exit methods share the InterstitialManager singleton and give it a listener
 * that shows an ad as soon as it loads. Each entry point catches its own exceptions and hands them
 * to the LogUtils listener, so none of them throw to the caller.
 */
package com.solvefen.adpps;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.parse.Parse;
import com.parse.ParseQuery;
import com.solvefen.adpps.Identity.AdIdentity;
import com.solvefen.adpps.Identity.AdListener;
import com.solvefen.adpps.ad.PreloadAds;
import com.solvefen.adpps.event.Register;
import com.solvefen.adpps.loader.ProviderLoader;
import com.solvefen.adpps.loader.model.AppProvider;
import com.solvefen.adpps.loader.model.TapjoySettings;
import com.solvefen.adpps.util.DialogHelper;
import com.solvefen.adpps.util.LogUtils;
import com.solvefen.adpps.util.Prefs;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class ADpps {

    /**
     * Set after the first preLoad opens the splash and starts ad preloading, and cleared only when
     * the exit dialog is confirmed, so a later preLoad in the same process shows the splash again.
     */
    private static boolean preloaded = false;

    /**
     * Holds the last dialog built by exitApp so destroy can dismiss it; stays null until exitApp
     * has run.
     */
    @Nullable
    private static DialogHelper dialog;

    public interface ExitCallback {
        void onExit();
    }

    /**
     * Host-supplied hook that destroy calls after releasing the interstitial; when it is null,
     * that step is skipped.
     */
    public static ExitCallback exitCallback;

    /**
     * Reads the Register only for its logging flag, which controls both Logger verbosity and HTTP
     * body logging. Parse is initialized only when an AppProvider is found. Every failure is
     * reported through the log listener rather than rethrown.
     */
    public static void init(Context context) {
        try {
            Register register = ProviderLoader.getRegister(context);

            if (context != null) {
                if (register.logging()) {
                    Logger.init().logLevel(LogLevel.FULL);
                } else {
                    Logger.init().logLevel(LogLevel.NONE);
                }

                AppProvider provider = ProviderLoader.getAppProvider(context);

                if (provider != null) {
                    // Connect, write and read each time out after 9 seconds, and retry on
                    // connection failure is switched on, before the client is handed to Parse.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                            .connectTimeout(9, TimeUnit.SECONDS)
                            .writeTimeout(9, TimeUnit.SECONDS)
                            .readTimeout(9, TimeUnit.SECONDS);

                    clientBuilder.retryOnConnectionFailure(true);

                    // Uses the provider's application and client keys; the server URL comes from
                    // the adpps.server system property and falls back to a built-in default.
                    Parse.Configuration.Builder configuration = new Parse.Configuration.Builder(context)
                            .applicationId(provider.applicationKey())
                            .clientKey(provider.clientKey())
                            .server(System.getProperty("adpps.server", "https://www.adbackend.example/parse/"));

                    // BODY level logs full request and response bodies, so it is added only when
                    // the Register enables logging.
                    if (register.logging()) {
                        HttpLoggingInterceptor logger = new HttpLoggingInterceptor()
                                .setLevel(HttpLoggingInterceptor.Level.BODY);
                        clientBuilder.addInterceptor(logger);
                    }

                    // The client builder has to be attached before build(), because
                    // Parse.initialize receives the finished configuration.
                    configuration.clientBuilder(clientBuilder);
                    Parse.initialize(configuration.build());

                } else {
                    // Without a provider, Parse stays uninitialized and only this log line records
                    // it.
                    Logger.e("¡¡¡¡¡¡¡¡ PARSE SETTINGS NO EXIST !!!!!!!!!!!");
                    //PARSE SETTINGS NO EXIST
                }

            }
        } catch (Exception e) {
            // Same pattern throughout: an exception reaches the LogUtils listener only if one is
            // registered, otherwise it is dropped.
            if (LogUtils.getInstance().getListener() != null)
                LogUtils.getInstance().getListener().onLog(e);

        }
    }

    /**
     * Releases the loaded interstitial if it can be released, runs exitCallback, and then
     * dismisses the exit dialog; preloaded is left as it is.
     */
    public static void destroy(Context context) {
        InterstitialManager.getInstance(context).release();
        if (exitCallback != null) exitCallback.onExit();
        if (dialog != null) dialog.dismiss();
    }

    /**
     * Tapjoy connection and the interstitial counter reset happen on every call, while the splash
     * and ad preload run only while preloaded is false.
     */
    public static void preLoad(Context context)
    {
        try {
            if (context != null && context.getApplicationContext() != null) {
                // Tapjoy receives the application context, so the connection does not hold on to
                // the calling activity.
                connectTapJoy(context.getApplicationContext());
                Register register = ProviderLoader.getRegister(context);
                InterstitialManager.getInstance(context).resetCounter();
                if (!preloaded) {
                    Logger.e("LLAMA A PRELOAD");
                    Intent splash = new Intent(context, SplashLoading.class);
                    splash.putExtra("custom.splash", register.customSplash());
                    context.startActivity(splash);
                    // overridePendingTransition needs an Activity; a plain Context makes the cast
                    // throw, and that is caught here so ad preloading still goes ahead.
                    try {
                        ((Activity) context).overridePendingTransition(0, 0);
                    } catch (Exception e) {
                        if (LogUtils.getInstance().getListener() != null)
                            LogUtils.getInstance().getListener().onLog(e);
                    }
                    new PreloadAds(context).load();
                    // Set only after load() has been called, so an exception in any earlier step
                    // leaves preloaded false and the next call tries again.
                    preloaded = true;
                }
            }
        }
        catch (Exception e)
        {
            if (LogUtils.getInstance().getListener() != null)
                LogUtils.getInstance().getListener().onLog(e);

        }
    }

    /**
     * Goes through showOrSkip, so when the manager is not paused only every other call loads an
     * ad. Load errors are ignored.
     */
    public static void interstitialWithCount(Context context)
    {
        if (context != null) {
            try {
                InterstitialManager manager = InterstitialManager.getInstance(context);
                // setListener replaces whatever listener the shared manager had, so any load still
                // in progress reports to this listener.
                manager.setListener(new AdListener() {
                    @Override
                    public void onLoaded(AdIdentity identity) {
                        identity.show();
                    }

                    @Override
                    public void onError() {
                    }
                });
                manager.showOrSkip();

            }
            catch (Exception e)
            {
                if (LogUtils.getInstance().getListener() != null)
                    LogUtils.getInstance().getListener().onLog(e);

            }
        }
    }

    /**
     * Clears both the paused flag and the alternation count, so the next interstitialWithCount
     * call loads an ad.
     */
    public static void cleanCounter(Context context)
    {
        if (context != null) {
            try {
                InterstitialManager.getInstance(context).resetCounter();
            }
            catch (Exception e)
            {
                if (LogUtils.getInstance().getListener() != null)
                    LogUtils.getInstance().getListener().onLog(e);

            }
        }
    }

    /**
     * Loads and shows an ad on every call, without the alternation used by interstitialWithCount.
     */
    public static void interstitial(Context context) {

        if (context != null) {
            try {
                InterstitialManager manager = InterstitialManager.getInstance(context);
                manager.setListener(new AdListener() {
                    @Override
                    public void onLoaded(AdIdentity identity) {
                        identity.show();
                    }

                    @Override
                    public void onError() {
                    }
                });
                manager.loadAd();

            }
            catch (Exception e)
            {
                if (LogUtils.getInstance().getListener() != null)
                    LogUtils.getInstance().getListener().onLog(e);

            }
        }
    }

    /**
     * Does nothing when either the context or the container is null; otherwise the BannerAds
     * singleton fills the container.
     */
    public static void banner(Context context, LinearLayout container)
    {
        if (context != null && container != null)
        {
            try {
                BannerAds.getInstance(context).showBanner(container);

            }
            catch (Exception e)
            {
                if (LogUtils.getInstance().getListener() != null)
                    LogUtils.getInstance().getListener().onLog(e);

            }
        }
    }

    /**
     * With no callback, confirming the dialog finishes the activity and ends the process.
     */
    public static void exitApp(Context context)
    {
        exitApp(context,null);
    }

    /**
     * Starts an interstitial load and shows the exit dialog in the same call; the ad is shown
     * whenever it loads, whatever the dialog's state.
     */
    public static void exitApp(Context context, @Nullable DialogHelper.DialogCallback callback)
    {
        if (context != null) {
            try {
                InterstitialManager manager = InterstitialManager.getInstance(context);
                manager.setListener(new AdListener() {
                    @Override
                    public void onLoaded(AdIdentity identity) {
                        identity.show();
                    }

                    @Override
                    public void onError() {
                    }
                });
                manager.loadAd();

                dialog = new DialogHelper(context, DialogHelper.DialogType.EXIT_ALERT);
                dialog.setCallback(new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // Clearing preloaded and the Parse query cache lets a later run in the
                        // same process go through preloading again and fetch fresh results.
                        preloaded = false;
                        ParseQuery.clearAllCachedResults();
                        // A caller-supplied callback takes over the exit. Otherwise the context
                        // must be an Activity, which is finished before System.exit(0) ends the
                        // process.
                        if (callback != null) callback.onConfirm();
                        else {
                            ((Activity) context).finish();
                            System.exit(0);
                        }

                    }
                });
                dialog.show();
            }
            catch (Exception e)
            {
                if (LogUtils.getInstance().getListener() != null)
                    LogUtils.getInstance().getListener().onLog(e);

            }
        }
    }

    /**
     * Pausing the manager makes the next showOrSkip reset the counter instead of showing an ad.
     * When the enabled_startapp preference is true, the component com.ini.Init in this package is
     * opened; otherwise the given activity class is. Extras are passed on when present, and the
     * current activity is finished afterwards.
     */
    public static void onBackActivity(Context context, Class activity, Bundle extra)
    {
        if (context != null) {
            try {
                InterstitialManager.getInstance(context).pause();

                Boolean start_enabled = (Boolean) Prefs.get(context, "enabled_startapp", Boolean.class);

                if (start_enabled)
                {
                    String pkg = context.getPackageName();
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(pkg, "com.ini.Init"));

                    if (extra != null) intent.putExtras(extra);
                    context.startActivity(intent);
                }
                else
                {
                    // If the fallback activity fails to start, the error is swallowed and the
                    // current activity is still finished.
                    try {
                        Intent back = new Intent(context, activity);
                        if (extra != null) back.putExtras(extra);
                        context.startActivity(back);
                    }
                    catch (Exception ex)
                    {

                    }
                }

                ((Activity) context).finish();
            }
            catch (Exception e)
            {
                if (LogUtils.getInstance().getListener() != null)
                    LogUtils.getInstance().getListener().onLog(e);

            }
        }
    }

    /**
     * Tapjoy is connected only when the instantiated provider implements TapjoySettings and
     * returns a non-null SDK key. The logging flag is passed as the string "true" or "false".
     * Success and failure are only logged.
     */
    public static void connectTapJoy(Context context)
    {
        try {
            if (context != null) {
                Register register = ProviderLoader.getRegister(context);
                Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
                connectFlags.put("TJC_OPTION_ENABLE_LOGGING", (register.logging() ? "true" : "false"));

                Object provider = ProviderLoader.instantiateProvider(context);
                TapjoySettings tj = null;
                if (provider instanceof TapjoySettings) {
                    tj = (TapjoySettings) provider;
                }

                if (tj != null && tj.tapjoy_sdk_key() != null) {
                    Tapjoy.connect(context, tj.tapjoy_sdk_key(), connectFlags, new TJConnectListener() {
                        @Override
                        public void onConnectSuccess() {
                            Logger.e("TapJoy conectado correctamente");
                        }

                        @Override
                        public void onConnectFailure() {
                            Logger.e("Error de conexión de TapJoy");
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            if (LogUtils.getInstance().getListener() != null)
                LogUtils.getInstance().getListener().onLog(e);

        }

    }


}
