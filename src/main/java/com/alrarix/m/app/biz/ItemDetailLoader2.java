/*
 * DataLoader that sets one cart item's quantity: loadData calls ProductCartBiz.queryItem with the
 * stored item id, quantity and optional main item id, and returns the resulting cart or null.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ShoppingCart;
import com.alrarix.m.app.utils.DataLoader;

final class ItemDetailLoader2 implements DataLoader {

    final String itemId;
    final int quantity;
    final String mainItemId;

    ItemDetailLoader2(String itemId, int quantity, String mainItemId) {
        this.itemId = itemId;
        this.quantity = quantity;
        this.mainItemId = mainItemId;
    }

    public ShoppingCart queryItem() {
        return ProductCartBiz.queryItem(itemId, quantity, mainItemId);
    }

    @Override
    public Object loadData() {
        return queryItem();
    }
}
