// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.d;

import com.tappx.a.a.a.b.i;

public class ah implements ag {

    private final i i;
    private final a a;
    private final com.tappx.a.a.a.f.a f;

    public ah(i i, a a, com.tappx.a.a.a.f.a f) {
        this.i = i;
        this.a = a;
        this.f = f;
    }
}
