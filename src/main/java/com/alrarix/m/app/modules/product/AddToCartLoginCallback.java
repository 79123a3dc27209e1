/*
 * Runs after a login check. Only when login succeeded does it submit a one-line cart request for
 * the stored item id and quantity, passing itself to AddToCartCallback so that callback can reach
 * the fragment.
 */
package com.alrarix.m.app.modules.product;

import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.biz.OrderBiz;
import com.alrarix.m.app.entity.OrderGoods;

import java.util.ArrayList;
import java.util.List;

class AddToCartLoginCallback implements LoginCallback {

    final ProductDetailFragment fragment;

    final long itemId;

    final int quantity;

    AddToCartLoginCallback(ProductDetailFragment product, long itemId, int quantity) {
        this.fragment = product;
        this.itemId = itemId;
        this.quantity = quantity;
    }

    @Override
    public void onLoginResult(boolean result) {
        // A false login result does nothing: no request is sent and no toast is shown.
        if (result) {
            List<OrderGoods> goodsList = new ArrayList<OrderGoods>();
            OrderGoods goods = new OrderGoods();
            goods.itemId = itemId;
            goods.quantity = quantity;
            goodsList.add(goods);
            OrderBiz.loadSaleItems(goodsList, new AddToCartCallback(this));
        }
    }
}
