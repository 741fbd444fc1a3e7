// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.b;

public class d {

    public static class a {

        private final k k;

        public a(k k) {
            this.k = k;
        }
    }
}
