// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.f;

import com.tappx.a.a.a.h.g;
import com.tappx.a.a.a.i.b.c;

public class a {

    private final c c;
    private final g g;

    public a(c c, g g) {
        this.c = c;
        this.g = g;
    }
}
