// Stand-in for the Tappx ad SDK's internal type.
package com.tappx.a.a.a.j.f;

public interface c {
}
