/*
 * DataLoader that runs a product search through ProductBiz.queryGoodsPage. includeRecommend
 * matters only when the search finds nothing: then twenty recommended products are fetched into
 * the result instead.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.ProductSearchParams;
import com.alrarix.m.app.entity.SearchResult;
import com.alrarix.m.app.utils.DataLoader;

final class LoadGoodsListTask implements DataLoader {

    final ProductSearchParams filter;
    final boolean includeRecommend;

    LoadGoodsListTask(ProductSearchParams params, boolean includeRecommend) {
        this.filter = params;
        this.includeRecommend = includeRecommend;
    }

    @Override
    public Object loadData() {
        return load();
    }

    public SearchResult load() {
        return ProductBiz.queryGoodsPage(filter, includeRecommend);
    }
}
