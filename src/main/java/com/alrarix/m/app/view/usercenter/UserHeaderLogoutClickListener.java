/*
 * Forwards a click on the logout control to the header listener's onLogout.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

class UserHeaderLogoutClickListener implements View.OnClickListener {

    final UserHeaderView view;
    final UserHeaderListener listener;

    UserHeaderLogoutClickListener(UserHeaderView view, UserHeaderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null, because the call has no null check.
        listener.onLogout();
    }
}
