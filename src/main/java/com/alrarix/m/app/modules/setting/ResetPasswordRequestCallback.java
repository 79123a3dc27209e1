/*
 * Handles the result of checking an SMS code for the SMS code fragment, using the account and code
 * it was built with. A true result opens the "setpswd" page from the fragment with account and
 * verCode as parameters, and false shows a wrong-code toast. Errors show a toast and, for one API
 * error code, reload the captcha. Loading shows on start and hides on finish.
 */
package com.alrarix.m.app.modules.setting;

import com.frame.LoadingHelper;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.navigation.Navigator;
import com.alrarix.m.app.utils.AppUtils;
import com.alrarix.m.app.utils.SimpleCallback;
import com.alrarix.m.app.utils.api.ApiException;

import java.util.HashMap;

class ResetPasswordRequestCallback extends SimpleCallback {

    final SMSCodeFragment fragment;
    final String account;
    final String verCode;

    ResetPasswordRequestCallback(SMSCodeFragment fragment, String account, String verCode) {
        this.fragment = fragment;
        this.account = account;
        this.verCode = verCode;
    }

    @Override
    public void onStart() {
        LoadingHelper.showLoading(fragment, true);
    }

    public void onCodeVerified(Boolean result) {
        // The result must be non-null, because it is unboxed here.
        if (result) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("account", this.account);
            params.put("verCode", this.verCode);
            // The next page gets the account and code captured at construction, not values read
            // again from the fragment's inputs.
            Navigator.getInstance().openWithFragment(fragment.getActivity(), fragment, "setpswd",
                    13, params);
        } else {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.error_verifycode));
        }
    }

    @Override
    public void onError(Exception e) {
        AppUtils.showErrorToast(fragment.getActivity(), e, ResourceUtil.getString(R.string.verify_error));

        // Only an API-sourced error with code 1000020 reloads the captcha; other errors just show
        // the toast.
        if (e != null && e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            if (ae.getSource().equals("API") && 1000020 == ae.getErrorCode()) {
                fragment.loadImgCode();
            }
        }
    }

    @Override
    public void onResult(Object result) {
        onCodeVerified((Boolean) result);
    }

    @Override
    public void onFinish() {
        LoadingHelper.hideLoading(fragment);
    }

}
