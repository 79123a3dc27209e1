/*
 * Drives the product detail load. On start it hides the content and the empty prompt and
 * optionally shows loading. On success it stores the returned SaleInfo in the fragment. On error
 * it shows a no-network prompt whose retry click calls reloadItemDetail.
 */
package com.alrarix.m.app.modules.product;

import com.frame.ListenerWrappers;
import com.frame.LoadingHelper;
import com.alrarix.m.app.entity.SaleInfo;
import com.alrarix.m.app.utils.SimpleCallback;

class ProductDetailLoadCallback extends SimpleCallback {

    final ProductDetailFragment fragment;

    final boolean showLoading;

    ProductDetailLoadCallback(ProductDetailFragment product, boolean showLoading) {
        this.fragment = product;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.setContentVisible(false);
        fragment.hideEmptyPrompt();
        if (showLoading) {
            LoadingHelper.showLoading(fragment);
        }
    }

    public void onSaleInfo(SaleInfo saleInfo) {
        super.onResult(saleInfo);
        // The info is stored even when the fragment is no longer alive; views are bound only while
        // it is.
        fragment.productInfo = saleInfo;
        if (fragment.isAlive()) {
            fragment.bindProductInfo(fragment.productInfo);
        }
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
        fragment.showNoNetworkPrompt(e, ListenerWrappers.wrapClick(new RetryLoadClickListener(this)));
    }

    @Override
    public void onResult(Object result) {
        onSaleInfo((SaleInfo) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Loading is hidden only when this callback showed it.
        if (showLoading) {
            LoadingHelper.hideLoading(fragment);
        }
    }
}
