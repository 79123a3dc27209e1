/*
 * Keeps the right button in RetrieveSetPswFragment's navigation bar disabled until both password
 * fields hold 6 to 18 characters after trimming. It re-checks after every edit of a field it is
 * attached to.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

class SetPswTextWatcher implements TextWatcher {
    SetPswTextWatcher(RetrieveSetPswFragment fragment) {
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
        final boolean notBlank = !AppUtils.isEmpty(fragment.pswEdit) && !AppUtils.isEmpty(fragment.confirmEdit);
        boolean length = false;

        if (notBlank) {
            final int pswLen = fragment.pswEdit.getText().toString().trim().length();
            final int confirmLen = fragment.confirmEdit.getText().toString().trim().length();

            // Both lengths must lie in 6..18, and equality is not checked here, so for example 8
            // and 12 characters still enable the button.
            length = pswLen >= 6 && pswLen <= 18 && confirmLen >= 6 && confirmLen <= 18;
        }

        final boolean addMenu = notBlank && length;
        fragment.getNavBar().setRightButtonDisabled(!addMenu);
    }

    final RetrieveSetPswFragment fragment;
}
