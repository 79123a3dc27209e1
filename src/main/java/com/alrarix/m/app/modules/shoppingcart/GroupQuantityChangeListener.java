/*
 * Group quantity stepper handler. When the amount changes, it sends one item-detail request per
 * goods entry in the group. Each request carries the new quantity and that entry's own group key,
 * and the fragment's data callback answers all of them.
 */
package com.alrarix.m.app.modules.shoppingcart;

import com.alrarix.m.app.biz.ProductCartBiz;
import com.alrarix.m.app.entity.CartItem;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartGroupDividingEntity;
import com.alrarix.m.app.widget.InputNumView;

import java.util.List;

class GroupQuantityChangeListener implements InputNumView.OnAmountChangedListener {
    final ShoppingCartFragment fragment;
    final ShoppingCartGroupDividingEntity groupDividing;

    GroupQuantityChangeListener(ShoppingCartFragment fragment, ShoppingCartGroupDividingEntity groupDividing) {
        this.fragment = fragment;
        this.groupDividing = groupDividing;
    }

    @Override
    public void onAmountChanged(int quantity) {
        // A group with an empty goods list sends no request.
        for (CartItem item : (List<CartItem>) groupDividing.entity.goodListEntity.results) {
            ProductCartBiz.loadItemDetail(item.itemId, quantity, item.groupKey, fragment.dataCallback);
        }
    }
}
