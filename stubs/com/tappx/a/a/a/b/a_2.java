// Stand-in for the Tappx ad SDK's internal type: keeps the context it is given; a() does nothing.
package com.tappx.a.a.a.b;

import android.content.Context;

public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void a() {
    }
}
