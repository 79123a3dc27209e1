/*
 * After a successful login, toggles the collect state of the current item. A selected collect
 * button sends loadSubscribed; an unselected one sends loadFavored and logs an analytics event.
 * Both use the fragment's scrollCallback.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.ItemDetailBiz;

class CollectLoginCallback implements LoginCallback {

    final ProductDetailFragment fragment;

    CollectLoginCallback(ProductDetailFragment product) {
        this.fragment = product;
    }

    @Override
    public void onLoginResult(boolean result) {
        // Nothing is sent when login failed or product info has not loaded yet.
        if (result && this.fragment.productInfo != null) {
            // Already collected: cancel it, otherwise collect the item
            boolean collected = this.fragment.collectButton.isSelected();
            if (collected) {
                ItemDetailBiz.loadSubscribed(this.fragment.productInfo.currentItemId,
                        this.fragment.scrollCallback);
            } else {
                ItemDetailBiz.loadFavored(fragment.productInfo.currentItemId,
                        fragment.scrollCallback);
                Analytics.logEvent("PDetalCollected");
            }
        }
    }
}
