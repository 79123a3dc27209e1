/*
 * On a confirm click, checks that both password fields are filled and hold the same trimmed text,
 * then submits the password with the fragment's account and verification code; a mismatch only
 * shows a toast.
 */
package com.alrarix.m.app.modules.setting;

import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class PasswordConfirmClickListener implements View.OnClickListener {

    final SetPSWDFragment fragment;

    PasswordConfirmClickListener(SetPSWDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty field returns silently, with no toast.
        if (AppUtils.isEmpty(fragment.pswdInput) || AppUtils.isEmpty(fragment.confirmInput)) {
            return;
        }

        String psw = fragment.pswdInput.getText().toString().trim();
        String psw2 = fragment.confirmInput.getText().toString().trim();

        // Both values are trimmed, so "abc123 " equals "abc123", and the trimmed text is what gets
        // submitted.
        if (!psw.equals(psw2)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.affirm_psw_error));

        } else {
            fragment.submitPassword(fragment.account, fragment.verCode, psw);
        }
    }

}
