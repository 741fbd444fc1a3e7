// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.h;

import android.content.Context;

public class g {

    private final Context context;

    public g(Context context) {
        this.context = context;
    }
}
