/*
 * Forwards a click on the camera option to the header listener's onCamera.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

class UserHeaderCameraListener implements View.OnClickListener {

    final UserHeaderView view;
    final UserHeaderListener listener;

    UserHeaderCameraListener(UserHeaderView view, UserHeaderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null, because the call has no null check.
        listener.onCamera();
    }
}
