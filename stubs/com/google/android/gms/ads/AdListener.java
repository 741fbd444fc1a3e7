// Stand-in for the AdMob SDK's AdListener (an ad service no registry serves).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
