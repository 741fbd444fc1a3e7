/*
 * Declares two string getters, appID and developerID, for implementers to supply.
 */
package com.solvefen.adpps.b.a;

public interface d {
    String appID();

    String developerID();
}
