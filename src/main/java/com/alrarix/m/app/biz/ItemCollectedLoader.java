/*
 * Runs ItemDetailBiz.parseCollected for an item id and a string SKU id, passing collectKey as that
 * SKU id. It returns a Boolean that is false when the response carries no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class ItemCollectedLoader implements DataLoader {

    final long itemId;

    final String collectKey;

    ItemCollectedLoader(long itemId, String collectKey) {
        this.itemId = itemId;
        this.collectKey = collectKey;
    }

    public Boolean loadCollected() {
        return ItemDetailBiz.parseCollected(itemId, collectKey);
    }

    @Override
    public Object loadData() {
        return loadCollected();
    }
}
