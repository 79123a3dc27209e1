/*
 * Serializable settings for one CouponListFragment tab, stored in its arguments under
 * "couponListPageParam"; the last three fields are read only in selection mode.
 */
package com.alrarix.m.app.modules.coupon;

import com.alrarix.m.app.base.FieldCopyEntity;
import com.alrarix.m.app.entity.CouponList;

import java.util.List;

@SuppressWarnings("serial")
public class CouponListParam extends FieldCopyEntity {

    /**
     * 是否为可使用的优惠券
     */
    public boolean isCouponUsable;

    /**
     * 是选择模式还是显示模式
     */
    public boolean isSelMode;

    /**
     * 选择模式的时候的提交信息
     */
    public List items;

    /**
     * 选择模式的时候的结果显示
     */
    public CouponList model;

    /**
     * 选择模式的可用优惠券编码
     */
    public String selCouponCode;

}
