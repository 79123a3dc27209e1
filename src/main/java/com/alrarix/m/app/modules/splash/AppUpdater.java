/*
 * Runs the in-app upgrade flow as a process-wide singleton. fetchVersionInfo loads an
 * AppUpdateInfo from the server config, VersionInfoCallback stores it in versionInfo, and
 * handleVersionState picks a path from its state: show a forced or optional upgrade dialog, start
 * the hybrid module download, or report back at once. Choosing to upgrade leads to
 * installOrDownload, which either installs a cached APK whose MD5 matches or runs a free-space
 * check and then downloads. The updating flag blocks overlapping checks, and the static
 * downloading flag blocks a second download.
 */
package com.alrarix.m.app.modules.splash;

import com.alrarix.common.log2.EnvironmentUtil;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.frame.DialogHelper;
import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.base.BaseBiz;
import com.alrarix.m.app.base.HTApplication;
import com.alrarix.m.app.biz.ServerConfigBiz;
import com.alrarix.m.app.entity.AppUpdateInfo;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.DataLoader;
import com.alrarix.m.app.utils.ExecutorHolder;
import com.alrarix.common.log2.DebugLog;

import java.io.File;

public class AppUpdater {

    /**
     * Latest server answer, set by VersionInfoCallback before handleVersionState runs;
     * installOrDownload, installApk and SpaceCheckTask all read it.
     */
    AppUpdateInfo versionInfo;
    /** The screen of the last upgrade action, for its dialogs and toasts. */
    Context context;
    /**
     * Set when a check starts; while it is set, fetchVersionInfo returns at once. It is cleared
     * when the result needs no dialog, or when the dialog is answered.
     */
    boolean updating;
    static boolean downloading = false;
    boolean downloadComplete = false;

    /**
     * 单例
     */
    private static AppUpdater instance;

    private AppUpdater() {
    }

    public static AppUpdater getInstance() {
        if (instance != null) {
            return instance;
        }
        // The second check under the class lock stops two threads that both saw null from each
        // building an instance.
        synchronized (AppUpdater.class) {
            if (instance != null) {
                return instance;
            }
            instance = createInstance();
            return instance;
        }
    }

    private static AppUpdater createInstance() {
        return new AppUpdater();
    }

    void installOrDownload(Activity activity, boolean ignoreLocal) {
        context = activity;
        File apk = getApkFile();

        // A file left from an earlier download is reused only when its MD5 equals
        // versionInfo.checkSum, ignoring case; a mismatch falls through to a fresh download to the
        // same path.
        if (apk.exists()) {
            String checkSum = AppUtils.fileMd5(apk);

            if (checkSum.equalsIgnoreCase(versionInfo.checkSum)) {
                DebugLog.logInfo("apk load before is ready to be install!");
                installApk(apk);
                return;
            } else {
                DebugLog.logError("apk load before is broken!");
            }
        }
        // With storage mounted, SpaceCheckTask runs on the common executor and
        // UpdateDownloadCallback receives its Boolean; otherwise only an alert is shown.
        if (EnvironmentUtil.isExternalStorageMounted()) {
            DataLoader spaceCheckTask = new SpaceCheckTask(this);
            new BaseBiz(activity).request(new UpdateDownloadCallback(this, activity, ignoreLocal), spaceCheckTask, ExecutorHolder.commonExecutor);
        } else {
            DialogHelper.showAlertDialog(context,
                    ResourceUtil.getString(R.string.sdk_not_enough_space),
                    ResourceUtil.getString(R.string.ok),
                    null);
        }
    }

