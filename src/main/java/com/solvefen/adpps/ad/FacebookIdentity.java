/*
 * Adapts Facebook ads to AdIdentity in the same shape as the AdMob adapter: cold Observables that
 * emit once on load and complete empty on error. It also implements ReleasableAd, whose release
 * destroys the held interstitial. The constructor's test-device registration goes through the
 * static AdSettings, so it applies to the whole process rather than to this instance.
 */
package com.solvefen.adpps.ad;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.solvefen.adpps.Identity.AdFallbackLoader.ReleasableAd;
import com.solvefen.adpps.Identity.AdIdentity;
import com.solvefen.adpps.loader.model.FacebookSettings;

import io.reactivex.Observable;

/**
 * Facebook's banner and interstitial, with the provider's placement ids. The test device is
 * registered only when the provider names one.
 */
public class FacebookIdentity implements AdIdentity, ReleasableAd {

    private final FacebookSettings keys;

    /**
     * Replaced by every loadInterstitial subscription, so show and release act only on the latest
     * one.
     */
    private InterstitialAd interstitial;

    public FacebookIdentity(FacebookSettings keys) {
        this.keys = keys;
        if (keys.fb_test_device() != null) AdSettings.addTestDevice(keys.fb_test_device());
    }

    @Override
    public String getNetwork() {
        return "facebook";
    }

    @Override
    public Observable<View> loadBanner(final Context context) {
        return Observable.create(emitter -> {
            // The placement id comes from the provider, and each subscriber gets its own view.
            final AdView view = new AdView(context, keys.fb_placement_id_banner(), AdSize.BANNER_HEIGHT_50);
            view.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    emitter.onComplete();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    emitter.onNext(view);
                    emitter.onComplete();
                }
            });
            view.loadAd();
        });
    }

    @Override
    public Observable<AdIdentity> loadInterstitial(final Context context) {
        // Nothing is requested until subscription; each subscriber starts a fresh interstitial and
        // stores it in the field.
        return Observable.create(emitter -> {
            interstitial = new InterstitialAd(context, keys.fb_placement_id_interstitial());
            interstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    emitter.onComplete();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    emitter.onNext(FacebookIdentity.this);
                    emitter.onComplete();
                }
            });
            interstitial.loadAd();
        });
    }

    @Override
    public void show() {
        // isAdLoaded is false while the request is pending or after an error, so show is then a
        // no-op.
        if (interstitial != null && interstitial.isAdLoaded()) interstitial.show();
    }

    @Override
    public void release() {
        // Null before any interstitial subscription, in which case release does nothing.
        if (interstitial != null) interstitial.destroy();
    }
}
