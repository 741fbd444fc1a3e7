package com.solvefen.adpps.ad;

import android.content.Context;

import com.solvefen.adpps.ADpps;

/**
 * Started while the splash shows: an interstitial that is shown when it arrives.
 */
public class PreloadAds {

    private final Context context;

    public PreloadAds(Context context) {
        this.context = context;
    }

    public void load() {
        ADpps.interstitial(context);
    }
}
