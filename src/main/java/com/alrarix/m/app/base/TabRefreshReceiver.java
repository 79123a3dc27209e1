/*
 * Asks the receiving TabActivity to refresh its center tab; a null receiver is ignored, and the
 * context and intent are not read.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

final class TabRefreshReceiver extends ActionReceiver {
    
    public void handleTabRefresh(TabActivity activity, Context context, Intent intent) {
        if (null != activity) {
            activity.refreshCenterTab();
        }
    }
    
    @Override
    public void onReceive(Object receiver, Context context, Intent intent) {
        handleTabRefresh((TabActivity)receiver, context, intent);
    }
}
