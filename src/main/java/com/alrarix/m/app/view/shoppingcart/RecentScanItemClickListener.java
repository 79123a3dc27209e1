/*
 * Turns a click in the horizontal product list into an item-id callback: the clicked position is
 * looked up in the row's adapter, and that product's itemId is passed to the entity's listener.
 */
package com.alrarix.m.app.view.shoppingcart;

import android.view.View;

import com.alrarix.common.view.hlistview.widget.AdapterView;
import com.alrarix.common.view.hlistview.widget.OnItemClickListener;

class RecentScanItemClickListener implements OnItemClickListener {

    final RecentScanProductItem productItem;
    final RecentScanProductEntity entity;

    RecentScanItemClickListener(RecentScanProductItem productItem, RecentScanProductEntity cartProductsEntity) {
        this.productItem = productItem;
        this.entity = cartProductsEntity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
            long id) {
        
        RecentScanProductInfo productInfo = productItem.adapter.getProduct(position);
        
        // itemClickListener must be set on the entity before any click, or this call throws.
        entity.itemClickListener.onItemIdClick(productInfo.itemId);
        
    }

}
