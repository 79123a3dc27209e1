/*
 * Wraps an order id as a DataLoader. loadData returns OrderBiz.fetchOrderInfo's OrderDetail built
 * from an OrderConfirmInfoRequest, or null when that response has no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.OrderDetail;
import com.alrarix.m.app.utils.DataLoader;

final class OrderInfoTask implements DataLoader {
        final String orderId;

        OrderInfoTask(String orderId) {
            this.orderId = orderId;
        }

        public OrderDetail fetchOrderInfo() {
            return OrderBiz.fetchOrderInfo(orderId);
        }

        @Override
        public Object loadData() {
            return fetchOrderInfo();
        }
    }
