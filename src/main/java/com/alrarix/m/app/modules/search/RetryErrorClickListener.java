/*
 * Retries a failed product search from the no-network prompt by running the callback's original
 * request again.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class RetryErrorClickListener implements View.OnClickListener {
    final GoodsSearchCallback callback;

    RetryErrorClickListener(GoodsSearchCallback goodsSearchCallback) {
        super();
        callback = goodsSearchCallback;
    }

    @Override
    public void onClick(View v) {
    	// The same request object is reused unchanged, including its page offset.
    	callback.fragment.search(callback.request);
    }
}
