/*
 * Receives the progress of the APK download started by AppUpdater.downloadApk and drives the
 * loading overlay, the shared downloading flag and the install step. onStart shows the overlay and
 * clears downloadComplete, onResult casts the result to a File and passes it to installApk, and
 * onFinish clears the static downloading flag. When no file arrived, onFinish also shows a failure
 * toast and may close every activity.
 */
package com.alrarix.m.app.modules.splash;

import android.app.Activity;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.common.log2.DebugLog;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

import java.io.File;

class ApkDownloadCallback extends SimpleCallback {

    final AppUpdater updater;
    /**
     * True for a forced update; on a failed download it makes onFinish close all activities even
     * when the splash screen is not on top.
     */
    final boolean force;

    ApkDownloadCallback(AppUpdater updater, boolean force) {
        this.updater = updater;
        this.force = force;
    }

    @Override
    public void onStart() {
        LoadingHelper.showWithText(ActivityStackManager.getInstance().getTopActivity(), true,
                ResourceUtil.getString(R.string.down_loading));
        // Static flag read by downloadApk, so a second request during this download only shows a
        // loading view instead of starting another one.
        AppUpdater.downloading = true;
        updater.downloadComplete = false;
    }

    @Override
    public void onProgress(long count, long current) {
        super.onProgress(count, current);

        DebugLog.logInfo("count = " + count + "; current " + current);
    }

    public void onDownloaded(File downloadedFile) {
        DebugLog.logInfo("\u4e0b\u8f7d\u5b8c\u6210");
        updater.downloadComplete = true;
        updater.installApk(downloadedFile);
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);

        DebugLog.logInfo("onFailureonFailure");
        exception.printStackTrace();
    }

    @Override
    public void onResult(Object data) {
        onDownloaded((File) data);
    }

    @Override
    public void onFinish() {
        AppUpdater.downloading = false;
        DebugLog.logInfo("onFinish onFinish");
        LoadingHelper.dismissAll();
        // downloadComplete stays false unless onDownloaded ran, so this branch covers each
        // download that produced no file.
        if (!updater.downloadComplete) {
            AppUtils.showToast(ResourceUtil.getAppContext(), ResourceUtil.getString(R.string.down_load_fail));
            Activity activity = ActivityStackManager.getInstance().getTopActivity();
            if (force || activity instanceof SplashActivity) {
                ActivityStackManager.getInstance().finishAll();
            }
        }
    }
}
