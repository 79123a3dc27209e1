/*
 * Holds a product id and a comment page number for loadProductDetail; loadData returns the
 * ThemeComments from buildProductDetail, or null when the detail request brought back no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ThemeComments;
import com.alrarix.m.app.utils.DataLoader;

final class ProductDetailTask implements DataLoader {
    final long productId;
    final int pageNum;
    
    ProductDetailTask(final long productId, final int pageNum) {
        this.productId = productId;
        this.pageNum = pageNum;
    }
    
    public ThemeComments load() {
        return ProductDetailBiz.buildProductDetail(productId, pageNum);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
