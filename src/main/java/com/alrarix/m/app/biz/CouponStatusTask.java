/*
 * Task whose loadData returns CouponBiz.queryCouponsByStatus for the stored status, a PagedList
 * whose results are never null.
 */
package com.alrarix.m.app.biz;

import com.alrarix.m.app.utils.DataLoader;

final class CouponStatusTask implements DataLoader {
    final CouponStatus status;

    CouponStatusTask(CouponStatus status) {
        this.status = status;
    }

    @Override
    public Object loadData() {
        return CouponBiz.queryCouponsByStatus(status);
    }

}
