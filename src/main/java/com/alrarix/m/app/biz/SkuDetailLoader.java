/*
 * Passes an item id and a SKU id to buildSkuDetail. loadSku and loadData both return the resulting
 * ItemInfo, which is built even when every response is empty.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class SkuDetailLoader implements DataLoader {
    final long skuId;
    final long itemId;

    SkuDetailLoader(long itemId, long skuId) {
        this.itemId = itemId;
        this.skuId = skuId;
    }

    public com.alrarix.m.app.entity.ItemInfo loadSku() {
        return ItemDetailBiz.buildSkuDetail(itemId, skuId);
    }

    @Override
    public Object loadData() {
        return loadSku();
    }
}
