/*
 * Login callback for the add-to-cart event: once login succeeds it builds a one-line order for the
 * event's item and sends it through OrderBiz.
 */
package com.alrarix.m.app.view.cms;

import android.app.Activity;

import com.alrarix.m.app.base.Analytics;
import com.alrarix.m.app.base.LoginCallback;
import com.alrarix.m.app.entity.OrderGoods;
import com.alrarix.m.app.biz.OrderBiz;

import java.util.ArrayList;
import java.util.List;

class AddToCartLoginCallback implements LoginCallback {
    final AddToCartClickEvent event;
    final Activity activity;

    AddToCartLoginCallback(AddToCartClickEvent event, Activity activity) {
        this.event = event;
        this.activity = activity;
    }

    @Override
    public void onLoginResult(boolean success) {
        // A false result sends no request and logs no analytics event.
        if (success) {
            List<OrderGoods> goods = new ArrayList<OrderGoods>();
            OrderGoods item = new OrderGoods();
            item.itemId = event.itemId;
            // Each tap adds exactly one unit of the item.
            item.quantity = 1L;
            goods.add(item);

            // The request callback keeps this object so it can reach the activity for the loading
            // indicator and toasts.
            OrderBiz.loadSaleItems(goods, new AddToCartRequestCallback(this));

            Analytics.logEvent("ACartClickProduct");
        }
    }
}
