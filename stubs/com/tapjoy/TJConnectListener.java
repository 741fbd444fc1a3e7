// Stand-in for the Tapjoy SDK's connection callback.
package com.tapjoy;

public interface TJConnectListener {

    void onConnectSuccess();

    void onConnectFailure();
}
