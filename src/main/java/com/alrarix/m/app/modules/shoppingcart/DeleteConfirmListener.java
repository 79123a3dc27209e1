/*
 * Runs when the delete confirmation dialog is answered. When the delete button was chosen, the
 * item is dropped from the fragment's selection manager. A check request listing only that item's
 * id then goes out, and the fragment's data callback receives the reply.
 */
package com.alrarix.m.app.modules.shoppingcart;

import android.app.Dialog;

import com.frame.DialogListener;
import com.frame.ResourceUtil;
import com.alrarix.app.R;
import com.alrarix.m.app.biz.ProductCartBiz;
import com.alrarix.m.app.entity.CartItemStatus;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements DialogListener {
    final ShoppingCartFragment fragment;
    final CartItemStatus item;

    DeleteConfirmListener(ShoppingCartFragment fragment, CartItemStatus item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onDialogAction(Dialog dialog, String buttonText) {
        // The localized delete label is compared, so any other button, including cancel, does
        // nothing.
        if (buttonText.equals(ResourceUtil.getString(R.string.delete))) {
            List items = new ArrayList();
            CartItemStatus orderList = new CartItemStatus();
            orderList.itemId = item.itemId;
            items.add(orderList);

            fragment.cartStorage.removeItem(item);
            ProductCartBiz.checkItems(items, fragment.dataCallback);
        }
    }
}
