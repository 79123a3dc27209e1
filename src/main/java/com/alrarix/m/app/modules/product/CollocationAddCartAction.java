/*
 * Adds the chosen collocation items to the cart once login succeeds. It gathers every item flagged
 * selected or marked as the mix-discount master. When at least two are gathered, it sends one
 * order line per item to OrderBiz.loadSaleItems, and CollocationAddCartCallback reports the
 * outcome on the fragment. A failed login does nothing.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.OrderBiz;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.entity.SaleGoodsItem;

import java.util.ArrayList;
import java.util.List;

class CollocationAddCartAction implements LoginCallback {
    final ProductCollocationFragment fragment;

    CollocationAddCartAction(ProductCollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginResult(boolean loggedIn) {
        if (loggedIn) {
            long masterId = 0L;
            List<SaleGoodsItem> selectedItems = new ArrayList<SaleGoodsItem>();
            // get all items selected and master item ID
            for (SaleGoodsItem item : (List<SaleGoodsItem>) fragment.products) {
                if (item.isSelected || item.isMixDiscountMasterItem)
                    selectedItems.add(item);
                // masterId keeps the last master item's id, or 0 if no item is flagged; e.g. A
                // (master, id 10), B (selected, id 20) and unselected C give lines for 10 and 20,
                // each with quantity 1 and mainItemId "10".
                masterId = item.isMixDiscountMasterItem ? item.itemId : masterId;
            }

            if (selectedItems.size() >= 2) { // with only more than 1 items
                List<OrderGoods> orderGoods = new ArrayList<OrderGoods>();
                for (SaleGoodsItem item : selectedItems) {
                    OrderGoods og = new OrderGoods();
                    og.itemId = item.itemId;
                    og.quantity = 1L;
                    og.mainItemId = "" + masterId;
                    orderGoods.add(og);
                }

                OrderBiz.loadSaleItems(orderGoods, new CollocationAddCartCallback(this));
            }
        }
    }
}
