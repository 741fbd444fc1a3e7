/*
 * Adapts AdMob to AdIdentity. Each load method returns a cold Observable: subscribing creates the
 * ad and starts its request, a successful load emits once and completes, and a failed load
 * completes empty. Every interstitial subscription replaces the held InterstitialAd, and show acts
 * on that latest one.
 */
package com.solvefen.adpps.ad;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solvefen.adpps.Identity.AdIdentity;
import com.solvefen.adpps.loader.model.AdmobSettings;

import io.reactivex.Observable;

/**
 * AdMob's banner and interstitial, with the provider's unit ids.
 */
public class AdmobIdentity implements AdIdentity {

    private final AdmobSettings keys;

    /**
     * Null until the first loadInterstitial subscription; after that it holds the most recent
     * request's ad, loaded or not.
     */
    private InterstitialAd interstitial;

    public AdmobIdentity(AdmobSettings keys) {
        this.keys = keys;
    }

    @Override
    public String getNetwork() {
        return "admob";
    }

    @Override
    public Observable<View> loadBanner(final Context context) {
        // Each subscriber gets its own AdView, sized as a standard banner and using the provider's
        // banner unit id.
        return Observable.create(emitter -> {
            final AdView view = new AdView(context);
            view.setAdSize(AdSize.BANNER);
            view.setAdUnitId(keys.bannerKey());
            view.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    emitter.onNext(view);
                    emitter.onComplete();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    emitter.onComplete();
                }
            });
            view.loadAd(new AdRequest.Builder().build());
        });
    }

    @Override
    public Observable<AdIdentity> loadInterstitial(final Context context) {
        return Observable.create(emitter -> {
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(keys.interstitialKey());
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Emits this identity rather than the ad, so the subscriber later calls show,
                    // which uses the interstitial field.
                    emitter.onNext(AdmobIdentity.this);
                    emitter.onComplete();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    emitter.onComplete();
                }
            });
            interstitial.loadAd(new AdRequest.Builder().build());
        });
    }

    @Override
    public void show() {
        // Does nothing before any load, while a request is pending, or after a failed one, since
        // isLoaded is false in each case.
        if (interstitial != null && interstitial.isLoaded()) interstitial.show();
    }
}
