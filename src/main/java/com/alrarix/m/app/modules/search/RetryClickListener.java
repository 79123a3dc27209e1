/*
 * Retries a product search from the empty-result prompt by running the callback's original request
 * again.
 */
package com.alrarix.m.app.modules.search;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final GoodsSearchCallback callback;

    RetryClickListener(GoodsSearchCallback goodsSearchCallback) {
        super();
        callback = goodsSearchCallback;
    }

    @Override
    public void onClick(View v) {
    	// The same request object is reused, so the retry asks for the same page offset as the
    	// first attempt.
    	callback.fragment.search(callback.request);
    }
}
