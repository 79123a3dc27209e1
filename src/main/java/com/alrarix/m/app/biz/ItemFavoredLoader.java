/*
 * Returns ItemDetailBiz.isFavored for one item id, boxed as a Boolean, which is false when no data
 * arrives.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ItemFavoredLoader implements DataLoader {
    final long itemId;
    ItemFavoredLoader(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public Object loadData() {
        return ItemDetailBiz.isFavored(itemId);
    }
}
