package com.solvefen.adpps.loader.model;

/**
 * AdMob unit ids.
 */
public interface AdmobSettings {
    String bannerKey();

    String interstitialKey();
}
