/*
 * Holds a product id for loadProductState; loadData returns the Theme from getProductState, which
 * is null unless both the love and want requests returned data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.Theme;
import com.alrarix.m.app.utils.DataLoader;

final class ProductStateTask implements DataLoader {
    final long productId;
    
    ProductStateTask(final long productId) {
        this.productId = productId;
    }
    
    public Theme load() {
        return ProductDetailBiz.getProductState(productId);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
