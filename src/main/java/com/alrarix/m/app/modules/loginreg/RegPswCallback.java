/*
 * Handles the response to the registration request from RegPswFragment, with a loading indicator
 * shown from onStart to onFinish.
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

class RegPswCallback extends SimpleCallback {
    RegPswCallback(RegPswFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    /**
     * Any result, including null, counts as success: the activity gets RESULT_OK with an empty
     * intent and the fragment goes back.
     */
    public void onResult(LoginResult result) {
        Intent intent = new Intent();
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.goBack();
    }

    @Override
    public void onError(Exception error) {
        // Errors show an error toast for the exception together with the registration-failed
        // string, and the page stays open.
        AppUtils.showErrorToast(fragment.getActivity(), error, ResourceUtil.getString(R.string.reg_fail));
    }

    @Override
    public void onResult(Object result) {
        onResult((LoginResult) result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
    }

    final RegPswFragment fragment;
}
