/*
 * DataLoader that fetches the whole cart through ProductCartBiz.fetchCart, yielding null when the
 * response carries no cart data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ShoppingCart;
import com.alrarix.m.app.utils.DataLoader;

final class CartFetcher implements DataLoader {

    public ShoppingCart fetchCart() {
        return ProductCartBiz.fetchCart();
    }

    @Override
    public Object loadData() {
        return fetchCart();
    }
}
