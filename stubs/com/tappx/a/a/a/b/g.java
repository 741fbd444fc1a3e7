// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.b;

import android.content.SharedPreferences;

public class g {

    private final SharedPreferences preferences;

    public g(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
