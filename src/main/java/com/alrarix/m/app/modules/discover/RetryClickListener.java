/*
 * Retry action for the no-network prompt: it reaches the detail fragment through the failed
 * callback and loads the theme detail again.
 */
package com.alrarix.m.app.modules.discover;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ThemeDetailCallback callback;
    RetryClickListener(ThemeDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.fragment.loadThemeDetail();
    }
}
