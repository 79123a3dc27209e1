/*
 * On a broadcast sent to a TabActivity, starts an update check through AppUpdater with no
 * callback, so AppUpdater alone deals with the outcome. A null activity skips the check.
 */
package com.alrarix.m.app.base;

import android.content.Context;
import android.content.Intent;

import com.frame.ActionReceiver;
import com.alrarix.m.app.modules.splash.AppUpdater;
import com.alrarix.m.app.modules.splash.VersionCheckCallback;

final class SplashReloadReceiver extends ActionReceiver {
    
    public void handleSplashReset(TabActivity activity, Context context, Intent intent) {
        if (null != activity) {
            // The cast picks the VersionCheckCallback overload for the null argument.
            AppUpdater.getInstance().checkForUpdate((VersionCheckCallback) null);
        }
    }
    
    @Override
    public void onReceive(Object receiver, Context context, Intent intent) {
        handleSplashReset((TabActivity)receiver, context, intent);
    }
}
