/*
 * Attached to the registration form's fields; after every edit it calls
 * UserRegFragment.addTopMenuBar and leaves reading the form to the fragment.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code and password fields: the complete button follows the form.
 */
class UserRegFormWatcher implements TextWatcher {
    final UserRegFragment fragment;

    UserRegFormWatcher(UserRegFragment fragment) {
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
        // Runs once per edit, so the fragment method is called repeatedly while the user types.
        fragment.addTopMenuBar();
    }
}
