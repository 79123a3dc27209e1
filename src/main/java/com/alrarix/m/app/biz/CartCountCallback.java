/*
 * Takes the cart count loaded for a CartRefreshTask and writes it into that task's
 * ShoppingCartManager, which broadcasts only when the value changes.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.SimpleCallback;

class CartCountCallback extends SimpleCallback {
    final CartRefreshTask task;
    
    CartCountCallback(CartRefreshTask task) {
        this.task = task;
    }
    
    public void applyCount(final Integer count) {
        task.manager.setCartCount(count.intValue());
    }
    
    @Override
    public void onResult(Object data) {
        applyCount((Integer) data);
    }
}
