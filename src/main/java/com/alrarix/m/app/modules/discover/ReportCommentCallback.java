/*
 * Handles the result of reporting a comment, with a loading overlay around the request: a true
 * result toasts success, a false one shows nothing, and an error shows either the already-reported
 * message or the fragment's general error toast.
 */
package com.alrarix.m.app.modules.discover;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

class ReportCommentCallback extends SimpleCallback {
    final ReplyCommentListFragment fragment;

    ReportCommentCallback(ReplyCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onReportDone(Boolean result) {
        super.onResult(result);
        if (result) {
            // Toast.
            AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.report_suc));
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        // Only an ApiException carrying this exact code gets the report_repeat message; every
        // other failure, including non-API exceptions, goes to showToastError.
        if (error instanceof ApiException && ((ApiException) error).getErrorCode() == 14014000) {
            AppUtils.showToast(this.fragment.getActivity(), ResourceUtil.getString(R.string.report_repeat));
        } else {
            fragment.showToastError(error);
        }
    }

    @Override
    public void onResult(Object result) {
        onReportDone((Boolean) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }
}
