/*
 * Wraps a bag entry that may carry a coupon bag, a coupon card, or both. setValue converts each
 * present part into its entity form and leaves an absent part as it was.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.model.BagEntry;

public class BagAndCardInfo extends FieldCopyEntity {

    public String bagType;
    // 红包信息
    public CouponBag bagInfo;
    // 优惠券信息
    public Coupon cardInfo;

    @Override
    public void setValue(Object v) {
        // A null value returns before the superclass copy runs.
        if (v == null) {
            return;
        }
        super.setValue(v);
        if (v instanceof BagEntry) {
            BagEntry bagEntry = (BagEntry) v;
            if (bagEntry.cardInfo != null) {
                cardInfo = new Coupon();
                cardInfo.setValue(bagEntry.cardInfo);
            }
            if (bagEntry.bagInfo != null) {
                bagInfo = new CouponBag();
                bagInfo.setValue(bagEntry.bagInfo);
            }
        }
    }
}
