/*
 * Switches the RegPswFragment password field between plain text and masked characters, following
 * the checked state of a compound button.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.alrarix.m.app.utils.AppUtils;

class PswVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    PswVisibilityListener(RegPswFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {// 显示密码
            fragment.pswEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {// 隐藏密码
            fragment.pswEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Puts the cursor after the last character so typing continues at the end. This is skipped
        // when the field is empty.
        if (!AppUtils.isEmpty(fragment.pswEdit)) {
            fragment.pswEdit.setSelection(fragment.pswEdit.getText().length());
        }
    }

    final RegPswFragment fragment;
}
