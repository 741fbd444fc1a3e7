package com.solvefen.adpps;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's screens: creating one goes through the interstitial counter.
 */
public class ActivityADpps extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADpps.interstitialWithCount(this);
    }

    /**
     * Shows a banner in the LinearLayout with this id.
     */
    public void setBanner(int id) {
        ADpps.banner(this, findViewById(id));
    }
}
