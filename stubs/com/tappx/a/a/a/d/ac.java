// Stand-in for the Tappx ad SDK's internal type: a() makes a new one that keeps the context.
package com.tappx.a.a.a.d;

import android.content.Context;

public class ac {

    public static class a {

        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public static a a(Context context) {
            return new a(context);
        }
    }
}
