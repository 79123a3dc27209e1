/*
 * Keeps a fixed set of path strings and answers exact-match membership questions through one
 * shared, lazily created instance.
 */
package com.alrarix.m.app.biz;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class ActivityUrlWhitelist {
    private static ActivityUrlWhitelist instance = null;

    private Set paths;

    /**
     * The set is filled once here and never changed afterwards; matching is exact, so
     * "activity/831" is listed but "activity/831/" is not.
     */
    private ActivityUrlWhitelist() {
        paths = new HashSet();
        paths.add("activity");
        paths.add("activity/831");
        paths.add("activity/15");
        paths.add("activity/13");
        paths.add("activity/14");
        paths.add("activity/793");
        paths.add("activity/819");
        paths.add("y");
        paths.add("detail");
        paths.add("search");
        paths.add("shop");
        paths.add("invitefriend");
    }

    /**
     * The second check inside the class lock stops two callers racing on first use from each
     * building an instance.
     */
    public static ActivityUrlWhitelist getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (ActivityUrlWhitelist.class) {
                if (instance != null)
                    return instance;
                instance = new ActivityUrlWhitelist();
            }
            return instance;
        }
    }

    /**
     * Null and empty paths return false without a lookup.
     */
    public boolean isWhitelisted(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        return paths.contains(path);
    }
}
