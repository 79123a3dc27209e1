/*
 * When the edit control is clicked, opens the header's avatar menu and then tells the listener
 * that avatar selection started.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

class UserHeaderEditListener implements View.OnClickListener {

    final UserHeaderView view;
    final UserHeaderListener listener;

    UserHeaderEditListener(UserHeaderView view, UserHeaderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The menu is shown before the listener is told, so the menu is already open when the
        // listener runs.
        view.showMenu(view.menuView);
        listener.onAvatarSelect();
    }
}
