/*
 * Task whose loadData returns CouponBiz.querySaleItems for the stored list; a null list is sent as
 * empty, and no data yields null.
 */
package com.alrarix.m.app.biz;

import java.util.List;

import com.alrarix.m.app.entity.CouponList;
import com.alrarix.m.app.utils.DataLoader;

final class CouponSaleTask implements DataLoader {
    final List saleItems;

    CouponSaleTask(List saleItems) {
        this.saleItems = saleItems;
    }

    @Override
    public Object loadData() {
        return submitCouponSaleItems();
    }

    public CouponList submitCouponSaleItems() {
        return CouponBiz.querySaleItems(saleItems);
    }

}
