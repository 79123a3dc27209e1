/*
 * Handles reporting a theme. It shows a blocking loader while the request runs and a success toast
 * on a true result. Errors show either a specific repeat-report message or the fragment's general
 * error toast.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class ThemeReportCallback extends SimpleCallback {

    final ThemeDetailFragmentBackup detailFragment;

    ThemeReportCallback(ThemeDetailFragmentBackup detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(detailFragment, true);
    }

    public void onReportDone(Boolean result) {
        super.onResult(result);
        // A false result shows nothing.
        if (result) {
            AppUtils.showToast(detailFragment.getActivity(), ResourceUtil.getString(R.string.report_suc));
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        // An ApiException with code 14014000 gets the report_repeat message. Any other error goes
        // to the fragment's generic error toast.
        if (error instanceof ApiException && ((ApiException)error).getErrorCode() == 14014000) {
            AppUtils.showToast(detailFragment.getActivity(), ResourceUtil.getString(R.string.report_repeat));
        } else {
            detailFragment.showToastError(error);
        }
    }

    @Override
    public void onResult(Object data) {
        onReportDone((Boolean)data);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(detailFragment);
    }
}
