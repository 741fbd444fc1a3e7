// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.i.a;

import com.tappx.a.a.a.b.a.c;

public class b implements a {

    private final c c;

    public b(c c) {
        this.c = c;
    }
}
