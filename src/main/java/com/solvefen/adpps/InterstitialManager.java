/*
 * Loads full-screen ads through one shared instance. loadAd fetches the config on io, turns the
 * sorted interstitial entries into identities and tries each network in order, keeping the first
 * ad emitted. That ad is delivered on the main thread to the current listener and stored in
 * loadedAd so release can free it. showOrSkip uses paused and showCount so only alternate calls
 * load, and a pause turns the next call into a reset. fetchAd uses the same delivery path but gets
 * its ads from AdFetcher.
 */
package com.solvefen.adpps;

import android.content.Context;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.solvefen.adpps.Identity.AdIdentity;
import com.solvefen.adpps.Identity.AdListener;
import com.solvefen.adpps.Identity.AdFallbackLoader.AdFetcher;
import com.solvefen.adpps.Identity.AdFallbackLoader.ReleasableAd;
import com.solvefen.adpps.data.model.ConfigEntry;
import com.solvefen.adpps.data.source.ConfigSource;
import com.solvefen.adpps.error.BackendConnectionException;
import com.solvefen.adpps.loader.ProviderLoader;
import com.solvefen.adpps.loader.model.AppProvider;
import com.solvefen.adpps.util.LogUtils;
import com.solvefen.adpps.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InterstitialManager {
    @Nullable
    private static InterstitialManager instance;

    @Nullable
    private ConfigSource source;

    /**
     * Latest interstitial list from the config, sorted in place.
     */
    @Nullable
    List<ConfigEntry> entries;

    /**
     * Only one listener is held: setListener overwrites it, and whichever load finishes reports to
     * the listener current at that moment.
     */
    @Nullable
    AdListener listener;

    /**
     * Most recent ad delivered; it stays until the next load replaces it, and release frees it
     * only if it is a ReleasableAd.
     */
    @Nullable
    AdIdentity loadedAd;

    Context context;

    private int attempts = 0;
    private int limit = 0;

    /**
     * Without an AppProvider, source stays null and every loadAd ends in onError on the listener.
     */
    private InterstitialManager(Context context) {

        try {
            this.context = context;

            if (this.context != null) {
                AppProvider provider = ProviderLoader.getAppProvider(this.context);
                if (provider != null) {
                    source = new ConfigSource(provider);
                } else {
                    throw new Exception("Parse no está configurado");
                }

                // These already default to false and 0, so skipping them when the exception is
                // thrown leaves the same state.
                paused = false;
                showCount = 0;
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null)
                LogUtils.getInstance().getListener().onLog(e);
        }
    }

    /**
     * @return Singleton Instance of InterstitialManager
     */
    public static InterstitialManager getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialManager(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    private boolean paused;
    private int showCount;

    /**
     * Starting at 0: call 1 loads and sets the count to 1, call 2 skips and sets it back to 0, and
     * call 3 loads again. While paused, a call only resets and unpauses, so the call after it
     * loads.
     */
    public final void showOrSkip() {

        try {
            if (paused) {
                resetCounter();
            } else {

                if (showCount <= 0) {
                    loadAd();
                    showCount++;
                } else {
                    showCount = 0;
                }
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    public final void pause() {
        paused = true;
    }

    public final void resetCounter() {
        paused = false;
        showCount = 0;
    }

    /**
     * When offline or without a source, onError fires right away on the caller's thread and no
     * request is made.
     */
    public final void loadAd() {

        try {
            if (NetworkUtils.isConnected(context)) {
                if (source != null) {
                    source.load(context).subscribeOn(Schedulers.io()).concatMap(config -> {
                        entries = config.getInterstitials();

                        // Sorting fixes the order in which concat tries the networks.
                        Collections.sort(entries);

                        List<AdIdentity> identities = new ArrayList<>();
                        for (ConfigEntry entry : entries) {
                            AdIdentity identity = entry.toIdentity();
                            if (identity != null) identities.add(identity);
                        }

                        return Observable.just(identities);

                    }).concatMap(identities -> {
                        List<Observable<AdIdentity>> requests = new ArrayList<>();
                        for (AdIdentity identity : identities) {
                            // admob and facebook are subscribed on the main thread, the rest on io
                            if (!identity.getNetwork().equals("admob") && !identity.getNetwork().equals("facebook")) {
                                requests.add(identity.loadInterstitial(context).subscribeOn(Schedulers.io()));
                                continue;
                            }
                            requests.add(identity.loadInterstitial(context).subscribeOn(AndroidSchedulers.mainThread()));
                        }
                        return Observable.concat(Observable.fromIterable(requests));
                    }).take(1).switchIfEmpty(Observable.error(new BackendConnectionException("No ad")))
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(ad -> {
                        loadedAd = ad;
                        if (listener != null) listener.onLoaded(ad);
                        Logger.e(ad.getNetwork() + " se ha cargado");
                    }, this::onLoadError);
                }
                else
                {
                    if (listener != null) {
                        listener.onError();
                    }
                }

            }
            else
            {
                if (listener != null) {
                    listener.onError();
                }
            }
        }
        catch (Exception e)
        {
            if (LogUtils.getInstance().getListener() != null)
                LogUtils.getInstance().getListener().onLog(e);

            // Exceptions thrown while building the chain reach both the log listener and the ad
            // listener.
            if (listener != null) {
                listener.onError();
            }
        }

    }

    /**
     * Ads come from AdFetcher instead of the config source, so no source is needed; delivery and
     * error handling match loadAd, and offline leads straight to onError.
     */
    public final void fetchAd() {

        if (NetworkUtils.isConnected(context)) {
            AdFetcher fetcher = new AdFetcher();

            fetcher.fetch(context).take(1).switchIfEmpty(Observable.error(new BackendConnectionException("No ad")))
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(ad -> {
                loadedAd = ad;
                if (listener != null) listener.onLoaded(ad);
                Logger.e(ad.getNetwork() + " se ha cargado");
            }, this::onLoadError);
        }
        else
        {
            if (listener != null) {
                listener.onError();
            }
        }
    }

    /**
     * A failed load, or one where no network returned an ad, ends in onError on the listener.
     */
    private void onLoadError(Throwable e) {
        if (LogUtils.getInstance().getListener() != null && e instanceof Exception)
            LogUtils.getInstance().getListener().onLog((Exception) e);
        if (listener != null) listener.onError();
    }

    /**
     * Allows to set Callbacks for when onLoaded, onError, etc
     */
    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Frees loadedAd only when it implements ReleasableAd; the reference itself is kept.
     */
    public final void release() {
        if (loadedAd != null && loadedAd instanceof ReleasableAd) {
            ((ReleasableAd) loadedAd).release();
        }
    }


}
