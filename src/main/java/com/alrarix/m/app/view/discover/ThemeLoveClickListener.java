/*
 * Handles a tap on a theme row's love button by requiring login first, then passing the rest of
 * the work to ThemeLoveCallback once login resolves.
 */
package com.alrarix.m.app.view.discover;

import android.view.View;

import com.alrarix.m.app.base.LoginCallbackManager;

class ThemeLoveClickListener implements View.OnClickListener {
    final ThemeListItem owner;

    ThemeLoveClickListener(ThemeListItem owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        LoginCallbackManager.getInstance().requireLogin(new ThemeLoveCallback(this), owner.getContext());
    }
}
