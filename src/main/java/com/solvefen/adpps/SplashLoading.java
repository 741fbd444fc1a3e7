/*
 * Full-screen loading activity that preLoad opens. The custom.splash extra chooses between the
 * themed custom layout and the default one. A DataFragment stored under the tag "data" is started
 * on first creation and reattached when the activity is recreated while the fragment is still in
 * the FragmentManager. Back presses are ignored.
 */
package com.solvefen.adpps;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class SplashLoading extends Activity {

    private DataFragment dataFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean customSplash = getIntent().getBooleanExtra("custom.splash",false);

        if (customSplash)
        {
            // The theme is set before setContentView so that the inflated layout uses it.
            setTheme(AppResources.Style.splashTheme);
            setContentView(AppResources.Layout.customSplashLayout);
        }
        else
        {
            setContentView(AppResources.Layout.defaultLayout);
        }

        FragmentManager fm = getFragmentManager();
        dataFragment = (DataFragment) fm.findFragmentByTag("data");

        // A fragment found by tag means the FragmentManager kept it through the activity's
        // recreation, so it is reattached to the new activity rather than started again.
        if (dataFragment == null) {
            dataFragment = new DataFragment();
            fm.beginTransaction().add(dataFragment, "data").commit();
            dataFragment.start(this);
        }
        else
        {
            dataFragment.reattach(this);
        }
    }

    @Override
    public void onBackPressed() {
        // no back pressed
    }

}
