/*
 * Runnable posted by scheduleRefresh; when run, it asks ProductCartBiz for the cart count, which
 * comes back through CartCountCallback.
 */
package com.alrarix.m.app.biz;

class CartRefreshTask implements Runnable {
    final ShoppingCartManager manager;

    CartRefreshTask(ShoppingCartManager manager) {
        this.manager = manager;
    }
 
    @Override
    public void run() {
        ProductCartBiz.loadCount(new CartCountCallback(this));
    }
}
