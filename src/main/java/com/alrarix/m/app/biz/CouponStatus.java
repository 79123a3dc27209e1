/*
 * Filter values that CouponBiz.queryCouponsByStatus uses to set the API flag and filter coupons.
 */
package com.alrarix.m.app.biz;

public enum CouponStatus {
    /** 所有优惠券 */
    ALL,
    /**
     * 不可用优惠券
     */
    UNUSABLE,
    /**
     * 可用优惠券
     */
    VALID;
}
