/*
 * Handles the reply to the new-password request from RetrieveSetPswFragment. It shows a loading
 * indicator between onStart and onFinish, and each of its overrides except onResult(Object) first
 * calls the SimpleCallback version.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
import android.content.Intent;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.entity.LoginResult;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;

class SetPswCallback extends SimpleCallback {
    SetPswCallback(RetrieveSetPswFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        LoadingHelper.showLoading(fragment, true);
    }

    public void onResult(LoginResult result) {
        super.onResult(result);

        // A non-null LoginResult means success: RESULT_OK is set and the fragment goes back. A
        // null result only shows the set-failed toast.
        if (null != result) {
            Intent intent = new Intent();
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.goBack();
        } else {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.set_fail));
        }
    }

    @Override
    public void onError(Exception error) {
        super.onError(error);

        // Errors get the same set-failed toast as a null result, and the page stays open so the
        // user can try again.
        AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.set_fail));
    }

    @Override
    public void onResult(Object result) {
        onResult((LoginResult)result);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        LoadingHelper.hideLoading(fragment);
    }

    final RetrieveSetPswFragment fragment;
}
