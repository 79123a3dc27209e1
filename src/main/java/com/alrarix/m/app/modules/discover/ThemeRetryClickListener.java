/*
 * Retry button handler for a failed theme detail load. It reaches the fragment through the parent
 * load callback and calls updateLastRefreshTime.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

class ThemeRetryClickListener implements View.OnClickListener {

    final ThemeDetailLoadCallback2 parent;

    ThemeRetryClickListener(ThemeDetailLoadCallback2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View clickedView) {
        this.parent.detailFragment.updateLastRefreshTime();
    }
}
