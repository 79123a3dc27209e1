/*
 * Validates the SMS code fragment's mobile and image code inputs on click. Only if all checks pass
 * does it call verifySmsCode with both values and the fragment's imgCodeKey. Checks run in order
 * and stop at the first failure, each with its own toast.
 */
package com.alrarix.m.app.modules.setting;

import android.text.TextUtils;
import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

class SMSCodeRequestClickListener implements View.OnClickListener {

    final SMSCodeFragment fragment;

    SMSCodeRequestClickListener(SMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mobile = AppUtils.getInputText(fragment.mobileInput);
        String msgcode = AppUtils.getInputText(fragment.imgCodeInput);

        if (TextUtils.isEmpty(mobile)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_phone));
            return;
        }

        if (TextUtils.isEmpty(msgcode)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_image_code));
            return;
        }

        // only numeric accounts can receive a code
        if(!AppUtils.matches("^[0-9]*$", mobile)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.unsuport_email_ver_code));
            return;
        }

        fragment.verifySmsCode(mobile, msgcode, fragment.imgCodeKey);
    }

}
