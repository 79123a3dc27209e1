/*
 * Carries an order id and three switches to OrderBiz.fetchOrderDetailTarget. loadData returns an
 * Order whose comment, award and package refund-tax parts are filled only for the switches that
 * are true, or null when the detail has no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.Order;
import com.alrarix.m.app.utils.DataLoader;

final class OrderDetailOptionsTask implements DataLoader {
        final String orderId;
        final boolean withComment;
        /**
         * Set from needRefundTax; it decides whether refund-tax requests go out for the order's
         * packages.
         */
        final boolean withPackages;
        final boolean withAward;

        OrderDetailOptionsTask(String orderId, boolean needComment, boolean needRefundTax, boolean needGiveAward) {
            this.orderId = orderId;
            this.withComment = needComment;
            this.withPackages = needRefundTax;
            this.withAward = needGiveAward;
        }

        public Order fetchOrderDetailOptions() {
            return OrderBiz.fetchOrderDetailTarget(orderId, withComment, withPackages, withAward);
        }

        @Override
        public Object loadData() {
            return fetchOrderDetailOptions();
        }
    }
