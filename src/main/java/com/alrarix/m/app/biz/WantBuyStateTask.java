/*
 * Carries a product id for loadIsWantBuy; loadData returns the Boolean from queryIsWantBuy, which
 * sends a CancelMyLoveRequest for that id.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class WantBuyStateTask implements DataLoader {
    final long productId;
    
    WantBuyStateTask(final long productId) {
        this.productId = productId;
    }
    
    public Boolean load() {
        return ProductDetailBiz.queryIsWantBuy(productId);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
