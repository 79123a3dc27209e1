/*
 * Confirm-dialog handler for the register prompt that LoginCallback shows. When the register
 * button is tapped, it starts UserRegActivity for a result with request code 1 from the login
 * fragment.
 */
package com.alrarix.m.app.modules.loginreg;

import android.app.Dialog;
import android.content.Intent;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;

class RegisterDialogListener implements DialogListener {

    final LoginCallback parent;

    RegisterDialogListener(LoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDialogAction(Dialog dialog, String action) {
        // Matching is done on the displayed button text, which must equal the goto_regist string
        // LoginCallback used as the button label.
        if (action.equals(ResourceUtil.getString(R.string.goto_regist))) {
            Intent intent = new Intent(parent.fragment.fragment.getActivity(), UserRegActivity.class);
            parent.fragment.fragment.startActivityForResult(intent, 1);
        }
    }
}
