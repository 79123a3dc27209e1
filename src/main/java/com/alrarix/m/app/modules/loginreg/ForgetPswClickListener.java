/*
 * Click handler that opens ForgetPswSmsCodeActivity for a result from the login fragment, using
 * request code 14, the same code the forget-password and set-password dialogs use.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Intent;
import android.view.View;

class ForgetPswClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    ForgetPswClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ForgetPswSmsCodeActivity.class);
        fragment.startActivityForResult(intent, 14);
    }
}
