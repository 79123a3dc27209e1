/*
 * DataLoader that asks ProductBiz.fetchBrandInfo for keyword suggestions on the stored name; the
 * result is null when the response carried no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.SearchResult2;
import com.alrarix.m.app.utils.DataLoader;

final class LoadBrandTask implements DataLoader {

    final String brandName;
    LoadBrandTask(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public Object loadData() {
        return load();
    }

    public SearchResult2 load() {
        return ProductBiz.fetchBrandInfo(brandName);
    }
}
