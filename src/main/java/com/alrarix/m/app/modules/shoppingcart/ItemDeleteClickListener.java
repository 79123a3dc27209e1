/*
 * Item row handler. It flips the selection of the first valid goods entry whose id matches this
 * row. It then sends the full goods status list through loadCartList, with the fragment's data
 * callback handling the reply.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

import com.alrarix.m.app.biz.ProductCartBiz;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartItemEntity;

class ItemDeleteClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;
    final ShoppingCartItemEntity shoppingCartItem;

    ItemDeleteClickListener(ShoppingCartFragment fragment, ShoppingCartItemEntity shoppingCartItem) {
        this.fragment = fragment;
        this.shoppingCartItem = shoppingCartItem;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleItemSelect(shoppingCartItem.cartData.itemId);
        ProductCartBiz.loadCartList(fragment.cartResult.goodStatus, fragment.dataCallback);
    }
}
