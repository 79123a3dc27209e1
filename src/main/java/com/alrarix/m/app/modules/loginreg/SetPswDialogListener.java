/*
 * Confirm-dialog handler for the set-password prompt. When that button is tapped, it opens
 * ForgetPswSmsCodeActivity with request code 14, like the forget-password paths, and also passes
 * the mobile number from the failed login attempt.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Dialog;
import android.content.Intent;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class SetPswDialogListener implements DialogListener {

    final LoginCallback parent;

    SetPswDialogListener(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        if (action.equals(ResourceUtil.getString(R.string.goto_setpswd))) {
            Intent intent = new Intent(parent.fragment.fragment.getActivity(), ForgetPswSmsCodeActivity.class);
            // The number comes from LoginCallback.mobile under the key "mobile"; the
            // forget-password paths add no extra.
            intent.putExtra("mobile", parent.mobile);
            parent.fragment.fragment.startActivityForResult(intent, 14);
        }
    }
}
