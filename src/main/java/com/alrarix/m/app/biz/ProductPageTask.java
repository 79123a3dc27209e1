/*
 * Holds a category id and paging values for loadProductPage; loadData returns the ThemePage from
 * buildProductPage, with hasMore taken from the server's page totals, or null when no data came
 * back.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ThemePage;
import com.alrarix.m.app.utils.DataLoader;

final class ProductPageTask implements DataLoader {
    final int categoryId;
    final int pageNum;
    final int pageSize;
    
    ProductPageTask(final int categoryId, final int pageNum, final int pageSize) {
        this.categoryId = categoryId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
    
    public ThemePage load() {
        return ProductDetailBiz.buildProductPage(categoryId, pageNum, pageSize);
    }

    @Override
    public Object loadData() {
        return load();
    }
}
