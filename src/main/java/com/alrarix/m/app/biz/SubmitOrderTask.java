/*
 * Holds everything OrderBiz.submitOrder needs to place an order. loadData calls fetchSubmitOrder
 * and returns the new order id, or null when the submit response has no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.SaleItem;
import com.alrarix.m.app.utils.DataLoader;

import java.util.List;

final class SubmitOrderTask implements DataLoader {
        final List<SaleItem> items;
        final com.alrarix.m.app.entity.ReceiverAddress address;
        final String submitKey;
        final String couponCode;
        final long integral;
        /**
         * Number of units being bought; once a non-empty order id comes back, the cart count is
         * lowered by this amount and kept at zero or above.
         */
        final int totalNum;
        SubmitOrderTask(List<SaleItem> items, com.alrarix.m.app.entity.ReceiverAddress address, String submitKey, String couponCode, long integral, int totalNum) {
            this.items = items;
            this.address = address;
            this.submitKey = submitKey;
            this.couponCode = couponCode;
            this.integral = integral;
            this.totalNum = totalNum;
        }

        public String submitOrder() {
            return OrderBiz.fetchSubmitOrder(items, address, submitKey, couponCode, integral, totalNum);
        }

        @Override
        public Object loadData() {
            return submitOrder();
        }
    }
