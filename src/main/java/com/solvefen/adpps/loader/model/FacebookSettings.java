package com.solvefen.adpps.loader.model;

/**
 * Facebook placement ids; fb_test_device may be null.
 */
public interface FacebookSettings {
    String fb_placement_id_banner();

    String fb_placement_id_interstitial();

    String fb_test_device();
}
