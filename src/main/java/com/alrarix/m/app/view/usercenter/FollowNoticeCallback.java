/*
 * Shows the user what happens during an arrival-notice request made from a followed-item cell. A
 * loading indicator is shown on start and hidden on finish. An error shows an error toast, and a
 * result shows a confirmation toast.
 */
package com.alrarix.m.app.view.usercenter;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.base.BaseActivity;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class FollowNoticeCallback extends SimpleCallback {

    final FollowCell cell;

    FollowNoticeCallback(FollowCell cell) {
        this.cell = cell;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires the cell to be hosted in a BaseActivity; any other context throws
        // ClassCastException.
        LoadingHelper.showLoading((BaseActivity) cell.getContext());
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);
        // Passes the connection-failure text as the fallback message that AppUtils shows for this
        // error.
        AppUtils.showErrorToast(cell.getContext(), error, ResourceUtil.getString(R.string.net_conn_fail));
    }

    @Override
    public void onResult(Object result) {
        super.onResult(result);
        // The result value itself is ignored; any non-error result shows the same confirmation.
        AppUtils.showToast(cell.getContext(), ResourceUtil.getString(R.string.when_arrival_notice_you));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(cell.getContext());
    }
}
