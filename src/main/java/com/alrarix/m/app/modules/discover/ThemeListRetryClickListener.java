/*
 * Click handler for the theme list's retry prompt; it only calls updateLastRefreshTime on the list
 * fragment.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

class ThemeListRetryClickListener implements View.OnClickListener {
    final ThemeListLoadCallback owner;

    ThemeListRetryClickListener(ThemeListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.listFragment.updateLastRefreshTime();
    }
}
