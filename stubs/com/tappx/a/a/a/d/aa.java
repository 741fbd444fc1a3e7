// Stand-in for the Tappx ad SDK's internal type: aa.a is a handler that keeps what it is given.
package com.tappx.a.a.a.d;

import com.tappx.a.a.a.b.i;

public class aa {

    public static class a implements c.a {

        private final com.tappx.a.a.a.i.a.a source;
        private final i i;

        public a(com.tappx.a.a.a.i.a.a source, i i) {
            this.source = source;
            this.i = i;
        }
    }
}
