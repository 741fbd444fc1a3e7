// Stand-in for the Facebook Audience Network SDK's AdListener (an ad service no registry serves).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);
}
