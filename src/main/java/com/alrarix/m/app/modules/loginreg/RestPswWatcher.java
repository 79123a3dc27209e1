/*
 * Ties RestPswInputFragment's complete button to its password field, rechecked after every edit.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

/**
 * Enables the complete button once a new password is typed.
 */
class RestPswWatcher implements TextWatcher {
    final RestPswInputFragment fragment;

    RestPswWatcher(RestPswInputFragment fragment) {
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
        // The check trims the text, so "  " counts as empty and leaves the button off; the field
        // is read from the fragment, not from s.
        fragment.completeButton.setEnabled(!AppUtils.isEmpty(fragment.pswEdit));
    }
}
