/*
 * Click handler that reads the mobile input, passed through the fragment's stripWhitespace, and
 * the image-code input. When both are filled and the mobile is digits only, it asks the fragment
 * to verify the image code with its token. Otherwise the first failed check shows a toast.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.TextUtils;
import android.view.View;

import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.utils.AppUtils;

/**
* submit and verify user mobile
*/
class UserRegSubmitListener implements View.OnClickListener {

    final UserRegFragment fragment;

    UserRegSubmitListener(UserRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mobile = AppUtils.getInputText(fragment.mobileInput);
        // Stripping happens before the empty and digit checks, so those checks see the stripped
        // value.
        mobile = fragment.stripWhitespace(mobile);
        String imgCode = AppUtils.getInputText(fragment.imgCodeInput);
        // Checks stop at the first failure: mobile "abc" with an image code ends on the
        // unsuport_email_ver_code toast, while "12345" goes on to verifyImgCode.
        if (TextUtils.isEmpty(mobile)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_phone));
        } else if (TextUtils.isEmpty(imgCode)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_image_code));
        } else if (AppUtils.matches("^[0-9]*$", mobile)) {
            // verify
            fragment.verifyImgCode(mobile, imgCode, fragment.token);
        } else {
            // 不支持邮箱
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.unsuport_email_ver_code));
        }
    }
}
