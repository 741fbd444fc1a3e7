// Stand-in for the Tappx ad SDK's internal type: holds nothing.
package com.tappx.a.a.a.b;

public class k {
}
