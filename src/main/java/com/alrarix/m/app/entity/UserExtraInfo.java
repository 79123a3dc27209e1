/*
 * Serializable holder for a user's points and coupon counts.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;

public class UserExtraInfo extends BaseSerialEntity{
    // 积分个数
    public long integralCount;
    // 优惠券个数
    public int couponCount;
}
