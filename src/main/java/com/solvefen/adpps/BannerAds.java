/*
 * Fills a caller's LinearLayout with a banner ad. A singleton keeps the latest Context and a
 * ConfigSource made from the app provider. showBanner loads the config on an io thread and stops
 * if banners are disabled. Otherwise it turns the sorted banner entries into identities, requests
 * a banner view from each network in turn, and places each view into the container on the main
 * thread. Errors go to the LogUtils listener.
 */
package com.solvefen.adpps;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.solvefen.adpps.Identity.AdIdentity;
import com.solvefen.adpps.data.model.AdConfig;
import com.solvefen.adpps.data.model.AdEntry;
import com.solvefen.adpps.data.source.ConfigSource;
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

public final class BannerAds {

    /**
     * Created on the first getInstance call; later calls only replace the context, so the source
     * built in the constructor is kept.
     */
    @Nullable
    private static BannerAds instance;

    /**
     * Null when no AppProvider is found or the lookup throws; showBanner then does nothing.
     */
    @Nullable
    private ConfigSource source;

    /**
     * Replaced on every getInstance call and used for the network check and for loading banners.
     */
    Context context;

    /**
     * Points at the container that last received a view.
     */
    LinearLayout container;

    /**
     * Latest banner list from the config, sorted in place by AdEntry's natural order.
     */
    private List<AdEntry> entries;

    /**
     * @return Singleton Instance of BannerAds
     */
    public static BannerAds getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new BannerAds(context);
        } else {
            instance.context = context;
        }
        return instance;
    }

    private BannerAds(@NonNull Context context) {
        this.context = context;

        if (container == null) container = new LinearLayout(context);
        if (entries == null) entries = new ArrayList<>();

        try {
            AppProvider provider = ProviderLoader.getAppProvider(context);
            if (provider != null) {
                source = new ConfigSource(provider);
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null)
                LogUtils.getInstance().getListener().onLog(e);

        }
    }

    /**
     * Set of Identities converted from a config object
     * filter out all ID's Objects that are null
     */
    private Observable<List<AdIdentity>> loadIdentities(AdConfig config) {
        if (config != null) {
            try {
                entries = config.getBanners();

                if (entries != null && !entries.isEmpty()) {
                    Collections.sort(entries);

                    List<AdIdentity> identities = new ArrayList<>();
                    for (AdEntry entry : entries) {
                        AdIdentity identity = entry.toIdentity();
                        if (identity != null) identities.add(identity);
                    }
                    return Observable.just(identities);
                }
            } catch (Exception e) {
                if (LogUtils.getInstance().getListener() != null)
                    LogUtils.getInstance().getListener().onLog(e);

            }
        }

        return Observable.just(new ArrayList<>());
    }


    /**
     * Returns without doing anything when the container is null, the device is offline, or there
     * is no source.
     */
    public final void showBanner(LinearLayout container) {

        try {
            if (container != null) {
                if (NetworkUtils.isConnected(context)) {
                    if (source != null) {
                        // takeWhile ends the stream at the first config whose settings are
                        // disabled, so no banner requests are made for it.
                        source.load(context).subscribeOn(Schedulers.io())
                                .takeWhile(o -> o.getSettings().isEnabled())
                                .concatMap(this::loadIdentities)
                                .concatMap(adIdentities -> {
                                    List<Observable<View>> views = new ArrayList<>();
                                    if (!adIdentities.isEmpty()) {

                                        for (AdIdentity identity : adIdentities) {
                                            // admob and facebook are subscribed on the main thread
                                            if (identity.getNetwork().equals("admob") || identity.getNetwork().equals("facebook")) {
                                                Observable<View> ob = identity.loadBanner(context);
                                                if (ob != null) {
                                                    views.add(ob.subscribeOn(AndroidSchedulers.mainThread()));
                                                }
                                            } else {
                                                Observable<View> ob = identity.loadBanner(context);
                                                if (ob != null) {
                                                    views.add(ob);
                                                }
                                            }
                                        }
                                    }
                                    return Observable.concat(Observable.fromIterable(views));
                                }).observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
                            if (v != null) {
                                this.container = container;
                                if (this.container.getChildCount() > 0) this.container.removeAllViews();
                                this.container.addView(v);
                            }
                        }, e -> {
                            // Only Exception subclasses are forwarded; other Throwables such as
                            // Errors are not logged.
                            if (LogUtils.getInstance().getListener() != null && e instanceof Exception)
                                LogUtils.getInstance().getListener().onLog((Exception) e);
                        });
                    }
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
