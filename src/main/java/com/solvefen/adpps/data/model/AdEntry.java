package com.solvefen.adpps.data.model;

/**
 * A banner network of the configuration.
 */
public class AdEntry extends ConfigEntry {

    public AdEntry(String network, int order, Object keys) {
        super(network, order, keys);
    }
}
