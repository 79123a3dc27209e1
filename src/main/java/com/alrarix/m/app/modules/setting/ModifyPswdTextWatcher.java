/*
 * After every edit to a watched field, checks whether all three password fields of
 * ModifyPSWDFragment hold at least 6 trimmed characters, and enables or disables the navigation
 * bar's right button to match.
 */
package com.alrarix.m.app.modules.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

class ModifyPswdTextWatcher implements TextWatcher {

    final ModifyPSWDFragment fragment;

    ModifyPswdTextWatcher(final ModifyPSWDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // length() > 5 means six or more characters after trimming, so "12345 " (5 once trimmed)
        // keeps the button disabled.
        boolean enable = !AppUtils.isEmpty(fragment.newPswdEdit) && fragment.newPswdEdit.getText().toString().trim().length() > 5 &&
                !AppUtils.isEmpty(fragment.oldPswdEdit) && fragment.oldPswdEdit.getText().toString().trim().length() > 5 &&
                !AppUtils.isEmpty(fragment.confirmPswdEdit)
                && fragment.confirmPswdEdit.getText().toString().trim().length() > 5;
        fragment.getNavBar().setRightButtonDisabled(!enable);
    }
}
