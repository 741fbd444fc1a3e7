package com.solvefen.adpps;

import android.content.Context;
import android.view.View;

import com.solvefen.adpps.data.model.ConfigEntry;
import com.solvefen.adpps.loader.ProviderLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The types through which the library talks to each ad network.
 */
public final class Identity {

    /**
     * One network's ads. A load that fails completes without an item, so the next network in
     * order is tried.
     */
    public interface AdIdentity {
        String getNetwork();

        Observable<View> loadBanner(Context context);

        /**
         * Emits this identity once its interstitial has loaded.
         */
        Observable<AdIdentity> loadInterstitial(Context context);

        void show();
    }

    public interface AdListener {
        void onLoaded(AdIdentity identity);

        void onError();
    }

    public static final class AdFallbackLoader {

        /**
         * An ad that holds resources until it is released.
         */
        public interface ReleasableAd {
            void release();
        }

        /**
         * Interstitials of every network, built from the provider's keys without the backend.
         */
        public static final class AdFetcher {

            private static final String[] NETWORKS = {"admob", "facebook"};

            public Observable<AdIdentity> fetch(final Context context) {
                return Observable.defer(() -> {
                    Object keys = ProviderLoader.instantiateProvider(context);
                    List<Observable<AdIdentity>> requests = new ArrayList<>();
                    for (int i = 0; i < NETWORKS.length; i++) {
                        AdIdentity identity = new ConfigEntry(NETWORKS[i], i, keys).toIdentity();
                        if (identity != null) requests.add(identity.loadInterstitial(context));
                    }
                    return Observable.concat(requests);
                }).subscribeOn(AndroidSchedulers.mainThread());
            }
        }
    }
}
