// Stand-in for utdid's com.ta.utdid2.android.utils.StringUtils (UTDID SDK, not on Maven Central under this name).
package com.ta.utdid2.android.utils;

public class StringUtils {

    /** True for null or "" (whitespace is not empty). */
    public static boolean isEmpty(String s) {
        return s == null || s.length() <= 0;
    }
}
