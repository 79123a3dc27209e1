/*
 * Handles the result of setting a new password for the set-password fragment. Loading shows on
 * start and hides on finish, and errors or a false result show a set-fail toast. A true result
 * shows success, marks the hosting activity RESULT_OK and navigates back.
 */
package com.alrarix.m.app.modules.setting;

import android.app.Activity;
import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class SetPasswordResultCallback extends SimpleCallback {

    final SetPSWDFragment fragment;

    SetPasswordResultCallback(SetPSWDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onPasswordSet(Boolean result) {
        super.onResult(result);

        if (result) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.set_suc));

            Intent intent = new Intent();
            // setResult runs before goBack so the OK result is already on the activity before any
            // navigation away; the Intent carries no extras.
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);

            fragment.goBack();

        } else {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.set_fail));

        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.set_fail));
    }

    @Override
    public void onResult(Object result) {
        onPasswordSet((Boolean) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        LoadingHelper.hideLoading(fragment);
    }

}
