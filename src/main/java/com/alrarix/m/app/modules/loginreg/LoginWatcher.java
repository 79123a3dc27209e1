/*
 * A text watcher shared by the login inputs: after each edit it asks the fragment whether all
 * inputs are filled and sets the login button's enabled state to match.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

/**
 * Enables the login button once both the user name and the password hold text.
 */
class LoginWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginWatcher(LoginFragment fragment) {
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
        // Recomputed from the fragment on every edit, so it does not matter which field changed; s
        // is not read.
        fragment.loginButton.setEnabled(fragment.inputsFilled());
    }
}
