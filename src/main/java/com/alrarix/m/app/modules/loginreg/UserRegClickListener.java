/*
 * Validates the registration form when the navigation bar's completion button is pressed. If the
 * form passes, it submits the mobile number, SMS code and password through
 * UserRegFragment.submitRegister.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class UserRegClickListener implements View.OnClickListener {
    UserRegClickListener(UserRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any empty field returns without a message. The image-code field is not checked here.
        if (AppUtils.isEmpty(fragment.mobileInput) || AppUtils.isEmpty(fragment.smsCodeInput) || AppUtils.isEmpty(fragment.pswInput)
                || AppUtils.isEmpty(fragment.pswConfirmInput)) {
            return;
        }

        final String mobile = fragment.mobileInput.getText().toString().trim();
        final String smsCode = fragment.smsCodeInput.getText().toString().trim();
        final String password = fragment.pswInput.getText().toString().trim();
        final String psWConfirmInput = fragment.pswConfirmInput.getText().toString().trim();

        // The trimmed password must be 6 to 18 characters and is checked before the confirmation
        // match, so a 20-character pair gets the length toast, not the mismatch one.
        if (password.length() < 6 || password.length() > 18) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.psw_set_err));
            return;
        }
        if (!password.equals(psWConfirmInput)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.affirm_psw_error));
            return;
        }

        fragment.submitRegister(mobile, smsCode, password);
    }

    final UserRegFragment fragment;
}
