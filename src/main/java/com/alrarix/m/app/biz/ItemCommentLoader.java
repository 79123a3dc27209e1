/*
 * Returns buildItemComments' PagedList for an item and SKU id pair. The list is filled from a
 * MixDiscountProductsRequest response.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ItemCommentLoader implements DataLoader {
    final long itemId;
    final long skuId;
    ItemCommentLoader(long itemId, long skuId) {
        this.itemId = itemId;
        this.skuId = skuId;
    }

    @Override
    public Object loadData() {
        return ItemDetailBiz.buildItemComments(itemId, skuId);
    }
}
