/*
 * Click handler for the theme list's empty prompt; tapping it only calls updateLastRefreshTime on
 * the list fragment.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

class ThemeListEmptyClickListener implements View.OnClickListener {
    final ThemeListLoadCallback owner;

    ThemeListEmptyClickListener(ThemeListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listFragment.updateLastRefreshTime();
    }
}
