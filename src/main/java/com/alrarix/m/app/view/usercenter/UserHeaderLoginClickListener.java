/*
 * Forwards a click on the login control to the header listener's onLoginClick.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

class UserHeaderLoginClickListener implements View.OnClickListener {

    final UserHeaderView view;
    final UserHeaderListener listener;

    UserHeaderLoginClickListener(UserHeaderView view, UserHeaderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null, because the call has no null check.
        listener.onLoginClick();
    }
}
