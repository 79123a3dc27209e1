/*
 * Handles the buttons of the already-registered dialog shown by UserRegCallback: the go-to-login
 * action closes the registration page with a cancelled result.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class GotoLoginDialogListener implements DialogListener {
    GotoLoginDialogListener(UserRegCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        // Actions are matched by their displayed text, so any other button, such as cancel, does
        // nothing here.
        if (action.equals(ResourceUtil.getString(R.string.goto_login))) {
            Intent intent = new Intent();
            callback.fragment.getActivity().setResult(Activity.RESULT_CANCELED, intent);
            callback.fragment.goBack();
        }
    }

    final UserRegCallback callback;
}
