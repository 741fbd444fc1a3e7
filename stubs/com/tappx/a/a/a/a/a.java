// Stand-in for the Tappx ad SDK's internal type: fixed SDK strings.
package com.tappx.a.a.a.a;

public class a {

    public static String a() {
        return a_2.g;
    }

    public static class a_2 {
        public static final String e = "tappx";
        public static final String f = "android";
        public static final String g = "1.0";
    }
}
