/*
 * Toggle handler for one goods row in a collocation list.
 */
package com.alrarix.m.app.view.product;

import android.view.View;

 class ProductCollocationGoodsClickListener implements View.OnClickListener {
    final ProductCollocationGoodsItem item;
    
    ProductCollocationGoodsClickListener(ProductCollocationGoodsItem item) {
        super();
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The mix-discount master item cannot be toggled; for any other goods the listener
        // receives the opposite of its current isSelected flag, so each click asks to flip it.
        if (item.entity.listener != null && !item.entity.goods.isMixDiscountMasterItem)
            item.entity.listener.onSelectChanged(item.entity.goods,
                    !item.entity.goods.isSelected);
    }
}
