// Stand-in for the Facebook Audience Network SDK's InterstitialAd (an ad service no registry
// serves): shown, it is a plain full-screen placeholder that closes when tapped; a load fails for
// an empty placement id; destroy closes it and drops the loaded ad.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import placeholder.AdPlaceholder;

public final class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private Dialog dialog;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) listener.onAdLoaded(this);
        else listener.onError(this, new AdError());
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        dialog = AdPlaceholder.show(context, "Audience Network interstitial", Color.rgb(24, 119, 242));
    }

    public void destroy() {
        loaded = false;
        if (dialog != null) dialog.dismiss();
    }
}
