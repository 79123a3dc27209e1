/*
 * Forwards pull-to-refresh events to the image description fragment's onRefresh. Load-more pulls
 * are accepted but do nothing, so only refresh reaches the fragment.
 */
package com.alrarix.m.app.modules.product;

import com.prirero.PullListener;
import com.prirero.PullToRefreshBase;

class ProductImageDesRefreshListener implements PullListener {

    final ProductImageDesFragment fragment;

    ProductImageDesRefreshListener(ProductImageDesFragment product) {
        this.fragment = product;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        fragment.onRefresh(refreshView);
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView) {

    }
}
