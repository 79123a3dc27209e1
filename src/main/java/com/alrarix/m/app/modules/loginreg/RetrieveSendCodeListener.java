/*
 * Click handler that checks the phone and image-code fields. When both are filled and the phone is
 * digits only, it asks the fragment to verify the image code with its requestId; otherwise the
 * first failed check becomes a toast.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.TextUtils;
import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

/**
* send sms code
*/
class RetrieveSendCodeListener implements View.OnClickListener {

    final ForgetPswSmsCodeFragment fragment;

    RetrieveSendCodeListener(ForgetPswSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 发送验证码
        String phone = AppUtils.getInputText(fragment.mobileEdit);
        String imgCode = AppUtils.getInputText(fragment.imgCodeEdit);
        // Checks stop at the first failure, so an empty phone hides a missing image code.
        if (TextUtils.isEmpty(phone)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_phone));
        } else if (TextUtils.isEmpty(imgCode)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_image_code));
        } else if (AppUtils.matches("^[0-9]*$", phone)) {
            fragment.verifyImageCode(phone, imgCode, fragment.requestId);
        } else {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.unsuport_email_ver_code));
        }
    }
}