    /**
     * 安装新版本
     *
     * @param apk the apk file to install
     */
    public void installApk(File apk) {
        ActivityStackManager stackManager = ActivityStackManager.getInstance();

        // Skips installing when the application or activity stack isn't ready or no version info
        // is known, because the checksum and the top activity are both needed below.
        if (HTApplication.instance == null
                || stackManager == null
                || !stackManager.hasActivities()
                || versionInfo == null) {
            return;
        }

        String checkSum = AppUtils.fileMd5(apk);

        // Checked again here because ApkDownloadCallback calls this directly with a fresh
        // download.
        if (!checkSum.equalsIgnoreCase(versionInfo.checkSum)) {
            DebugLog.logError("the apk is not suitable to install!");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        Activity topActivity = stackManager.getTopActivity();
        if (topActivity != null) {
            try {
                topActivity.startActivity(intent);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * 版本升级操作
     *
     * @param callback          the callback to execute when check is complete
     */
    public void fetchVersionInfo(boolean ignoreLocalConfig, VersionCheckCallback callback) {
        if (updating) {
            DebugLog.logInfo("已经在处理更新了，等待结果返回");
            return;
        }
        updating = true;

        VersionInfoCallback callback1 = new VersionInfoCallback(this, callback);

        if (ignoreLocalConfig) {
            ServerConfigBiz.loadSecond(callback1);
        } else {
            ServerConfigBiz.loadFirst(callback1);
        }
    }

    /**
     * 下载最新版本。弹出等待框。提示文字
     */
    void downloadApk(boolean ignoreLocalConfig) {
        // If a download is already running, only a loading view appears; ignoreLocalConfig becomes
        // ApkDownloadCallback's force flag.
        if (downloading) {
            LoadingHelper.showLoading(ActivityStackManager.getInstance().getTopActivity());
        } else {
            AppUtils.download(versionInfo.downloadUrl, getApkPath(), new ApkDownloadCallback(this, ignoreLocalConfig));
        }
    }

    void handleVersionState(VersionCheckCallback callback) {
        // Every branch except Force and Upgrade reports status 0 and clears updating right away;
        // those two leave updating set for UpgradeDialogListener to clear.
        if (versionInfo == null) {
            if (callback != null) {
                callback.onVersionChecked(0);
            }
            updating = false;
            DebugLog.logInfo("xxxx:");
        } else if ("Force".equals(versionInfo.state)) {
            showUpgradeDialog(true, callback);
            DebugLog.logInfo("xxxx:1");
        } else if ("Upgrade".equals(versionInfo.state)) { // 版本可以升级
            showUpgradeDialog(false, callback);
            notifyUpdate();
            DebugLog.logInfo("xxxx:2");
        } else if ("Latest".equals(versionInfo.state)) {
            notifyUpdate();
            if (callback != null) {
                callback.onVersionChecked(0);
            }
            updating = false;
            DebugLog.logInfo("xxxx:3");
        } else {
            DebugLog.logInfo("xxxx:4");
            if (callback != null) {
                callback.onVersionChecked(0);
            }
            updating = false;
        }
    }

    /**
     * A forced dialog gets a null cancel label, so it offers only the upgrade button, and
     * setCancelable(false) blocks dismissing it with back.
     */
    private void showUpgradeDialog(boolean ignoreLocalConfig, VersionCheckCallback callback) {
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (activity != null) {
            DialogHelper.showDialog(activity,
                    versionInfo.versionName,
                    versionInfo.info,
                    ResourceUtil.getString(R.string.upgrade_at_once),
                    ignoreLocalConfig ? null : ResourceUtil.getString(R.string.cancel),
                    new UpgradeDialogListener(this, activity, ignoreLocalConfig, callback))
                    .setCancelable(false);
        }
    }

    /**
     * Passes versionInfo to HybridModuleManager and starts its download only when a download
     * directory exists.
     */
    private void notifyUpdate() {
        if (AppUtils.getDownloadDir() != null) {
            HybridModuleManager m = HybridModuleManager.getInstance();
            m.setModuleConfig(versionInfo);
            m.startDownload();
        }
    }

    /**
     * One fixed name in the download directory, so installOrDownload and downloadApk always refer
     * to the same file.
     */
    private String getApkPath() {
        return AppUtils.getDownloadDir() + "/_sfht.apk";
    }

    private File getApkFile() {
        return new File(getApkPath());
    }

    public void checkForUpdate(VersionCheckCallback callback) {
        fetchVersionInfo(false, callback);
    }
}
