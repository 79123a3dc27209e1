/*
 * DataLoader whose loadData returns the cart's total item count from ProductCartBiz.queryCount.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CartCountLoader implements DataLoader {

    public Integer loadCount() {
        return ProductCartBiz.queryCount();
    }

    @Override
    public Object loadData() {
        return loadCount();
    }
}
