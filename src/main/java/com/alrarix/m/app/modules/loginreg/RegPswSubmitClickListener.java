/*
 * Carries no checks of its own: every click goes straight to the fragment, so all input validation
 * happens there.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

/**
 * Delegates the submit to the fragment's submitRegister.
 */
class RegPswSubmitClickListener implements View.OnClickListener {
    RegPswSubmitClickListener(RegPswFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitRegister();
    }

    final RegPswFragment fragment;
}
