/*
 * Forwards a click on the album option to the header listener's onAlbum.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

class UserHeaderAlbumListener implements View.OnClickListener {

    final UserHeaderView view;
    final UserHeaderListener listener;

    UserHeaderAlbumListener(UserHeaderView view, UserHeaderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be non-null, because the call has no null check.
        listener.onAlbum();
    }
}
