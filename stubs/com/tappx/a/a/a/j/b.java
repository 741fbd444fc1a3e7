// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.j;

import android.content.Context;

public class b {

    private final Context context;

    public b(Context context) {
        this.context = context;
    }
}
