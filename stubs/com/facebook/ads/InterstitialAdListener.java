// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener (an ad service no
// registry serves).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
}
