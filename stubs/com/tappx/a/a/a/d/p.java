// Stand-in for the Tappx ad SDK's internal type: p.a is a handler that keeps what it is given.
package com.tappx.a.a.a.d;

public class p {

    public static class a implements c.a {

        private final com.tappx.a.a.a.i.a.a source;

        public a(com.tappx.a.a.a.i.a.a source) {
            this.source = source;
        }
    }
}
