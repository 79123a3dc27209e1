/*
 * DataLoader holding CartItemStatus entries; loadData hands them to ProductCartBiz.refreshCart,
 * which sends their selection flags and returns the refreshed cart or null.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ShoppingCart;
import com.alrarix.m.app.utils.DataLoader;

import java.util.List;

final class CartListLoader implements DataLoader {

    final List items;

    CartListLoader(List items) {
        this.items = items;
    }

    public ShoppingCart fetchCartItems() {
        return ProductCartBiz.refreshCart(items);
    }

    @Override
    public Object loadData() {
        return fetchCartItems();
    }
}
