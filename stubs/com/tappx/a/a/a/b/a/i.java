// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.b.a;

import android.content.Context;

public class i implements c {

    private final Context context;

    public i(Context context) {
        this.context = context;
    }
}
