package com.solvefen.adpps.b.a;

/**
 * AdMob unit ids.
 */
public interface b {
    String bannerKey();

    String interstitialKey();
}
