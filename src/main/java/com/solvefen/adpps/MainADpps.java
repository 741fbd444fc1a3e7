package com.solvefen.adpps;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's start screen: creating it preloads the ads behind the splash.
 */
public class MainADpps extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADpps.preLoad(this);
    }

    public void setBanner(int id) {
        ADpps.banner(this, findViewById(id));
    }
}
