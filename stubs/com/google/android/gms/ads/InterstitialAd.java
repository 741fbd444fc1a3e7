// Stand-in for the AdMob SDK's InterstitialAd (an ad service no registry serves): shown, it is a
// plain full-screen placeholder that closes when tapped; a load fails for an empty unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

import placeholder.AdPlaceholder;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (loaded) listener.onAdLoaded();
        else listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        AdPlaceholder.show(context, "AdMob interstitial", Color.rgb(0, 121, 107));
    }
}
