/*
 * Login button handler. An existing session goes straight to the fragment's success path;
 * otherwise validated inputs are trimmed and dispatched to AccountBiz with a LoginCallback.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

import com.alrarix.m.app.biz.AccountBiz;
import com.alrarix.m.app.biz.UserSession;

/**
* check if user is loggedin
* if not, validate inputs and do login
*/
class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 登录
        if (UserSession.getInstance().isLoggedIn()) {
            // No request is sent while a session is already logged in.
            fragment.onLoginSuccess();
        } else {
            if (fragment.validateInputs()) {
                String userName = fragment.userNameEdit.getText().toString().trim();
                String pswd = fragment.pswEdit.getText().toString().trim();
                // The LoginCallback receives this listener and the trimmed user name.
                AccountBiz.dispatch(new LoginCallback(this, userName), userName, pswd);
            }
        }
    }
}
