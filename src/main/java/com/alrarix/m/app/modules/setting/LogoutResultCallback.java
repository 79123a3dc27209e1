/*
 * Drives the setting fragment's UI while a logout runs. Loading shows on start and hides on
 * finish, an error shows a toast with the quit-error fallback, and a result of any value navigates
 * back. The fragment is reached through the parent listener, and each override calls the
 * SimpleCallback base first.
 */
package com.alrarix.m.app.modules.setting;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class LogoutResultCallback extends SimpleCallback {

    final LogoutDialogListener parent;

    LogoutResultCallback(LogoutDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(parent.fragment, true);
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        AppUtils.showErrorToast(parent.fragment.getActivity(), e, ResourceUtil.getString(R.string.quit_error));

    }

    @Override
    public void onResult(Object result) {
        super.onResult(result);

        parent.fragment.goBack();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(parent.fragment);
    }

}
