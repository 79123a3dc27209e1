/*
 * Listener for the confirm dialog that UserRegCallback2 shows on code 1000340. Choosing
 * goto_setpswd opens ForgetPswSmsCodeActivity with the registration mobile; other actions do
 * nothing.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Dialog;
import android.content.Intent;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class UserRegSetPswDialogListener implements DialogListener {

    final UserRegCallback2 callback;

    UserRegSetPswDialogListener(UserRegCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        if (action.equals(ResourceUtil.getString(R.string.goto_setpswd))) {
            // go to set psw
            Intent intent = new Intent(callback.fragment.getActivity(), ForgetPswSmsCodeActivity.class);
            intent.putExtra("mobile", callback.mobile);
            // Request code 14 returns that screen's result to the registration fragment's
            // onActivityResult.
            callback.fragment.startActivityForResult(intent, 14);
        }
    }
}
