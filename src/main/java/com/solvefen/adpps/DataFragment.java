package com.solvefen.adpps;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Kept across the splash's recreation: closes the splash after a short wait, whichever instance
 * of it is current then.
 */
public class DataFragment extends Fragment {

    static final long WAIT_MS = 3000;

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    public void start(Activity activity) {
        this.activity = activity;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                DataFragment.this.activity.finish();
            }
        }, WAIT_MS);
    }

    public void reattach(Activity activity) {
        this.activity = activity;
    }
}
