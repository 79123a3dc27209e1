/*
 * DataLoader that asks the PaymentBiz instance for an order's payment status on the given channel
 * and returns the String from biz.queryPayment.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

class PaymentQueryTask implements DataLoader {

    final PaymentBiz biz;
    final String orderNo;
    final String channel;

    PaymentQueryTask(PaymentBiz biz, String orderNo, String channel) {
        this.biz = biz;
        this.orderNo = orderNo;
        this.channel = channel;
    }

    @Override
    public Object loadData() {
        return query();
    }

    public String query() {
        return biz.queryPayment(orderNo, channel);
    }
}
