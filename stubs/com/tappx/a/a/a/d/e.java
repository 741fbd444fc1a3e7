// Stand-in for the Tappx ad SDK's internal type: keeps the handlers it is given; a() returns them.
package com.tappx.a.a.a.d;

import java.util.List;

public class e implements d {

    private final List<c.a> handlers;

    public e(List<c.a> handlers) {
        this.handlers = handlers;
    }

    public List<c.a> a() {
        return handlers;
    }
}
