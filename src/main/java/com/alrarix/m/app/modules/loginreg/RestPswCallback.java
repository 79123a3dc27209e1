/*
 * Handles the reply to a password reset sent by RestPswInputFragment. onStart, onError and
 * onFinish first call the SimpleCallback versions, then show or hide the loading indicator or
 * report the outcome.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class RestPswCallback extends SimpleCallback {
    RestPswCallback(RestPswInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onResult(Boolean result) {
        super.onResult(result);

        // True confirms the change: a success toast, RESULT_OK for the activity and a return.
        // False only shows the failure toast and keeps the page open.
        if (result) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.modify_suc));

            Intent intent = new Intent();
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.goBack();

        } else {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.modify_fail));
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);

        // Any error gets the same generic failure toast as a false result, without error details.
        AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.modify_fail));
    }

    @Override
    public void onResult(Object result) {
        onResult((Boolean)result);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        LoadingHelper.hideLoading(fragment);
    }

    final RestPswInputFragment fragment;
}
