/*
 * Receives the Boolean from SpaceCheckTask. It shows a loading view on the given activity while
 * the check runs and hides it in onFinish. Enough space starts downloadApk; too little shows a
 * toast. Errors such as HTTP_CONN_FAIL show an error toast with an unknown-error fallback text.
 */
package com.alrarix.m.app.modules.splash;

import android.app.Activity;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.ActivityStackManager;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class UpdateDownloadCallback extends SimpleCallback {

    final AppUpdater updater;
    final Activity activity;
    /**
     * Holds installOrDownload's ignoreLocal value, which is passed to downloadApk and from there
     * becomes ApkDownloadCallback's force flag.
     */
    final boolean forceUpdate;

    UpdateDownloadCallback(AppUpdater updaterArg, Activity activityArg, boolean forceUpdateArg) {
        updater = updaterArg;
        activity = activityArg;
        forceUpdate = forceUpdateArg;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (ActivityStackManager.getInstance().getTopActivity() != null) {
            LoadingHelper.showLoading(activity);
        }
    }

    public void onSpaceChecked(Boolean enoughSpace) {
        super.onResult(enoughSpace);

        if (enoughSpace) {
            updater.downloadApk(forceUpdate);
        } else {
            // The toast uses updater.context, the activity from the last installOrDownload call.
            AppUtils.showToast(updater.context, ResourceUtil.getString(R.string.sd_too_small));
        }
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);

        AppUtils.showErrorToast(updater.context, ex, ResourceUtil.getString(R.string.unknown_error));
    }

    @Override
    public void onResult(Object data) {
        onSpaceChecked((Boolean) data);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        LoadingHelper.hideLoading(activity);
    }
}
