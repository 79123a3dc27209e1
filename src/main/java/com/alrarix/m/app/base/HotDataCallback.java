/*
 * Attaches stock data returned by a request to the product items waiting for it. itemHotDataMap
 * maps an item id to the list of ProductItems showing that item, and each returned ItemStock is
 * set on every product in that list. The list is then redrawn once.
 */
package com.alrarix.m.app.base;

import com.alrarix.m.app.entity.ItemStock;
import com.alrarix.m.app.entity.ProductItem;
import com.alrarix.m.app.utils.SimpleCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loader for hot data
 *
 */
class HotDataCallback extends SimpleCallback<List> {

    final ChannelFragment fragment;
    final Map itemHotDataMap;

    HotDataCallback(ChannelFragment fragment, Map itemHotDataMap) {
        super();
        this.fragment = fragment;
        this.itemHotDataMap = itemHotDataMap;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onError(Exception e) {
        super.onError(e);
    }

    @Override
    public void onResult(final List data) {
        super.onResult(data);

        if (data != null) {
            Iterator itemIt = data.iterator();
            ItemStock itemStock;
            while (itemIt.hasNext()) {
                itemStock = (ItemStock) itemIt.next();

                // Every product sharing the id gets the same ItemStock instance.
                List list = (List) this.itemHotDataMap.get(itemStock.itemId);

                Iterator goodsIt = list.iterator();
                ProductItem goodsEntity;

                while (goodsIt.hasNext()) {
                    goodsEntity = (ProductItem) goodsIt.next();
                    goodsEntity.hotDataInfo = itemStock;
                }
            }

            // Redraws once after all items are updated, and only when data was non-null.
            fragment.tableLoader.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
