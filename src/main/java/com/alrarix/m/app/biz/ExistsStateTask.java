/*
 * Carries a product id for loadExists; loadData returns the Boolean from queryExists, which is
 * false when the response carries no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ExistsStateTask implements DataLoader {
    final long productId;
    
    ExistsStateTask(final long productId) {
        this.productId = productId;
    }
    
    public Boolean load() {
        return ProductDetailBiz.queryExists(productId);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
