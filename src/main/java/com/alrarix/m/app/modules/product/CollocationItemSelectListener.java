/*
 * Keeps a SaleGoodsItem's isSelected flag in step with the collocation picker, and that flag is
 * what the add-to-cart and order actions read when gathering items.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.entity.SaleGoodsItem;
import com.alrarix.m.app.view.product.ProductCollocationSelectListener;

class CollocationItemSelectListener implements ProductCollocationSelectListener {
    final ProductCollocationFragment fragment;

    CollocationItemSelectListener(ProductCollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectChanged(SaleGoodsItem item, boolean selected) {
        item.isSelected = selected;
        this.fragment.updateLastRefreshTime();
    }
}
