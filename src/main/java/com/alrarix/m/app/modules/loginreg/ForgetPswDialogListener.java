/*
 * Confirm-dialog handler created by LoginCallback. When the forget-password button is tapped, it
 * starts ForgetPswSmsCodeActivity for a result with request code 14, launched from the login
 * fragment.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Dialog;
import android.content.Intent;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class ForgetPswDialogListener implements DialogListener {

    final LoginCallback parent;

    ForgetPswDialogListener(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        // The tapped action is matched by its displayed text, so it must be the same resource
        // LoginCallback passes as the dialog's button label. The cancel action matches nothing and
        // is ignored.
        if (action.equals(ResourceUtil.getString(R.string.forget_psw_btn))) {
            Intent intent = new Intent(parent.fragment.fragment.getActivity(), ForgetPswSmsCodeActivity.class);
            parent.fragment.fragment.startActivityForResult(intent, 14);
        }
    }
}
