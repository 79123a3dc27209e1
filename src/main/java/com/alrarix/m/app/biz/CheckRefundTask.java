/*
 * Wraps an order id as a DataLoader so OrderBiz.loadRefundStatus can queue
 * OrderBiz.checkRefundable; loadData returns the Boolean that call produces.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CheckRefundTask implements DataLoader {
        final String orderId;

        CheckRefundTask(String orderId) {
            this.orderId = orderId;
        }

        public Boolean checkRefundable() {
            return OrderBiz.checkRefundable(orderId);
        }

        @Override
        public Object loadData() {
            return checkRefundable();
        }
    }
