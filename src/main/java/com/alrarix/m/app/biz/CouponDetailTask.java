/*
 * Task whose loadData looks up coupon detail for the stored code through
 * CouponBiz.queryCouponDetail, which yields null when the API returns no data.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.entity.BagAndCardInfo;
import com.alrarix.m.app.utils.DataLoader;

final class CouponDetailTask implements DataLoader {
    final String couponCode;

    CouponDetailTask(String couponCode) {
        this.couponCode = couponCode;
    }

    @Override
    public Object loadData() {
        return queryCouponDetail();
    }

    public BagAndCardInfo queryCouponDetail() {
        return CouponBiz.queryCouponDetail(couponCode);
    }

}
