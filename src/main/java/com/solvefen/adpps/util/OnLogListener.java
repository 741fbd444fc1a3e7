/*
 * Receives exceptions the library reports, such as a failed ConfigSource query.
 */
package com.solvefen.adpps.util;

public interface OnLogListener {
    void onLog(Exception e);
}
