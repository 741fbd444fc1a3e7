// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.b;

import com.tappx.a.a.a.d.ac;
import com.tappx.a.a.a.d.z;

public class h {

    public static class a {

        private final ac.a ac;
        private final g g;
        private final z.a z;
        private final com.tappx.a.a.a.d.b.a b;

        public a(ac.a ac, g g, z.a z, com.tappx.a.a.a.d.b.a b) {
            this.ac = ac;
            this.g = g;
            this.z = z;
            this.b = b;
        }
    }
}
