// Stand-in for the Facebook Audience Network SDK's AdError (an ad service no registry serves).
package com.facebook.ads;

public class AdError {
}
