/*
 * Re-evaluates the registration form after each edit of a watched field; UserRegFragment attaches
 * it to the mobile and image-code inputs.
 */
package com.alrarix.m.app.modules.loginreg;

import android.text.Editable;
import android.text.TextWatcher;

import com.alrarix.m.app.utils.AppUtils;

class UserRegTextWatcher implements TextWatcher {
    UserRegTextWatcher(UserRegFragment fragment) {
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
        // Sending an SMS code needs a mobile number, an image code and an idle countdown, meaning
        // countdownSeconds is back at 60.
        fragment.sendSmsButton.setEnabled(!AppUtils.isEmpty(fragment.mobileInput) && !AppUtils.isEmpty(fragment.imgCodeInput) && fragment.smsTimer.isFinished());

        fragment.addTopMenuBar();
    }

    final UserRegFragment fragment;
}
