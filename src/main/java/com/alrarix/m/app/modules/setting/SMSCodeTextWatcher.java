/*
 * After each text change, updates the send button and nav bar of the SMS code fragment from the
 * current inputs; the before and on change hooks do nothing.
 */
package com.alrarix.m.app.modules.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

class SMSCodeTextWatcher implements TextWatcher {

    final SMSCodeFragment fragment;

    SMSCodeTextWatcher(SMSCodeFragment fragment) {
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
        // The send button also needs sendSmsHelper finished, so typing during a countdown cannot
        // re-enable it.
        if ( AppUtils.isEmpty(fragment.mobileInput) || AppUtils.isEmpty(fragment.imgCodeInput) || !fragment.sendSmsHelper.isFinished() ) {
            fragment.sendSmsButton.setEnabled(false);

        } else {
            fragment.sendSmsButton.setEnabled(true);
        }

        // The right nav button also needs the SMS code field and ignores the helper.
        fragment.getNavBar().setRightButtonDisabled(AppUtils.isEmpty(fragment.mobileInput) || AppUtils.isEmpty(fragment.smsCodeInput)
                || AppUtils.isEmpty(fragment.imgCodeInput));
    }

}
