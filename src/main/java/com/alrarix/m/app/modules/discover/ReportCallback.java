/*
 * Tracks a report request for a comment. A blocking loading indicator covers the request from
 * start to finish, and success shows a confirmation toast.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class ReportCallback extends SimpleCallback {
    final ThemeDetailFragment fragment;
    ReportCallback(ThemeDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void handleReportResult(Boolean success) {
        super.onResult(success);
        if (success) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.report_suc));
        }
    }

    @Override
    public void onError(Exception ex) {
        super.onError(ex);

        // The known API error shows its own toast and returns early, so the generic error toast
        // below is not also shown. Every other error, whether or not it comes from the API, goes
        // to showToastError.
        if (ex instanceof ApiException) {
            ApiException e = (ApiException)ex;
            // error code for a comment that was already reported
            if (e.getErrorCode() == 14014000) {
                AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.report_repeat));
                return;
            }
        }

        fragment.showToastError(ex);
    }

    @Override
    public void onResult(Object o) {
        handleReportResult((Boolean)o);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
