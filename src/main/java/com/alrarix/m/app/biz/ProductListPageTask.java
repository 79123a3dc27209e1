/*
 * Holds paging values for loadProductList; loadData returns the ThemePage from buildProductList,
 * which is never null and has every theme marked as loved.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.utils.DataLoader;

final class ProductListPageTask implements DataLoader {
    final int pageNum;
    final int pageSize;
    
    ProductListPageTask(final int pageNum, final int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
    
    public ThemePage load() {
        return ProductDetailBiz.buildProductList(pageNum, pageSize);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
