/*
 * Listener for BindMobileCallback's confirm dialog. Choosing the goto_login button ends the screen
 * with a cancelled result; any other action does nothing.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Dialog;
import android.content.Intent;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class BindMobileExistDialogListener implements DialogListener {

    final BindMobileCallback callback;

    BindMobileExistDialogListener(BindMobileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {

        // Buttons are told apart by comparing the action text with the localized goto_login
        // string.
        if (action.equals(ResourceUtil.getString(R.string.goto_login))) {
            Intent intent = new Intent();
            // Result code 0 equals Activity.RESULT_CANCELED, unlike the RESULT_OK that a
            // successful bind returns.
            callback.fragment.getActivity().setResult(0, intent);
            callback.fragment.goBack();
        }
    }
}
