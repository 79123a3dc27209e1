// Stand-in for utdid's string helper com.ta.utdid2.a.a.h (UTDID SDK, not on Maven Central under this name).
package com.ta.utdid2.a.a;

public class h {

    /** True for null or "" (whitespace is not empty). */
    public static boolean a(String s) {
        return s == null || s.length() <= 0;
    }
}
