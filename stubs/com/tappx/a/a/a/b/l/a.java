// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.b.l;

import com.tappx.a.a.a.b.k;
import com.tappx.a.a.a.d.ac;
import com.tappx.a.a.a.d.w;
import com.tappx.a.a.a.d.y;
import com.tappx.a.a.a.d.z;

/**
 * Only stores the seven objects passed to its constructor; nothing here reads them.
 */
public class a {

    private final k k;
    private final com.tappx.a.a.a.d.f.a f;
    private final ac.a ac;
    private final com.tappx.a.a.a.d.b.a b;
    private final y.a y;
    private final w.b w;
    private final z.a z;

    public a(k k, com.tappx.a.a.a.d.f.a f, ac.a ac, com.tappx.a.a.a.d.b.a b, y.a y, w.b w, z.a z) {
        this.k = k;
        this.f = f;
        this.ac = ac;
        this.b = b;
        this.y = y;
        this.w = w;
        this.z = z;
    }
}
