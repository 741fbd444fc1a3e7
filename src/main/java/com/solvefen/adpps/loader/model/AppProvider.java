package com.solvefen.adpps.loader.model;

/**
 * The Parse backend keys and the class that holds the ad configuration.
 */
public interface AppProvider {
    String applicationKey();

    String clientKey();

    String classQuery();
}
