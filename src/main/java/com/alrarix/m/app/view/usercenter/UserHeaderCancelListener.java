/*
 * Forwards a click on the cancel option of the avatar menu to the header listener's
 * onAvatarCancel.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

class UserHeaderCancelListener implements View.OnClickListener {

    final UserHeaderView view;
    final UserHeaderListener listener;

    UserHeaderCancelListener(UserHeaderView view, UserHeaderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null, because the call has no null check.
        listener.onAvatarCancel();
    }
}
