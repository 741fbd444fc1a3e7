package com.solvefen.adpps.data.model;

import com.solvefen.adpps.Identity.AdIdentity;
import com.solvefen.adpps.ad.AdmobIdentity;
import com.solvefen.adpps.ad.FacebookIdentity;
import com.solvefen.adpps.loader.model.AdmobSettings;
import com.solvefen.adpps.loader.model.FacebookSettings;

/**
 * One network of the configuration; entries sort by their order, lowest first.
 */
public class ConfigEntry implements Comparable<ConfigEntry> {

    private final String network;
    private final int order;
    private final Object keys;

    /**
     * keys is the app's provider, which holds the unit ids of each network it uses.
     */
    public ConfigEntry(String network, int order, Object keys) {
        this.network = network;
        this.order = order;
        this.keys = keys;
    }

    @Override
    public int compareTo(ConfigEntry other) {
        return Integer.compare(order, other.order);
    }

    /**
     * The identity of this entry's network, or null when the network has none or the provider
     * holds no keys for it.
     */
    public AdIdentity toIdentity() {
        if ("admob".equals(network) && keys instanceof AdmobSettings) return new AdmobIdentity((AdmobSettings) keys);
        if ("facebook".equals(network) && keys instanceof FacebookSettings) return new FacebookIdentity((FacebookSettings) keys);
        return null;
    }
}
