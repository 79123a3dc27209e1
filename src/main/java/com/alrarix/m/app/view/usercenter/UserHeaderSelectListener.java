/*
 * When clicked, opens the header's avatar menu and then tells the listener that avatar selection
 * started.
 */
package com.alrarix.m.app.view.usercenter;

import android.view.View;

class UserHeaderSelectListener implements View.OnClickListener {

    final UserHeaderView view;
    final UserHeaderListener listener;

    UserHeaderSelectListener(UserHeaderView view, UserHeaderListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The behaviour is the same as UserHeaderEditListener: the menu opens first and the
        // listener is told after.
        view.showMenu(view.menuView);
        listener.onAvatarSelect();
    }
}
