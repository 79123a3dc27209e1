/*
 * Listener for UserRegSendCodeCallback's confirm dialog. Choosing goto_login ends the registration
 * screen with result code 0 and an empty Intent; other actions do nothing.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Dialog;
import android.content.Intent;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class UserRegSendCodeLoginDialogListener implements DialogListener {

    final UserRegSendCodeCallback callback;

    UserRegSendCodeLoginDialogListener(UserRegSendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {

        if (action.equals(ResourceUtil.getString(R.string.goto_login))) {
            Intent intent = new Intent();
            // Result code 0 equals Activity.RESULT_CANCELED.
            callback.fragment.getActivity().setResult(0, intent);

            callback.fragment.goBack();
        }
    }
}
