// Stand-in for the Tappx ad SDK's internal type: a(Context) makes a new one that keeps the context.
package com.tappx.a.a.a.i.b;

import android.content.Context;

public class d implements c {

    private final Context context;

    public d(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new d(context);
    }
}
