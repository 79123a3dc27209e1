/*
 * Holds an array of product ids for loadProductsByIds; loadData returns the ThemeItem list from
 * buildProductsByIds, which is empty rather than null when the batch request has no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

import java.util.List;

final class ProductsByIdsTask implements DataLoader {
    final long[] productIds;
    
    ProductsByIdsTask(final long[] productIds) {
        this.productIds = productIds;
    }
    
    public List load() {
        return ProductDetailBiz.buildProductsByIds(productIds);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
