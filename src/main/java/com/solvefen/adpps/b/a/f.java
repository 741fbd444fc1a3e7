/*
 * Declares one string getter, placement_id, for an implementing class to supply.
 */
package com.solvefen.adpps.b.a;

public interface f {
    String placement_id();
}
