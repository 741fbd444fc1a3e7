// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.d;

import android.content.Context;

public class x {

    private final Context context;

    public x(Context context) {
        this.context = context;
    }
}
