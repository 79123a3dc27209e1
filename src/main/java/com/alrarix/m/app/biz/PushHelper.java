/*
 * Static wrappers over JPushInterface that pass it the application context from ResourceUtil;
 * resumePush restarts the push service and returns the current registration id, the same value
 * getRegistrationId reads.
 */
package com.alrarix.m.app.biz;

import cn.jpush.android.api.JPushInterface;

import com.frame.ResourceUtil;
import com.alrarix.m.app.base.BaseBiz;

public class PushHelper extends BaseBiz {

    public static void stopPush() {
        JPushInterface.stopPush(ResourceUtil.getContext());
    }

    public static String resumePush() {
        JPushInterface.resumePush(ResourceUtil.getContext());
        return getRegistrationId();
    }

    public static boolean isPushStopped() {
        return JPushInterface.isPushStopped(ResourceUtil.getContext());
    }

    public static String getRegistrationId() {
        return JPushInterface.getRegistrationID(ResourceUtil.getContext());
    }
}
