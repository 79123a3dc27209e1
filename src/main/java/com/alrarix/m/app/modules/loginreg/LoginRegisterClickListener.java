/*
 * Click handler that opens UserRegActivity from the login fragment.
 */
package com.alrarix.m.app.modules.loginreg;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginRegisterClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 注册
        Intent intent = new Intent(fragment.getActivity(), UserRegActivity.class);
        // Started for a result with request code 1, so the outcome returns to the fragment's
        // onActivityResult under that code.
        fragment.startActivityForResult(intent, 1);
    }
}
