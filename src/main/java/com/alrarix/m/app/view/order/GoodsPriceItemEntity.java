/*
 * Holds an order's goods total, delivery fee, tax and coupon discount as strings for a
 * GoodsPriceItem row.
 */
package com.alrarix.m.app.view.order;

import com.alrarix.m.app.base.BaseListItemEntity;

public class GoodsPriceItemEntity extends BaseListItemEntity {

    // 商品总价
    public String totalPrice;
    
    // 运费
    public String deliveryFee;
    
    // 税金
    public String tax;
    
    // 优惠券扣减
    public String couponDiscount;

    public GoodsPriceItemEntity() {
        itemViewClass = GoodsPriceItem.class;
    }
}
