/*
 * Carries a product id for loadIsLoved; loadData returns the Boolean from queryIsLoved, which
 * sends a SaveMyLoveRequest for that id.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class LovedStateTask implements DataLoader {
    final long productId;
    
    LovedStateTask(final long productId) {
        this.productId = productId;
    }
    
    public Boolean load() {
        return ProductDetailBiz.queryIsLoved(productId);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
