/*
 * Click handler that checks the mobile and image-code fields before asking the fragment to bind
 * with the image code. The first check that fails is reported as a toast.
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
class BindMobileSubmitListener implements View.OnClickListener {

    final BindMobileFragment fragment;

    BindMobileSubmitListener(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String mobile = AppUtils.getInputText(fragment.mobileEdit);
        String imgCode = AppUtils.getInputText(fragment.imgCodeEdit);
        // Checks run in order and stop at the first failure, so an empty mobile is reported even
        // when the image code is also empty.
        if (TextUtils.isEmpty(mobile)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_phone));
        } else if (TextUtils.isEmpty(imgCode)) {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.please_input_image_code));
        } else if (AppUtils.matches("^[0-9]*$", mobile)) {
            fragment.bindWithImageCode(mobile, imgCode, fragment.requestId);
        } else {
            AppUtils.showToast(fragment.getActivity(), ResourceUtil.getString(R.string.unsuport_email_ver_code));
        }
    }
}
