/*
 * Order-confirm row data holding coupon info and a selected position, rendered by
 * OrderConfirmCouponItem.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.ItemSpec;
import com.alrarix.m.app.entity.CouponInfo;

public class OrderConfirmCouponEntity extends ItemSpec {
    public CouponInfo couponInfo;
    public int selectedPosition;

    public OrderConfirmCouponEntity() {
        itemClass = OrderConfirmCouponItem.class;
    }
}
