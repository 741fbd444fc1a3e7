/*
 * Declares one string getter, key_tappx, for an implementing class to return.
 */
package com.solvefen.adpps.loader.model;

public interface TappxSettings {
    String key_tappx();
}
