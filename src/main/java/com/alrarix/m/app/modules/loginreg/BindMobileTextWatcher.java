/*
 * Text watcher that runs after any edit. It enables the send-SMS button only when the mobile and
 * image-code fields are filled and the SMS countdown has finished, then asks the fragment to
 * update its confirm state.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

/**
* validate input mobiles and captcha
*/
class BindMobileTextWatcher implements TextWatcher {

    final BindMobileFragment fragment;

    BindMobileTextWatcher(BindMobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not used
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // not used
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean ok = !AppUtils.isEmpty(fragment.mobileEdit)
                && !AppUtils.isEmpty(fragment.imgCodeEdit);
        // A running countdown keeps the button disabled even when both fields are filled.
        ok = ok && fragment.smsHelper.isFinished();

        fragment.sendSmsButton.setEnabled(ok);

        // Runs after every edit, whatever the value of ok.
        fragment.updateConfirmState();
    }
}
