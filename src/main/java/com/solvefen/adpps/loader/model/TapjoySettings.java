/*
 * Declares one string getter, tapjoy_sdk_key, for an implementing class to return.
 */
package com.solvefen.adpps.loader.model;

public interface TapjoySettings {
    String tapjoy_sdk_key();
}
