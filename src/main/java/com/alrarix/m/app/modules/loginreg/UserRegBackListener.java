/*
 * Click handler that only calls the registration fragment's isLoggedIn and ignores any return
 * value.
 */
package com.alrarix.m.app.modules.loginreg;

import android.view.View;

class UserRegBackListener implements View.OnClickListener {

    final UserRegFragment fragment;

    UserRegBackListener(UserRegFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.isLoggedIn();
    }
}
