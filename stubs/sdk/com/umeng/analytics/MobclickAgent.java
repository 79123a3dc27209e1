// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent: nothing is reported anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** No online parameters are fetched. */
    public static void updateOnlineConfig(Context context) {
    }
}
