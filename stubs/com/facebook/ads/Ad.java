// Stand-in for the Facebook Audience Network SDK's Ad (an ad service no registry serves).
package com.facebook.ads;

public interface Ad {
}
