/*
 * Check handler for a cart item row. It flips the item's checked state in the fragment's selection
 * manager and recomputes the select-all box. It then refreshes the row's stock display and
 * rebuilds the list locally, with no cart request.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

import com.alrarix.m.app.view.shoppingcart.ShoppingCartItemEntity;

class ItemCheckClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;
    final ShoppingCartItemEntity shoppingCartItem;

    ItemCheckClickListener(ShoppingCartFragment fragment, ShoppingCartItemEntity shoppingCartItem) {
        this.fragment = fragment;
        this.shoppingCartItem = shoppingCartItem;
    }

    @Override
    public void onClick(View view) {
        // A value of 1 means checked; any other value counts as unchecked and is switched to
        // checked.
        if (fragment.cartStorage.getCheckedValue(shoppingCartItem.cartData.refreshGoodItem) == 1) {
            fragment.cartStorage.markUnchecked(shoppingCartItem.cartData.refreshGoodItem);
        } else {
            fragment.cartStorage.markChecked(shoppingCartItem.cartData.refreshGoodItem);
        }
        fragment.selectAllCheckBox.setChecked(fragment.cartStorage.updateAllSelected());
        shoppingCartItem.updateStockStatus(shoppingCartItem.cartData, fragment.cartStorage);
        fragment.buildList();
    }
}
