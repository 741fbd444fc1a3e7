// Stand-in for the Tappx ad SDK's internal type: a() makes a new one that keeps the context.
package com.tappx.a.a.a.d;

import android.content.Context;

public class w {

    public static class b {

        private final Context context;

        public b(Context context) {
            this.context = context;
        }

        public static b a(Context context) {
            return new b(context);
        }
    }
}
