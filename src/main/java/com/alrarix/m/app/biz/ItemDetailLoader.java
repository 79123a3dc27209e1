/*
 * Passes an item id and a recommendation count, stored as limit, to buildItemDetail. loadDetail
 * and loadData both return the resulting SaleInfo.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ItemDetailLoader implements DataLoader {

    final long itemId;

    final int limit;

    ItemDetailLoader(long itemId, int limit) {
        this.itemId = itemId;
        this.limit = limit;
    }

    public com.alrarix.m.app.entity.SaleInfo loadDetail() {
        return ItemDetailBiz.buildItemDetail(itemId, limit);
    }

    @Override
    public Object loadData() {
        return loadDetail();
    }
}
