// Stand-in for the Tappx ad SDK's internal type: a(Context) makes a new one; a() makes a g over the same context.
package com.tappx.a.a.a.h;

import android.content.Context;

public class h {

    private final Context context;

    public h(Context context) {
        this.context = context;
    }

    public static h a(Context context) {
        return new h(context);
    }

    public g a() {
        return new g(context);
    }
}
