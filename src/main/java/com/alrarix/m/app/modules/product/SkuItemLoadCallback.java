/*
 * Loads a SKU item for the popup. The result becomes pop.currentItem and is added to productInfo's
 * item list unless an item with the same id is already there. refreshView runs after the result
 * and again in onFinish, so the view is also refreshed after an error.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.entity.ItemInfo;
import com.alrarix.m.app.utils.SimpleCallback;

class SkuItemLoadCallback extends SimpleCallback {
    final SKUSelectPop pop;

    SkuItemLoadCallback(SKUSelectPop sKUSelectPop) {
        this.pop = sKUSelectPop;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void onItemLoaded(ItemInfo result) {
        super.onResult(result);
        pop.currentItem = result;

        if (!pop.productInfo.containsItem(pop.currentItem.itemId))
            (pop.productInfo.itemInfoList).add(result);

        // refresh SKU Item view
        pop.refreshView();
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
    }

    @Override
    public void onResult(Object result) {
        onItemLoaded((ItemInfo) result);
    }

    @Override
    public void onFinish() {
        super.onFinish();

        // refresh SKU Item view
        pop.refreshView();
    }
}
