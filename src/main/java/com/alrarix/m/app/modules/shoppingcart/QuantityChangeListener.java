/*
 * Item quantity stepper handler. Each amount change sends an item-detail request for this row's
 * item, with the new quantity and the row's main item id. The fragment's data callback receives
 * the result.
 */
package com.alrarix.m.app.modules.shoppingcart;

import com.alrarix.m.app.biz.ProductCartBiz;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartItemEntity;
import com.alrarix.m.app.widget.InputNumView;

class QuantityChangeListener implements InputNumView.OnAmountChangedListener {
    final ShoppingCartFragment fragment;
    final ShoppingCartItemEntity shoppingCartItem;

    QuantityChangeListener(ShoppingCartFragment fragment, ShoppingCartItemEntity shoppingCartItem) {
        this.fragment = fragment;
        this.shoppingCartItem = shoppingCartItem;
    }

    @Override
    public void onAmountChanged(int quantity) {
        ProductCartBiz.loadItemDetail(shoppingCartItem.cartData.itemId, quantity,
                shoppingCartItem.cartData.mainItemId, fragment.dataCallback);
    }
}
