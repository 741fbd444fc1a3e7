package com.solvefen.adpps.util;

/**
 * Holds the listener that receives the exceptions the library catches.
 */
public final class LogUtils {

    private static final LogUtils instance = new LogUtils();

    private OnLogListener listener;

    public static LogUtils getInstance() {
        return instance;
    }

    public OnLogListener getListener() {
        return listener;
    }

    public void setListener(OnLogListener listener) {
        this.listener = listener;
    }
}
