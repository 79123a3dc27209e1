/*
 * Wraps MobclickAgent event logging, both as static helpers and as a lazily created singleton that
 * acts as a ViewActionHandler. The static helpers catch any Throwable and hand it to DebugLog, so
 * a failing analytics call never reaches the caller.
 */
package com.alrarix.m.app.base;

import android.text.TextUtils;
import android.view.View;

import com.frame.ResourceUtil;
import com.frame.ViewActionHandler;
import com.alrarix.common.log2.DebugLog;
import com.umeng.analytics.MobclickAgent;

public final class Analytics implements ViewActionHandler {

    private static Analytics instance = null;

    private Analytics() {}

    /**
     * The instance is checked both before and inside the class lock, so only the first caller that
     * gets the lock builds it.
     */
    public static Analytics getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (Analytics.class) {
            if (instance != null) {
                return instance;
            }

            instance = createInstance();
        }
        return instance;
    }

    public static void logEvent(String eventId) {
        try {
            MobclickAgent.onEvent(ResourceUtil.getContext(), eventId);
        } catch (Throwable e) {
            DebugLog.logException(e);
        }

    }

    public static void logEventWithValue(String eventId, String value) {
        try {
            MobclickAgent.onEvent(ResourceUtil.getContext(), eventId, value);
        } catch (Throwable e) {
            DebugLog.logException(e);
        }

    }

    private static Analytics createInstance() {
        return new Analytics();
    }

    @Override
    public void onViewAction(View v, String key) {
        // Null or empty keys are skipped. Unlike the static helpers, this call has no try around
        // it.
        if (!TextUtils.isEmpty(key)) {
            MobclickAgent.onEvent(ResourceUtil.getContext(), key);
        }
    }

}
