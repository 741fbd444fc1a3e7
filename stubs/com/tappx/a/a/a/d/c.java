// Stand-in for the Tappx ad SDK's internal type: c.a is the handler type.
package com.tappx.a.a.a.d;

public class c {

    public interface a {
    }
}
