/*
 * Wraps an order id so the deprecated OrderBiz.getOrderDetail can run fetchOrderDetailSimple,
 * which always fetches comment status and package refund-tax info along with the order.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.DataLoader;

final class OrderDetailTask implements DataLoader {
        final String orderId;

        OrderDetailTask(String orderId) {
            this.orderId = orderId;
        }

        public Order fetchOrderDetail() {
            return OrderBiz.fetchOrderDetailSimple(orderId);
        }

        @Override
        public Object loadData() {
            return fetchOrderDetail();
        }
    }
