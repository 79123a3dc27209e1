/*
 * Links the server-config load to AppUpdater: onResult stores the AppUpdateInfo in versionInfo,
 * and onFinish then has handleVersionState act on it. If no result arrives, versionInfo keeps its
 * previous value, which is null on the first check.
 */
package com.alrarix.m.app.modules.splash;

import com.alrarix.m.app.entity.AppUpdateInfo;
import com.alrarix.m.app.utils.SimpleCallback;

class VersionInfoCallback extends SimpleCallback {

    final AppUpdater updater2;
    final VersionCheckCallback callback;

    VersionInfoCallback(AppUpdater thisUpdater, VersionCheckCallback callbackArg) {
        updater2 = thisUpdater;
        callback = callbackArg;
    }

    public void setVersionInfo(AppUpdateInfo updateInfo) {
        updater2.versionInfo = updateInfo;
    }

    @Override
    public void onResult(Object data) {
        setVersionInfo((AppUpdateInfo) data);
    }

    @Override
    public void onFinish() {
        updater2.handleVersionState(callback);
    }
}
