// Stand-in for the Tappx ad SDK's internal type.
package com.tappx.a.a.a.b;

public interface i {
}
