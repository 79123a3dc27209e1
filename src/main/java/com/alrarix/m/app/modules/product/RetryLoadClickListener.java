/*
 * Retry button handler for a failed detail load: it reaches the fragment through the load callback
 * and calls reloadItemDetail.
 */
package com.alrarix.m.app.modules.product;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {

    final ProductDetailLoadCallback callback;

    RetryLoadClickListener(ProductDetailLoadCallback loadCallback) {
        this.callback = loadCallback;
    }

    @Override
    public void onClick(View v) {
        this.callback.fragment.reloadItemDetail();
    }
}
