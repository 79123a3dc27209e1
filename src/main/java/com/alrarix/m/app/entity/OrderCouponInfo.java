/*
 * Describes one coupon attached to an order and converts its price from the API item to
 * BigDecimal. OrderInfo builds a list of these, and canShareBag scans their couponType.
 */
package com.alrarix.m.app.entity;

import com.alrarix.m.app.base.BaseSerialEntity;
import com.alrarix.m.app.client.api.resp.Api_ORDER_CouponItem;
import com.alrarix.m.app.utils.TextFormatUtils;

import java.math.BigDecimal;

/**
 * 订单优惠券信息
 * 
 */
public class OrderCouponInfo extends BaseSerialEntity {
    /**
     * 优惠券编码
     */
    public String code;

    /**
     * 优惠券名称
     */
    public String couponName;

    /**
     * 优惠券描述
     */
    public String couponDescription;

    /**
     * 优惠券类型
     */
    public String couponType;

    /**
     * 优惠券使用的商品范围
     */
    public String merchant;

    /**
     * 优惠券价格
     */
    public BigDecimal price;

    /**
     * 优惠券活动id
     */
    public String activityId;

    /**
     * 优惠券活动描述
     */
    public String activityDescription;

    /**
     * 优惠券活动明细
     */
    public String activityDetail;
    
    /**
     * 操作按钮
     * 
     */
    public String orderAction;

    @Override
    public void setValue(Object obj) {
        // The base call runs first, so the price assignment below takes precedence over any value
        // it may give that field.
        super.setValue(obj);

        // Only an Api_ORDER_CouponItem source gets its price converted; any other type leaves
        // price as the base call left it.
        if (obj instanceof Api_ORDER_CouponItem) {
            Api_ORDER_CouponItem couponItem = (Api_ORDER_CouponItem) obj;
            this.price = TextFormatUtils.toDecimal(couponItem.price);
        }
    }
}
