/*
 * After every edit of a watched field, hands the decision to
 * BindMobileFragment.updateConfirmState; the watcher keeps no state of its own.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code field: the complete button follows the form.
 */
class MobileWatcher implements TextWatcher {
    final BindMobileFragment fragment;

    MobileWatcher(BindMobileFragment fragment) {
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
        // The edited text s is ignored; the fragment reads its own fields.
        fragment.updateConfirmState();
    }
}
