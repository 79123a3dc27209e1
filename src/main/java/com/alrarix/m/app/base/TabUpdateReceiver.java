/*
 * Has the same effect as TabRefreshReceiver: for a non-null TabActivity it calls refreshCenterTab
 * and ignores the intent's contents.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;

final class TabUpdateReceiver extends ActionReceiver {
    
    public void handleTabUpdate(TabActivity activity, Context context, Intent intent) {
        if (null != activity) {
            activity.refreshCenterTab();
        }
        
    }
    
    @Override
    public void onReceive(Object receiver, Context context, Intent intent) {
        handleTabUpdate((TabActivity)receiver, context, intent);
    }
}
