/*
 * Adapts a list of item references to DataLoader: loadData sends them to
 * ProductCartBiz.submitCartItems, which issues a remove-items request and returns the updated cart
 * or null.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ShoppingCart;
import com.alrarix.m.app.utils.DataLoader;

import java.util.List;

final class CartCheckLoader implements DataLoader {

    final List items;

    CartCheckLoader(List items) {
        this.items = items;
    }

    public ShoppingCart submitCartItems() {
        return ProductCartBiz.submitCartItems(items);
    }

    @Override
    public Object loadData() {
        return submitCartItems();
    }
}
