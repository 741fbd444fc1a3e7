// Stand-in for the Facebook Audience Network SDK's AdSize (an ad service no registry serves): a
// banner's height in dp, at the full width.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
