/*
 * Enables RegPswFragment's next button after each edit, exactly when its password field holds
 * non-blank text.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

/**
 * Enables the next button once a password is typed.
 */
class RegPswWatcher implements TextWatcher {
    final RegPswFragment fragment;

    RegPswWatcher(RegPswFragment fragment) {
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
        // AppUtils.isEmpty trims first, so a password of only spaces, such as "   ", keeps the
        // button disabled.
        fragment.nextButton.setEnabled(!AppUtils.isEmpty(fragment.pswEdit));
    }
}
