/*
 * Retry handler for the no-network prompt; it reaches the love list fragment through its callback
 * and reloads.
 */
package com.alrarix.m.app.modules.usercenter;

import android.view.View;

class LoveErrorRetryListener implements View.OnClickListener {

    final LoveListCallback callback;

    LoveErrorRetryListener(LoveListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.fragment.reloadLoves();
    }
}
