// Stand-in for the Facebook Audience Network SDK's AdSettings (an ad service no registry serves):
// keeps the test devices it is given.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
