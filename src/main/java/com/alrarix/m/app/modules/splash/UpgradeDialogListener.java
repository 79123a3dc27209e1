/*
 * Answers the upgrade dialog. The upgrade button starts installOrDownload with the dialog's
 * activity and force flag, and any other action reports status 0 to the version-check callback.
 * Both paths clear updating, so a later fetchVersionInfo can run again.
 */
package com.alrarix.m.app.modules.splash;

import android.app.Activity;
import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class UpgradeDialogListener implements DialogListener {

    final AppUpdater updater;
    final Activity activity;
    final boolean forceUpdate;
    final VersionCheckCallback callback;

    UpgradeDialogListener(AppUpdater updaterArg,
                          Activity activityArg,
                          boolean forceUpdateArg,
                          VersionCheckCallback callbackArg) {
        updater = updaterArg;
        activity = activityArg;
        forceUpdate = forceUpdateArg;
        callback = callbackArg;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        // Actions are told apart by comparing them with the localized upgrade_at_once label, the
        // same string used for the dialog's button.
        if (action.equals(ResourceUtil.getString(R.string.upgrade_at_once))) {
            //立即升级
            updater.installOrDownload(activity, forceUpdate);
            updater.updating = false;
        } else {
            if (callback != null) {
                callback.onVersionChecked(0);
            }
            updater.updating = false;
        }
    }
}
