// Stand-in for the Tappx ad SDK's internal type: keeps what it is given.
package com.tappx.a.a.a.j;

public class e {

    private final String e;
    private final String f;
    private final String g;

    public e(String e, String f, String g) {
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
