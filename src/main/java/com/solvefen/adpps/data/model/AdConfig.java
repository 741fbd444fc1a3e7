/*
 * Holds the ad configuration that ConfigSource builds from one backend row: the enabled flag plus
 * the banner and interstitial entries. Both lists are stored as given, in the row's array order;
 * nothing here sorts them by each entry's order.
 */
package com.solvefen.adpps.data.model;

import java.util.List;

/**
 * The app's ad configuration: whether ads are on, and the banner and interstitial networks.
 */
public class AdConfig {

    /**
     * Wraps the row's settings.enabled value.
     */
    public static class Settings {
        private final boolean enabled;

        public Settings(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    private final Settings settings;
    private final List<AdEntry> banners;
    private final List<ConfigEntry> interstitials;

    public AdConfig(Settings settings, List<AdEntry> banners, List<ConfigEntry> interstitials) {
        this.settings = settings;
        this.banners = banners;
        this.interstitials = interstitials;
    }

    public Settings getSettings() {
        return settings;
    }

    public List<AdEntry> getBanners() {
        return banners;
    }

    public List<ConfigEntry> getInterstitials() {
        return interstitials;
    }
}
