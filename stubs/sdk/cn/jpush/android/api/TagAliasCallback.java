// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback: the result of setAliasAndTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** code 0 = success. */
    void gotResult(int code, String alias, Set<String> tags);
}
