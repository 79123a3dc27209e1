/*
 * Wraps an order id as a DataLoader so OrderBiz.loadPaidStatus can queue OrderBiz.checkPaid;
 * loadData returns the Boolean that call produces.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CheckPaidTask implements DataLoader {
        final String orderId;

        CheckPaidTask(String orderId) {
            this.orderId = orderId;
        }

        public Boolean checkPaid() {
            return OrderBiz.checkPaid(orderId);
        }

        @Override
        public Object loadData() {
            return checkPaid();
        }
    }
