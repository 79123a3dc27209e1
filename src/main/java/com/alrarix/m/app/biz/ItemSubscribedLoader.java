/*
 * Returns ItemDetailBiz.isSubscribed for one item id as a boxed Boolean, which is false when no
 * data arrives.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ItemSubscribedLoader implements DataLoader {

    final long itemId;

    ItemSubscribedLoader(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public Object loadData() {
        return ItemDetailBiz.isSubscribed(itemId);
    }
}
