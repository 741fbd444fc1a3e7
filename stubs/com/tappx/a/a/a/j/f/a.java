// Stand-in for the Tappx ad SDK's internal type: holds nothing.
package com.tappx.a.a.a.j.f;

public class a implements c {
}
