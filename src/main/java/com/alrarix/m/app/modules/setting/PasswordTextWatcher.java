/*
 * Keeps the set-password navigation bar's right button disabled until both password fields hold
 * enough text. It re-checks both fields after each edit in a field it watches; the before and on
 * change hooks do nothing.
 */
package com.alrarix.m.app.modules.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

class PasswordTextWatcher implements TextWatcher {
    final SetPSWDFragment fragment;

    PasswordTextWatcher(SetPSWDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // both password fields need more than five characters
        boolean completeCheck = !AppUtils.isEmpty(fragment.pswdInput) &&
                fragment.pswdInput.getText().toString().trim().length() > 5 &&
                !AppUtils.isEmpty(fragment.confirmInput) && fragment.confirmInput.getText().toString().trim().length() > 5;

        // For example, "abc12" trims to five characters and keeps the button disabled, while
        // "abc123" in both fields enables it.
        fragment.getNavBar().setRightButtonDisabled(!completeCheck);
    }

}
