// Stand-in for the Tapjoy SDK entry point: a connect succeeds for any non-empty key, without network.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public final class Tapjoy {

    private static volatile boolean connected;

    private Tapjoy() {
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> connectFlags,
            TJConnectListener listener) {
        connected = sdkKey != null && !sdkKey.isEmpty();
        if (listener == null) {
            return;
        }
        if (connected) {
            listener.onConnectSuccess();
        } else {
            listener.onConnectFailure();
        }
    }

    public static boolean isConnected() {
        return connected;
    }
}
