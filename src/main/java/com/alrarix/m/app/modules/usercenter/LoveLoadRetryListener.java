/*
 * Retry handler for the empty-list prompt; it reloads the love list through the callback's
 * fragment.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class LoveLoadRetryListener implements View.OnClickListener {

    final LoveListCallback callback;

    LoveLoadRetryListener(LoveListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.reloadLoves();
    }
}
