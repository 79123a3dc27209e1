/*
 * Reports the outcome of a feedback submission to the fragment of FeedbackClickListener. Loading
 * is shown on start and hidden on finish. A result gives a submitted toast and a return to the
 * previous page; an error gives an error toast with fallback text.
 */
package com.alrarix.m.app.modules.setting;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class FeedbackCallback extends SimpleCallback {

    final FeedbackClickListener clickListener;

    FeedbackCallback(final FeedbackClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(clickListener.fragment, true);
    }

    public void onSuccess(final Boolean obj) {

        AppUtils.showToast(clickListener.fragment.getActivity(),
                ResourceUtil.getString(R.string.feedback_status_submited));

        clickListener.fragment.goBack();
    }

    @Override
    public void onError(final Exception e) {
        AppUtils.showErrorToast(clickListener.fragment.getActivity(), e, ResourceUtil.getString(R.string.feedback_status_failed));
    }

    @Override
    public void onResult(Object obj) {
        // Any result is treated as success, because onSuccess does not inspect the Boolean value.
        this.onSuccess((Boolean) obj);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(clickListener.fragment);
    }
}
