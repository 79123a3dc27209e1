/*
 * Holds a list of product ids and paging values for loadProductListFromList; loadData returns the
 * ThemePage from buildProductListFromList, or null when FindThemeBaseListByLabelRequest returned
 * no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.utils.DataLoader;

import java.util.List;

final class ProductListTask implements DataLoader {
    final List productIds;
    final int pageNum;
    final int pageSize;
    
    ProductListTask(final List productIds, final int pageNum, final int pageSize) {
        this.productIds = productIds;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
    
    public ThemePage load() {
        return ProductDetailBiz.buildProductListFromList(productIds, pageNum, pageSize);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
