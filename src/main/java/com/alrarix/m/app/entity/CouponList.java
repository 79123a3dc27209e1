/*
 * Splits a CouponSummary into lists of unusable and usable CouponInfo entities, each filled by
 * passing the raw item to CouponInfo.setValue.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.model.CouponSummary;
import com.alrarix.m.app.base.FieldCopyEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponList extends FieldCopyEntity {

    public int disableAmount;//不可使用的优惠券数目

    public int avaliableAmount;//可以使用的优惠券数目

    public List<CouponInfo> disableCoupons;//不可使用的优惠券列表

    public List<CouponInfo> avaliableCoupons;//可以使用的优惠券列表

    @Override
    public void setValue(Object value) {
        super.setValue(value);
        // Only a CouponSummary rebuilds the lists; other values leave them as they were. Both
        // lists are replaced by new ones, empty when the source list is null, so neither is null
        // after this branch.
        if (value instanceof CouponSummary){
            CouponSummary couponSummary = (CouponSummary) value;
            List<CouponInfo> disableInfos = new ArrayList();
            if (couponSummary.disableCoupons!=null){
                for (Object item : couponSummary.disableCoupons){
                    CouponInfo info = new CouponInfo();
                    info.setValue(item);
                    disableInfos.add(info);
                }
            }
            this.disableCoupons = disableInfos;
            List<CouponInfo> availableInfos = new ArrayList();
            if (couponSummary.avaliableCoupons!=null){
                for (Object item : couponSummary.avaliableCoupons){
                    CouponInfo info = new CouponInfo();
                    info.setValue(item);
                    availableInfos.add(info);
                }
            }
            this.avaliableCoupons = availableInfos;
        }
    }
}
