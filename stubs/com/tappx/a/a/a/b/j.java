// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.b;

import com.tappx.a.a.a.b.a.c;

public class j implements i {

    private final c c;
    private final com.tappx.a.a.a.b.l.a l;
    private final f.a f;
    private final d.a d;
    private final h.a h;
    private final String version;

    public j(c c, com.tappx.a.a.a.b.l.a l, f.a f, d.a d, h.a h, String version) {
        this.c = c;
        this.l = l;
        this.f = f;
        this.d = d;
        this.h = h;
        this.version = version;
    }
}
