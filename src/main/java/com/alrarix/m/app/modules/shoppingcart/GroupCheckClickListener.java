/*
 * Header checkbox handler for a promotion group. It flips the group's selection flag through the
 * fragment. It then sends the cart's goods status list through loadCartList, and the fragment's
 * data callback handles the reply.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.view.View;

import com.alrarix.m.app.biz.ProductCartBiz;
import com.alrarix.m.app.view.shoppingcart.ShoppingCartGroupDividingEntity;

class GroupCheckClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;
    final ShoppingCartGroupDividingEntity groupDividing;

    GroupCheckClickListener(ShoppingCartFragment fragment, ShoppingCartGroupDividingEntity groupDividing) {
        this.fragment = fragment;
        this.groupDividing = groupDividing;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleGroupSelect(groupDividing);
        ProductCartBiz.loadCartList(fragment.cartResult.goodStatus, fragment.dataCallback);
    }
}
