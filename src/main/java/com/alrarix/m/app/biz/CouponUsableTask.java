/*
 * Task whose loadData returns CouponBiz.checkCouponUsable for the stored order id, boxed as a
 * Boolean.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CouponUsableTask implements DataLoader {
    final String orderId;

    CouponUsableTask(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public Object loadData() {
        return CouponBiz.checkCouponUsable(orderId);
    }

}
