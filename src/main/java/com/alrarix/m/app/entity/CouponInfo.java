/*
 * Coupon entity whose public fields are filled by the inherited setValue, with constants for
 * comparing its type and order-action strings. The override runs the parent copy first and then,
 * for the two coupon models only, replaces price with a decimal built by TextFormatUtils.
 */
package com.alrarix.m.app.entity;

import android.text.TextUtils;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;

public class CouponInfo extends FieldCopyEntity {

    public static final String COUPON_TYPE_CASH = "CASH";

    public static final String COUPON_TYPE_GIFTBAG = "GIFTBAG";

    public static final String ORDER_ACTION_PRESENT = "PRESENT";

    public static final String BLUE_COUPON_PRE = "EXT";

    public String couponName;

    public String desc;

    public String couponDescription;

    public String couponType;

    public String code;

    public String favourableId;

    public String couponCode;

    public String endDate;

    public long endDateLong;

    public String merchant;

    public BigDecimal price;

    public String orderAction;

    public String activityId;

    public String activityDescription;

    public String activityDetail;

    public boolean isExtCoupon() {
        // True only when couponType is non-empty and starts with "EXT", so a null type gives false
        // instead of throwing; for example "EXT_CASH" gives true and "CASH" gives false.
        return !TextUtils.isEmpty(couponType) && couponType.startsWith(BLUE_COUPON_PRE);
    }


    @Override
    public void setValue(Object value) {

        // Must run before the price lines below so that they overwrite the copied price.
        super.setValue(value);

        // The price is converted from cents in either coupon model; other values keep the copied
        // price.
        if (value instanceof com.alrarix.m.app.model.CouponItem) {

            price = TextFormatUtils.toDecimal(((com.alrarix.m.app.model.CouponItem)value).price);
        } else if (value instanceof com.alrarix.m.app.model.Coupon3) {

            price = TextFormatUtils.toDecimal(((com.alrarix.m.app.model.Coupon3)value).price);
        }
    }
}
